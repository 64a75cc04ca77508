/*
 * Binds AddAddressActivity's views for ButterKnife. Each required view is looked up by id in
 * source and stored in the matching field of the target. Clicks on back, shiqu and baocun are
 * routed to target.onClick with the clicked view. unbind nulls those fields, removes the three
 * listeners and drops the target; a second call throws.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

/**
 * Generic in T, so a subclass of the activity can be bound with these same lookups.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are also kept here, so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View backView;

  private View shiquView;

  private View baocunView;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, shiqu and baocun all call the same target.onClick(View); the activity tells them
        // apart by the view passed in.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.shiqu, "field 'shiqu' and method 'onClick'");
    target.shiqu = finder.castView(view, R.id.shiqu, "field 'shiqu'", TextView.class);
    shiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.moren = finder.findRequiredViewAsType(source, R.id.moren, "field 'moren'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.baocun, "field 'baocun' and method 'onClick'");
    target.baocun = finder.castView(view, R.id.baocun, "field 'baocun'", TextView.class);
    baocunView = view;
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
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.name = null;
    target.phone = null;
    target.shiqu = null;
    target.address = null;
    target.moren = null;
    target.baocun = null;

    // Listeners are removed through the saved views, because the target's fields were just set to
    // null.
    backView.setOnClickListener(null);
    backView = null;
    shiquView.setOnClickListener(null);
    shiquView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;

    // Clearing the target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
