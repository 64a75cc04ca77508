/*
 * Creates a GameDetIntroductionFragment_ViewBinding for the given fragment and source, and returns
 * it as the Unbinder that later clears those bindings.
 */
package com.zaldarex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetIntroductionFragment_ViewBinder implements ViewBinder<GameDetIntroductionFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDetIntroductionFragment target, Object source) {
    return new GameDetIntroductionFragment_ViewBinding<>(target, finder, source);
  }
}
