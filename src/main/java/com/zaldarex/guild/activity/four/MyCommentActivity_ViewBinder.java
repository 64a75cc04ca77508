/*
 * Factory that ButterKnife calls to create a MyCommentActivity_ViewBinding for the given activity
 * and source, returned as its Unbinder.
 */
package com.zaldarex.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommentActivity_ViewBinder implements ViewBinder<MyCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCommentActivity target, Object source) {
    return new MyCommentActivity_ViewBinding<>(target, finder, source);
  }
}
