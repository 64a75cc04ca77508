/*
 * Lets ButterKnife bind a ShopDetActivity by creating a ShopDetActivity_ViewBinding for the given
 * finder and source.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetActivity_ViewBinder implements ViewBinder<ShopDetActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopDetActivity target, Object source) {
    return new ShopDetActivity_ViewBinding<>(target, finder, source);
  }
}
