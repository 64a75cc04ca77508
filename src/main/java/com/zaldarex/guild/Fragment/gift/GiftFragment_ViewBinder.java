/*
 * Gives ButterKnife the binder for GiftFragment: bind creates a GiftFragment_ViewBinding that
 * binds the fragment's views and its click handler.
 */
package com.zaldarex.guild.Fragment.gift;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragment_ViewBinding<>(target, finder, source);
  }
}
