/*
 * Binds DHXQActivity's views for ButterKnife. The constructor looks up fourteen required views by
 * id in source and assigns each to the matching field of the target. Clicks on back and fuzhi are
 * forwarded to target.onClick with the clicked view. unbind clears every field, removes both
 * listeners and drops the target, and throws if called a second time.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

/**
 * Generic in T, so subclasses of DHXQActivity reuse these lookups.
 */
public class DHXQActivity_ViewBinding<T extends DHXQActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and the null marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.back so its listener can still be removed after the field is nulled.
   */
  private View backView;

  private View fuzhiView;

  public DHXQActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // If a required id is absent, binding stops with an exception and fields assigned earlier stay
    // set.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Debounced, so a click arriving while an earlier one is still pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shuoming = finder.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.mingzi = finder.findRequiredViewAsType(source, R.id.mingzi, "field 'mingzi'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.qq = finder.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    // The layout id address_you fills the field addressYou.
    target.addressYou = finder.findRequiredViewAsType(source, R.id.address_you, "field 'addressYou'", RelativeLayout.class);
    target.jihuoma = finder.findRequiredViewAsType(source, R.id.jihuoma, "field 'jihuoma'", TextView.class);
    view = finder.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onClick'");
    target.fuzhi = finder.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    fuzhiView = view;
    // fuzhi shares target.onClick(View) with back; the view argument distinguishes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // jihuoLayout is bound without any listener.
    target.jihuoLayout = finder.findRequiredViewAsType(source, R.id.jihuo_layout, "field 'jihuoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.name = null;
    target.shuoming = null;
    target.mingzi = null;
    target.phone = null;
    target.address = null;
    target.qq = null;
    target.addressYou = null;
    target.jihuoma = null;
    target.fuzhi = null;
    target.jihuoLayout = null;

    // Done through the saved views, since target.back and target.fuzhi are already null.
    backView.setOnClickListener(null);
    backView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;

    // Set last so the guard above trips on any later call.
    this.target = null;
  }
}
