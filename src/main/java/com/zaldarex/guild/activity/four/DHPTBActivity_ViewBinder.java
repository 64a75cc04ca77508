/*
 * Makes a DHPTBActivity_ViewBinding for the target and source. It returns that object as the
 * Unbinder that later undoes those bindings.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DHPTBActivity_ViewBinder implements ViewBinder<DHPTBActivity> {
  @Override public Unbinder bind(Finder finder, DHPTBActivity target, Object source) {
    return new DHPTBActivity_ViewBinding<>(target, finder, source);
  }
}
