/*
 * Lets ButterKnife bind a GameDetCommentFragment by creating a GameDetCommentFragment_ViewBinding
 * over the given source.
 */
package com.zaldarex.guild.Fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameDetCommentFragment_ViewBinder implements ViewBinder<GameDetCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDetCommentFragment target, Object source) {
    return new GameDetCommentFragment_ViewBinding<>(target, finder, source);
  }
}
