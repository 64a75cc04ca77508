/*
 * Factory that ButterKnife calls to create a ModifySexActivity_ViewBinding for the given activity
 * and view source, returned as its Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifySexActivity_ViewBinder implements ViewBinder<ModifySexActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifySexActivity target, Object source) {
    return new ModifySexActivity_ViewBinding<>(target, finder, source);
  }
}
