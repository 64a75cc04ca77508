/*
 * Connects MyJiFenActivity's view fields to its layout and sends taps on both back and fangfa to
 * the single onClick(View), which tells them apart by id. Each clickable view is kept in its own
 * field, backView or fangfaView, so unbind can remove its listener after setting every view field
 * to null. Every lookup is required, so each listed id must exist in the layout with the matching
 * view type.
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

public class MyJiFenActivity_ViewBinding<T extends MyJiFenActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View fangfaView;

  public MyJiFenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // The view is looked up first and cast afterwards, so the same object fills back and also gets
    // the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view along so onClick can branch on its id.
        target.onClick(v);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The local view variable is reused for fangfa after back's reference has already been saved
    // in backView.
    view = finder.findRequiredView(source, R.id.fangfa, "field 'fangfa' and method 'onClick'");
    target.fangfa = finder.castView(view, R.id.fangfa, "field 'fangfa'", TextView.class);
    fangfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.btnHq = finder.findRequiredViewAsType(source, R.id.btn_hq, "field 'btnHq'", RadioButton.class);
    target.btnSy = finder.findRequiredViewAsType(source, R.id.btn_sy, "field 'btnSy'", RadioButton.class);
    target.btnGroup = finder.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.jfViewpager = finder.findRequiredViewAsType(source, R.id.jf_viewpager, "field 'jfViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.fangfa = null;
    target.jifen = null;
    target.btnHq = null;
    target.btnSy = null;
    target.btnGroup = null;
    target.line = null;
    target.jfViewpager = null;

    // Both stored click views are detached, so neither keeps a listener that points to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    fangfaView.setOnClickListener(null);
    fangfaView = null;

    this.target = null;
  }
}
