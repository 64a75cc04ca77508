/*
 * Connects TixianAvtivity's fields to the views of its layout and sets up click handling for three
 * of them. The constructor looks up each view by resource id, casts it to the field's type and
 * stores it on the target. The back, tixian_record and tixian views also get a debouncing click
 * listener that passes the clicked view to target.onClick(View). Those three views are kept in
 * private fields so unbind() can later detach their listeners, and unbind() leaves every bound
 * field on the target null.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class TixianAvtivity_ViewBinding<T extends TixianAvtivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tixianRecordView;

  private View tixianView;

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the quoted field if the
   * id is absent from source or the view has another type, so every id here must exist in the
   * layout.
   */
  public TixianAvtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Debouncing drops a repeat click that arrives before the first one is handled. Passing the
    // view on lets one onClick(View) serve all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tixian_record, "field 'tixian_record' and method 'onClick'");
    target.tixian_record = finder.castView(view, R.id.tixian_record, "field 'tixian_record'", TextView.class);
    tixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ketixian = finder.findRequiredViewAsType(source, R.id.ketixian, "field 'ketixian'", TextView.class);
    target.yitixian = finder.findRequiredViewAsType(source, R.id.yitixian, "field 'yitixian'", TextView.class);
    target.tixian_aliAccount = finder.findRequiredViewAsType(source, R.id.tixian_aliAccount, "field 'tixian_aliAccount'", EditText.class);
    target.tixian_realName = finder.findRequiredViewAsType(source, R.id.tixian_realName, "field 'tixian_realName'", EditText.class);
    target.tixian_count = finder.findRequiredViewAsType(source, R.id.tixian_count, "field 'tixian_count'", EditText.class);
    view = finder.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onClick'");
    target.tixian = finder.castView(view, R.id.tixian, "field 'tixian'", Button.class);
    tixianView = view;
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
    // Because target is cleared only at the end of this method, a second call finds it null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.tixian_record = null;
    target.ketixian = null;
    target.yitixian = null;
    target.tixian_aliAccount = null;
    target.tixian_realName = null;
    target.tixian_count = null;
    target.tixian = null;

    // Listeners are removed before the fields are dropped, since each anonymous listener holds
    // target and would keep it reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
    tixianRecordView.setOnClickListener(null);
    tixianRecordView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;

    this.target = null;
  }
}
