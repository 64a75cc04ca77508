/*
 * Hands ModifyPassWord to ButterKnife by building a new ModifyPassWord_ViewBinding for each bind
 * call.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassWord_ViewBinder implements ViewBinder<ModifyPassWord> {
  @Override
  public Unbinder bind(Finder finder, ModifyPassWord target, Object source) {
    return new ModifyPassWord_ViewBinding<>(target, finder, source);
  }
}
