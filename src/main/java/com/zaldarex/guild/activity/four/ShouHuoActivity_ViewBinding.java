/*
 * Binds the views of a ShouHuoActivity. The constructor looks up each required view in the source,
 * casts it into the matching field of the target, and wires the back and tianjia views to the
 * target's onClick. unbind reverses all of it and may run only once, since it clears the target
 * reference it checks.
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

public class ShouHuoActivity_ViewBinding<T extends ShouHuoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back listener; the target's own back field is nulled before
   * that.
   */
  private View view2131690252;

  private View view2131690258;

  public ShouHuoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    // Both clickable views pass the clicked view to the same target.onClick, which must tell them
    // apart; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'onClick'");
    target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'", TextView.class);
    view2131690258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dizhiList = finder.findRequiredViewAsType(source, R.id.dizhi_list, "field 'dizhiList'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.tianjia = null;
    target.dizhiList = null;
    target.errorText = null;
    target.errorLayout = null;

    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690258.setOnClickListener(null);
    view2131690258 = null;

    this.target = null;
  }
}
