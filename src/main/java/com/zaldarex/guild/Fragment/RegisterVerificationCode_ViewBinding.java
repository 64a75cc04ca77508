/*
 * Binds the phone, time, ed_code and next views of a RegisterVerificationCode into its fields and
 * routes clicks on next to the fragment's onClick through a debouncing listener. The time label
 * gets no listener here, because the fragment's setText attaches one itself. unbind nulls the four
 * fields, detaches the next listener and drops the target.
 */
package com.zaldarex.guild.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class RegisterVerificationCode_ViewBinding<T extends RegisterVerificationCode> implements Unbinder {
  protected T target;

  /**
   * Holds the next view so unbind can remove its click listener.
   */
  private View view2131690229;

  public RegisterVerificationCode_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.edCode = finder.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    View view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131690229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.time = null;
    target.edCode = null;
    target.next = null;

    view2131690229.setOnClickListener(null);
    view2131690229 = null;

    this.target = null;
  }
}
