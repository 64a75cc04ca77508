/*
 * Creates a WebGuanWangActivity_ViewBinding, which binds the target's views from source, and
 * returns it as the Unbinder that releases them.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebGuanWangActivity_ViewBinder implements ViewBinder<WebGuanWangActivity> {
  @Override public Unbinder bind(Finder finder, WebGuanWangActivity target, Object source) {
    return new WebGuanWangActivity_ViewBinding<>(target, finder, source);
  }
}
