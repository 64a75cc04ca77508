/*
 * Creates a ShopFragment_ViewBinding for ButterKnife, which binds the fragment's views and returns
 * the Unbinder that later clears them.
 */
package com.zaldarex.guild.Fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopFragment_ViewBinder implements ViewBinder<ShopFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopFragment target, Object source) {
    return new ShopFragment_ViewBinding<>(target, finder, source);
  }
}
