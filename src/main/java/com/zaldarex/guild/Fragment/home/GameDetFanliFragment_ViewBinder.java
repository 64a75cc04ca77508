/*
 * Implements ButterKnife's ViewBinder for GameDetFanliFragment: bind returns a new
 * GameDetFanliFragment_ViewBinding as the Unbinder, and that class's constructor performs every
 * lookup.
 */
package com.zaldarex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetFanliFragment_ViewBinder implements ViewBinder<GameDetFanliFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDetFanliFragment target, Object source) {
    return new GameDetFanliFragment_ViewBinding<>(target, finder, source);
  }
}
