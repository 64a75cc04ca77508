/*
 * Connects GiftDetActivity's annotated fields to views found in source and routes back and duihuan
 * clicks to the activity's onClick(View); unbind undoes all of it. Every lookup is required, and
 * ButterKnife's finder throws when an id is absent, so the layout must already be inflated and
 * must contain all of these ids. The two clickable views are also kept in fields of this class, so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class GiftDetActivity_ViewBinding<T extends GiftDetActivity> implements Unbinder {
  /**
   * unbind sets this to null and then treats a second unbind as an error.
   */
  protected T target;

  private View backView;

  private View duihuanView;

  public GiftDetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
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
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    target.riqi = finder.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
    target.giftCont = finder.findRequiredViewAsType(source, R.id.gift_cont, "field 'giftCont'", TextView.class);
    target.shuming = finder.findRequiredViewAsType(source, R.id.shuming, "field 'shuming'", TextView.class);
    target.qq = finder.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    duihuanView = view;
    // DebouncingOnClickListener drops further taps until a reset posted to the main thread runs,
    // so a quick double tap on duihuan sends one claim request rather than two.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.shuliang = null;
    target.riqi = null;
    target.giftCont = null;
    target.shuming = null;
    target.qq = null;
    target.duihuan = null;

    backView.setOnClickListener(null);
    backView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;

    this.target = null;
  }
}
