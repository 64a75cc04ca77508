/*
 * The binder ButterKnife uses for a BangBiActivity; it returns a new BangBiActivity_ViewBinding
 * for the target and source as the Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BangBiActivity_ViewBinder implements ViewBinder<BangBiActivity> {
  @Override
  public Unbinder bind(Finder finder, BangBiActivity target, Object source) {
    return new BangBiActivity_ViewBinding<>(target, finder, source);
  }
}
