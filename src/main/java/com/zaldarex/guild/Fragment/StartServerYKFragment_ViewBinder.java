/*
 * Gives ButterKnife the binder for StartServerYKFragment: bind creates a
 * StartServerYKFragment_ViewBinding that fills the fragment's view fields from source.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartServerYKFragment_ViewBinder implements ViewBinder<StartServerYKFragment> {
  @Override
  public Unbinder bind(Finder finder, StartServerYKFragment target, Object source) {
    return new StartServerYKFragment_ViewBinding<>(target, finder, source);
  }
}
