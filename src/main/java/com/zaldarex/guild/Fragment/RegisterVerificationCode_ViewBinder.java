/*
 * Creates the RegisterVerificationCode_ViewBinding that fills a RegisterVerificationCode's view
 * fields from the given source and returns it as the Unbinder that later clears them.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterVerificationCode_ViewBinder implements ViewBinder<RegisterVerificationCode> {
  @Override public Unbinder bind(Finder finder, RegisterVerificationCode target, Object source) {
    return new RegisterVerificationCode_ViewBinding<>(target, finder, source);
  }
}
