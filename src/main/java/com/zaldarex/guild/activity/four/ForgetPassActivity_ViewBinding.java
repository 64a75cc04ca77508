/*
 * Binds ForgetPassActivity's tou, title, back and frame views for ButterKnife, looking each one up
 * by id in source. A click on back calls target.onClick() with no argument. unbind nulls the four
 * fields, removes back's listener and drops the target, and throws if called again.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  protected T target;

  /**
   * back is the only view with a listener, so it is the only one kept for unbind.
   */
  private View backView;

  public ForgetPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's no-argument onClick; the clicked view is not passed on.
        target.onClick();
      }
    });
    // frame gets no listener and is only stored in the target.
    target.frame = finder.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.title = null;
    target.back = null;
    target.frame = null;

    // Removed through the saved view, since target.back is already null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
