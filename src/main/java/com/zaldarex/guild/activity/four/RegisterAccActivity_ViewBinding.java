/*
 * Fills the bound fields of a RegisterAccActivity from a view source and wires the next, xieyi and
 * back clicks to its onViewClicked; unbind undoes all of it. The constructor does every lookup up
 * front. It also keeps the three clickable views so unbind can remove their listeners later.
 * unbind may run only once; a second call finds target null and throws.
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

public class RegisterAccActivity_ViewBinding<T extends RegisterAccActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; nextView and xieyiView serve the same
   * purpose.
   */
  private View backView;

  private View nextView;

  private View xieyiView;

  public RegisterAccActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, so a layout lacking any of
    // these ids fails at bind time rather than leaving a null field to fail later.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Butter Knife's debouncing listener drops clicks that land before the re-enable it posts to
    // the main thread has run. Clicks that get through are forwarded to the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtNickname = finder.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.checkBoy = finder.findRequiredViewAsType(source, R.id.check_boy, "field 'checkBoy'", CheckBox.class);
    target.checkGirl = finder.findRequiredViewAsType(source, R.id.check_girl, "field 'checkGirl'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtPassword1 = finder.findRequiredViewAsType(source, R.id.edt_password1, "field 'edtPassword1'", EditText.class);
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.edtNickname = null;
    target.edtPassword = null;
    target.checkBoy = null;
    target.checkGirl = null;
    target.next = null;
    target.edtPassword1 = null;
    target.xieyi = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;

    this.target = null;
  }
}
