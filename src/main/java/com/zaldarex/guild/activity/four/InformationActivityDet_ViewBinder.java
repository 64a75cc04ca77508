/*
 * Builds an InformationActivityDet_ViewBinding for the target and returns it as the Unbinder that
 * later clears those view bindings.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationActivityDet_ViewBinder implements ViewBinder<InformationActivityDet> {
  @Override
  public Unbinder bind(Finder finder, InformationActivityDet target, Object source) {
    return new InformationActivityDet_ViewBinding<>(target, finder, source);
  }
}
