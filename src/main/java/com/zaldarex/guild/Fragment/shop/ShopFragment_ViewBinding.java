/*
 * Binds the six annotated views of a ShopFragment layout into its fields, sends clicks on
 * duihuanptb and dhjl to its onClick, and reverses both in unbind. The two clickable views are
 * also kept in private fields because unbind nulls the target's fields before detaching their
 * listeners. The constructor throws if a required view is missing or has another type, and a
 * second unbind throws because target is already null.
 */
package com.zaldarex.guild.Fragment.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.mc.developmentkit.views.SpringView;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * Private copy of the duihuanptb view, used only to clear its listener during unbind.
   */
  private View view2131690611;

  private View view2131690612;

  public ShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.duihuanptb, "field 'duihuanptb' and method 'onClick'");
    target.duihuanptb = finder.castView(view, R.id.duihuanptb, "field 'duihuanptb'", TextView.class);
    view2131690611 = view;
    // The listener is debounced, so a burst of taps opens one screen rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dhjl, "field 'dhjl' and method 'onClick'");
    target.dhjl = finder.castView(view, R.id.dhjl, "field 'dhjl'", RelativeLayout.class);
    view2131690612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.data = finder.findRequiredViewAsType(source, R.id.data, "field 'data'", GridView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.jifen = null;
    target.duihuanptb = null;
    target.dhjl = null;
    target.data = null;
    target.springview = null;

    view2131690611.setOnClickListener(null);
    view2131690611 = null;
    view2131690612.setOnClickListener(null);
    view2131690612 = null;

    // Dropping the target reference marks these bindings as cleared.
    this.target = null;
  }
}
