/*
 * Creates the binder for ClassificationActivitTab by passing the finder, target and source to
 * ClassificationActivitTab_ViewBinding. That object does the view lookups and is returned as the
 * Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassificationActivitTab_ViewBinder implements ViewBinder<ClassificationActivitTab> {
  @Override public Unbinder bind(Finder finder, ClassificationActivitTab target, Object source) {
    return new ClassificationActivitTab_ViewBinding<>(target, finder, source);
  }
}
