/*
 * Fills the view fields of DHPTBActivity from the source through the Finder. Clicks on both the
 * back view and the exchange view go to target.onClick(View), which switches on the clicked view's
 * id. unbind nulls every field, removes both click listeners and clears the target, and it throws
 * if called twice.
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

public class DHPTBActivity_ViewBinding<T extends DHPTBActivity> implements Unbinder {
  protected T target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131690252;

  /**
   * Exchange view, kept for the same reason.
   */
  private View view2131690287;

  public DHPTBActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onClick can tell back from exchange by its id.
        target.onClick(p0);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.bili = finder.findRequiredViewAsType(source, R.id.bili, "field 'bili'", TextView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", EditText.class);
    target.xhjifen = finder.findRequiredViewAsType(source, R.id.xhjifen, "field 'xhjifen'", TextView.class);
    // Same pattern as the back view: one lookup fills the field and receives the click listener.
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    view2131690287 = view;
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
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.jifen = null;
    target.bili = null;
    target.shuliang = null;
    target.xhjifen = null;
    target.duihuan = null;

    // Both listeners capture target, so they are detached before their views are dropped.
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690287.setOnClickListener(null);
    view2131690287 = null;

    this.target = null;
  }
}
