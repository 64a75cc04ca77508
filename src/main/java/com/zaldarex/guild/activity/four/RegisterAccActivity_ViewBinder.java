/*
 * Butter Knife binder factory: bind only creates a RegisterAccActivity_ViewBinding, which does the
 * view lookups and click wiring for the activity.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterAccActivity_ViewBinder implements ViewBinder<RegisterAccActivity> {
  @Override public Unbinder bind(Finder finder, RegisterAccActivity target, Object source) {
    return new RegisterAccActivity_ViewBinding<>(target, finder, source);
  }
}
