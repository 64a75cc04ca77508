/*
 * Lets ButterKnife bind a DownloadActivity by building a DownloadActivity_ViewBinding for the
 * target and source, returned as its Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadActivity target, Object source) {
    return new DownloadActivity_ViewBinding<>(target, finder, source);
  }
}
