/*
 * Binds the delete, ed_phone and next views of a RegisterPhoneFragment into its fields and routes
 * clicks on delete and next to the fragment's onClick. The click listeners are
 * DebouncingOnClickListener instances, which ButterKnife uses to ignore rapid repeated clicks.
 * unbind reverses all of this: it nulls the fragment's fields, detaches both listeners and drops
 * the target.
 */
package com.zaldarex.guild.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class RegisterPhoneFragment_ViewBinding<T extends RegisterPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the delete view so unbind can remove its click listener.
   */
  private View view2131689544;

  private View view2131690229;

  public RegisterPhoneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method for that error.
    View view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131689544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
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

    target.delete = null;
    target.edPhone = null;
    target.next = null;

    view2131689544.setOnClickListener(null);
    view2131689544 = null;
    view2131690229.setOnClickListener(null);
    view2131690229 = null;

    this.target = null;
  }
}
