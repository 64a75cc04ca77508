/*
 * Implements ButterKnife's ViewBinder for GameDetGiftFragment: bind returns a new
 * GameDetGiftFragment_ViewBinding as the Unbinder, and that class's constructor performs the
 * lookups.
 */
package com.zaldarex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetGiftFragment_ViewBinder implements ViewBinder<GameDetGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDetGiftFragment target, Object source) {
    return new GameDetGiftFragment_ViewBinding<>(target, finder, source);
  }
}
