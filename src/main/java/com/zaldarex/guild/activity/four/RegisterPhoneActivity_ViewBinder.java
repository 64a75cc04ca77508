/*
 * Butter Knife binder factory for RegisterPhoneActivity; bind only constructs a
 * RegisterPhoneActivity_ViewBinding for the lookups and click wiring.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPhoneActivity_ViewBinder implements ViewBinder<RegisterPhoneActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPhoneActivity target, Object source) {
    return new RegisterPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
