/*
 * Gives ButterKnife the factory for StartServerActivity; binding builds a
 * StartServerActivity_ViewBinding, which is returned so the caller can unbind later.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerActivity_ViewBinder implements ViewBinder<StartServerActivity> {
  @Override
  public Unbinder bind(Finder finder, StartServerActivity target, Object source) {
    return new StartServerActivity_ViewBinding<>(target, finder, source);
  }
}
