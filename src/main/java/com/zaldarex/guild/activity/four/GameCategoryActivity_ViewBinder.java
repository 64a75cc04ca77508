/*
 * ButterKnife's entry point for GameCategoryActivity: bind creates a
 * GameCategoryActivity_ViewBinding for the given target, finder and source and returns it as the
 * Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCategoryActivity_ViewBinder implements ViewBinder<GameCategoryActivity> {
  @Override public Unbinder bind(Finder finder, GameCategoryActivity target, Object source) {
    return new GameCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
