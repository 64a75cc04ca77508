/*
 * Binds the views of a SubmitFanliActivity. The constructor finds each required view in the
 * source, casts it into the target field, and routes clicks on back and submit_fanli to the
 * target's onClick with the clicked view. unbind nulls all twelve fields, detaches both listeners
 * and clears target, so it may run only once.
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

public class SubmitFanliActivity_ViewBinding<T extends SubmitFanliActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target
   * fields are nulled.
   */
  private View view2131690252;

  private View view2131690902;

  public SubmitFanliActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // findRequiredView fails at bind time if the layout lacks the id, so a renamed view in
    // submit_fanli_activity breaks binding rather than a later click.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        target.onClick(v);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each form field is required and must be an EditText; a view of another class fails the cast
    // with an error naming the field.
    target.fanli_ganmeName = finder.findRequiredViewAsType(source, R.id.fanli_ganmeName, "field 'fanli_ganmeName'", EditText.class);
    target.fanli_account = finder.findRequiredViewAsType(source, R.id.fanli_account, "field 'fanli_account'", EditText.class);
    target.fanli_serverName = finder.findRequiredViewAsType(source, R.id.fanli_serverName, "field 'fanli_serverName'", EditText.class);
    target.fanli_roleName = finder.findRequiredViewAsType(source, R.id.fanli_roleName, "field 'fanli_roleName'", EditText.class);
    target.fanli_roleId = finder.findRequiredViewAsType(source, R.id.fanli_roleId, "field 'fanli_roleId'", EditText.class);
    target.fanli_payTime = finder.findRequiredViewAsType(source, R.id.fanli_payTime, "field 'fanli_payTime'", EditText.class);
    target.fanli_amount = finder.findRequiredViewAsType(source, R.id.fanli_amount, "field 'fanli_amount'", EditText.class);
    target.fanli_note = finder.findRequiredViewAsType(source, R.id.fanli_note, "field 'fanli_note'", EditText.class);
    view = finder.findRequiredView(source, R.id.submit_fanli, "field 'submit_fanli' and method 'onClick'");
    target.submit_fanli = finder.castView(view, R.id.submit_fanli, "field 'submit_fanli'", TextView.class);
    view2131690902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, as the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.fanli_ganmeName = null;
    target.fanli_account = null;
    target.fanli_serverName = null;
    target.fanli_roleName = null;
    target.fanli_roleId = null;
    target.fanli_payTime = null;
    target.fanli_amount = null;
    target.fanli_note = null;
    target.submit_fanli = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690902.setOnClickListener(null);
    view2131690902 = null;

    this.target = null;
  }
}
