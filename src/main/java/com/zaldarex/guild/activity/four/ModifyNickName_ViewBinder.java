/*
 * Hands ModifyNickName to ButterKnife by building a new ModifyNickName_ViewBinding for each bind
 * call.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyNickName_ViewBinder implements ViewBinder<ModifyNickName> {
  @Override
  public Unbinder bind(Finder finder, ModifyNickName target, Object source) {
    return new ModifyNickName_ViewBinding<>(target, finder, source);
  }
}
