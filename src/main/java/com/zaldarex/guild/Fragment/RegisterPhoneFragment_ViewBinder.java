/*
 * Creates the RegisterPhoneFragment_ViewBinding that fills a RegisterPhoneFragment's view fields
 * from the given source and returns it as the Unbinder that later clears them.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPhoneFragment_ViewBinder implements ViewBinder<RegisterPhoneFragment> {
  @Override public Unbinder bind(Finder finder, RegisterPhoneFragment target, Object source) {
    return new RegisterPhoneFragment_ViewBinding<>(target, finder, source);
  }
}
