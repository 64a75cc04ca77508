/*
 * Creates an XieYiActivity_ViewBinding for the target from the given finder and source, and
 * returns it as the Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XieYiActivity_ViewBinder implements ViewBinder<XieYiActivity> {
  @Override public Unbinder bind(Finder finder, XieYiActivity target, Object source) {
    return new XieYiActivity_ViewBinding<>(target, finder, source);
  }
}
