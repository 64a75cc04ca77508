/*
 * Creates a TixianAvtivity_ViewBinding that looks up the target's views in source, and returns it
 * as the Unbinder that later releases them.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 提现界面的ViewBinder
 */

public final class TixianAvtivity_ViewBinder implements ViewBinder<TixianAvtivity> {
  @Override public Unbinder bind(Finder finder, TixianAvtivity target, Object source) {
    return new TixianAvtivity_ViewBinding<>(target, finder, source);
  }
}
