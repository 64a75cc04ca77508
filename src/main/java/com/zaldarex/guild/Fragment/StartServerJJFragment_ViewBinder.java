/*
 * Creates the StartServerJJFragment_ViewBinding that fills a StartServerJJFragment's view fields
 * from the given source and returns it as the Unbinder that later clears them.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerJJFragment_ViewBinder implements ViewBinder<StartServerJJFragment> {
  @Override public Unbinder bind(Finder finder, StartServerJJFragment target, Object source) {
    return new StartServerJJFragment_ViewBinding<>(target, finder, source);
  }
}
