/*
 * Builds a BtGameDetActivity_ViewBinding for the target from the finder and source, and returns it
 * as the Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BtGameDetActivity_ViewBinder implements ViewBinder<com.zaldarex.guild.activity.four.BtGameDetActivity> {
  @Override public Unbinder bind(Finder finder, com.zaldarex.guild.activity.four.BtGameDetActivity target, Object source) {
    return new BtGameDetActivity_ViewBinding<>(target, finder, source);
  }
}
