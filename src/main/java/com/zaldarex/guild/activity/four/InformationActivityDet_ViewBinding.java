/*
 * Assigns InformationActivityDet's six bound fields from source and sends back and share clicks to
 * the activity's onClick(View), which chooses the action by view id. Each lookup is required, so a
 * layout lacking any of these ids makes binding fail. unbind nulls the fields, detaches both
 * listeners through the saved views and marks itself cleared, so a second call throws.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class InformationActivityDet_ViewBinding<T extends InformationActivityDet> implements Unbinder {
  protected T target;

  /**
   * backView and shareView hold the clickable views separately from the target's fields, so their
   * listeners can still be removed in unbind.
   */
  private View backView;

  private View shareView;

  public InformationActivityDet_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores taps until its posted reset runs, so a double tap on share
    // starts only one share attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.informationWebview = finder.findRequiredViewAsType(source, R.id.information_webview, "field 'informationWebview'", WebView.class);
    target.con = finder.findRequiredViewAsType(source, R.id.con, "field 'con'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.informationWebview = null;
    target.con = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
