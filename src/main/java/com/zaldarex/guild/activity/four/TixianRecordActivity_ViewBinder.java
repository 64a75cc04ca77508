/*
 * Creates a TixianRecordActivity_ViewBinding, which binds the target's views from source, and
 * returns it as the Unbinder that releases them.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TixianRecordActivity_ViewBinder implements ViewBinder<TixianRecordActivity> {
  @Override public Unbinder bind(Finder finder, TixianRecordActivity target, Object source) {
    return new TixianRecordActivity_ViewBinding<>(target, finder, source);
  }
}
