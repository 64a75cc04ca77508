/*
 * Hands ButterKnife a FenleiFragment_ViewBinding that assigns the fragment's bound view fields
 * from the given source and can later clear them.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FenleiFragment_ViewBinder implements ViewBinder<FenleiFragment> {
  @Override
  public Unbinder bind(Finder finder, FenleiFragment target, Object source) {
    return new FenleiFragment_ViewBinding<>(target, finder, source);
  }
}
