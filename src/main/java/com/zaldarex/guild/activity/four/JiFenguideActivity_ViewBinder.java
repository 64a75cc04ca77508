/*
 * Builds a JiFenguideActivity_ViewBinding from the given target, finder and source and returns it
 * as the Unbinder that releases those bindings.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenguideActivity_ViewBinder implements ViewBinder<JiFenguideActivity> {
  @Override
  public Unbinder bind(Finder finder, JiFenguideActivity target, Object source) {
    return new JiFenguideActivity_ViewBinding<>(target, finder, source);
  }
}
