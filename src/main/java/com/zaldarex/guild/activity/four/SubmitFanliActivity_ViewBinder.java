/*
 * Gives ButterKnife the factory for SubmitFanliActivity; binding builds a
 * SubmitFanliActivity_ViewBinding and returns it as the Unbinder for later cleanup.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitFanliActivity_ViewBinder implements ViewBinder<SubmitFanliActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitFanliActivity target, Object source) {
    return new SubmitFanliActivity_ViewBinding<>(target, finder, source);
  }
}
