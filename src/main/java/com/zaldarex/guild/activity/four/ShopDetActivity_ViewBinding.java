/*
 * Binds ShopDetActivity's annotated view fields and routes its clickable views to target.onClick.
 * The constructor looks up each view by id in source, writes it into the target's field and keeps
 * each clickable view in a field of its own; unbind later nulls the target's fields, removes every
 * listener and drops the target. Each binding instance is meant to be unbound once.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class ShopDetActivity_ViewBinding<T extends ShopDetActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which makes a second unbind call
   * throw.
   */
  protected T target;

  /**
   * Clickable views are kept here, separate from the target's fields, so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View jianView;

  private View jiaView;

  private View duihuanView;

  private View dengluView;

  private View zhuceView;

  private View shangchengView;

  private View ziDuihuanView;

  /**
   * findRequiredViewAsType fails when a view id is missing from source or has the wrong type; the
   * quoted description names the field in that error.
   */
  public ShopDetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    // Clickable views are found once, cast into the target's field and given a
    // DebouncingOnClickListener that forwards to target.onClick, which suppresses rapid repeated
    // clicks.
    View view = finder.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = finder.castView(view, R.id.jian, "field 'jian'", TextView.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shu = finder.findRequiredViewAsType(source, R.id.shu, "field 'shu'", TextView.class);
    view = finder.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = finder.castView(view, R.id.jia, "field 'jia'", TextView.class);
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopjifen = finder.findRequiredViewAsType(source, R.id.shopjifen, "field 'shopjifen'", TextView.class);
    target.keyongjifen = finder.findRequiredViewAsType(source, R.id.keyongjifen, "field 'keyongjifen'", TextView.class);
    target.guize = finder.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
    target.kefu = finder.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    duihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopDet = finder.findRequiredViewAsType(source, R.id.shop_det, "field 'shopDet'", TextView.class);
    view = finder.findRequiredView(source, R.id.denglu, "field 'denglu' and method 'onClick'");
    target.denglu = finder.castView(view, R.id.denglu, "field 'denglu'", TextView.class);
    dengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onClick'");
    target.zhuce = finder.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    zhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangcheng, "field 'shangcheng' and method 'onClick'");
    target.shangcheng = finder.castView(view, R.id.shangcheng, "field 'shangcheng'", TextView.class);
    shangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zi_duihuan, "field 'ziDuihuan' and method 'onClick'");
    target.ziDuihuan = finder.castView(view, R.id.zi_duihuan, "field 'ziDuihuan'", TextView.class);
    ziDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  /**
   * Nulls every bound field on the target so the activity no longer references its views after
   * unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.shuliang = null;
    target.jian = null;
    target.shu = null;
    target.jia = null;
    target.shopjifen = null;
    target.keyongjifen = null;
    target.guize = null;
    target.kefu = null;
    target.duihuan = null;
    target.shopDet = null;
    target.denglu = null;
    target.zhuce = null;
    target.shangcheng = null;
    target.ziDuihuan = null;
    target.scrollview = null;

    // Each anonymous listener holds the target, so removing it lets the activity be released even
    // if a view outlives it.
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
    dengluView.setOnClickListener(null);
    dengluView = null;
    zhuceView.setOnClickListener(null);
    zhuceView = null;
    shangchengView.setOnClickListener(null);
    shangchengView = null;
    ziDuihuanView.setOnClickListener(null);
    ziDuihuanView = null;

    this.target = null;
  }
}
