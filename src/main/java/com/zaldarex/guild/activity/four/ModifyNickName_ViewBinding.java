/*
 * Connects the nickname layout's views to ModifyNickName's fields and sends clicks on back and
 * Save to its onClick. The constructor fails if a required view is missing or of the wrong type.
 * unbind nulls the fields, removes both listeners and clears the target, so calling it twice
 * throws.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class ModifyNickName_ViewBinding<T extends ModifyNickName> implements Unbinder {
  protected T target;

  /**
   * Both private View fields keep a clickable view only so unbind can remove its listener.
   */
  private View view2131690252;

  private View view2131690377;

  public ModifyNickName_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    // The debouncing listener drops a click that comes too soon after another and passes the view
    // on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Save, "field 'Save' and method 'onClick'");
    target.Save = finder.castView(view, R.id.Save, "field 'Save'", TextView.class);
    view2131690377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
  }

  /**
   * Throws IllegalStateException if the bindings are already cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.Save = null;
    target.edtName = null;

    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690377.setOnClickListener(null);
    view2131690377 = null;

    // A null target marks this binding as used up.
    this.target = null;
  }
}
