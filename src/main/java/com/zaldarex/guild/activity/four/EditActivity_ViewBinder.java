/*
 * Hands ButterKnife a new EditActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditActivity_ViewBinder implements ViewBinder<EditActivity> {
  @Override
  public Unbinder bind(Finder finder, EditActivity target, Object source) {
    return new EditActivity_ViewBinding<>(target, finder, source);
  }
}
