/*
 * Supplies ButterKnife with the binding for MyDHJLActivity by building a
 * MyDHJLActivity_ViewBinding over the given finder and source.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDHJLActivity_ViewBinder implements ViewBinder<MyDHJLActivity> {
  @Override
  public Unbinder bind(Finder finder, MyDHJLActivity target, Object source) {
    return new MyDHJLActivity_ViewBinding<>(target, finder, source);
  }
}
