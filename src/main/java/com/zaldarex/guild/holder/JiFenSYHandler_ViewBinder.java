/*
 * ButterKnife entry point that builds the binding object connecting a JiFenSYHandler's fields to a
 * source view.
 */
package com.zaldarex.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenSYHandler_ViewBinder implements ViewBinder<JiFenSYHandler> {
  @Override
  public Unbinder bind(Finder finder, JiFenSYHandler target, Object source) {
    return new JiFenSYHandler_ViewBinding<>(target, finder, source);
  }
}
