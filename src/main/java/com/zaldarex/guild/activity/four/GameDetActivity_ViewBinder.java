/*
 * Hands ButterKnife a GameDetActivity_ViewBinding for the target, passing the finder and source
 * through unchanged.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetActivity_ViewBinder implements ViewBinder<GameDetActivity> {
  @Override
  public Unbinder bind(Finder finder, GameDetActivity target, Object source) {
    return new GameDetActivity_ViewBinding<>(target, finder, source);
  }
}
