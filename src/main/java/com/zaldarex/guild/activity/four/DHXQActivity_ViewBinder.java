/*
 * Returns a new DHXQActivity_ViewBinding for the target and source. That object is the Unbinder
 * that later clears its bindings.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DHXQActivity_ViewBinder implements ViewBinder<DHXQActivity> {
  @Override public Unbinder bind(Finder finder, DHXQActivity target, Object source) {
    return new DHXQActivity_ViewBinding<>(target, finder, source);
  }
}
