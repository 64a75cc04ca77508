/*
 * Hands ButterKnife a PaiHangFragment_ViewBinding built for the given fragment and source view.
 */
package com.zaldarex.guild.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaiHangFragment_ViewBinder implements ViewBinder<PaiHangFragment> {
  @Override
  public Unbinder bind(Finder finder, PaiHangFragment target, Object source) {
    return new PaiHangFragment_ViewBinding<>(target, finder, source);
  }
}
