/*
 * Looks up each annotated view of ClassificationActivitTab in the source through the Finder,
 * stores it in the matching field, and routes clicks on the back view to target.onClick. unbind
 * reverses this: it nulls the fields, detaches the click listener and drops the target. Because
 * the target is cleared, unbind can run only once.
 */
package com.zaldarex.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class ClassificationActivitTab_ViewBinding<T extends ClassificationActivitTab> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener later.
   */
  private View view2131690252;

  public ClassificationActivitTab_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The back view is fetched as a plain View first, because the same instance is both cast into
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnNew = finder.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", RadioButton.class);
    target.btnTuijian = finder.findRequiredViewAsType(source, R.id.btn_tuijian, "field 'btnTuijian'", RadioButton.class);
    target.btnGroup = finder.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.kfViewpager = finder.findRequiredViewAsType(source, R.id.kf_viewpager, "field 'kfViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.btnNew = null;
    target.btnTuijian = null;
    target.btnGroup = null;
    target.line = null;
    target.kfViewpager = null;

    // The listener holds a reference to the target, so detaching it stops the view from keeping
    // the activity reachable.
    view2131690252.setOnClickListener(null);
    view2131690252 = null;

    this.target = null;
  }
}
