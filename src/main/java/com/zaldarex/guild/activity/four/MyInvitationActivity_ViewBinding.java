/*
 * Fills MyInvitationActivity's view fields from its layout, sends taps on back to its onClick, and
 * clears both the fields and that listener in unbind. Every lookup is required, so the layout must
 * contain each id: tou, back, title, tixian_record, ptb, ren, listview, error_text and
 * error_layout. The back view is kept separately so its listener can be removed later.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class MyInvitationActivity_ViewBinding<T extends MyInvitationActivity> implements Unbinder {
  protected T target;

  private View backView;

  public MyInvitationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // The back view is looked up first and cast afterwards, so one View object serves as the field
    // and as the click source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Debounces repeated taps, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tixian_record = finder.findRequiredViewAsType(source, R.id.tixian_record, "field 'tixian_record'", TextView.class);
    target.ptb = finder.findRequiredViewAsType(source, R.id.ptb, "field 'ptb'", TextView.class);
    target.ren = finder.findRequiredViewAsType(source, R.id.ren, "field 'ren'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.tixian_record = null;
    target.ptb = null;
    target.ren = null;
    target.listview = null;
    target.errorText = null;
    target.errorLayout = null;

    // The listener is removed so the back view stops referring to the activity once the bindings
    // are cleared.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
