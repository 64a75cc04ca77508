/*
 * Creates a MyFragmentBack_ViewBinding for the given fragment and view source, and returns it as
 * the Unbinder.
 */
package com.zaldarex.guild.Fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragmentBack_ViewBinder implements ViewBinder<MyFragmentBack> {
  @Override public Unbinder bind(Finder finder, MyFragmentBack target, Object source) {
    return new MyFragmentBack_ViewBinding<>(target, finder, source);
  }
}
