/*
 * ButterKnife entry point that builds the binding object tying a HomeGameHolder's view fields and
 * delete click to a source view.
 */
package com.zaldarex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeGameHolder_ViewBinder implements ViewBinder<HomeGameHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeGameHolder target, Object source) {
    return new HomeGameHolder_ViewBinding<>(target, finder, source);
  }
}
