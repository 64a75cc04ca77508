/*
 * Gives ButterKnife the factory for ShouHuoActivity: binding a target builds a
 * ShouHuoActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShouHuoActivity_ViewBinder implements ViewBinder<ShouHuoActivity> {
  @Override
  public Unbinder bind(Finder finder, ShouHuoActivity target, Object source) {
    return new ShouHuoActivity_ViewBinding<>(target, finder, source);
  }
}
