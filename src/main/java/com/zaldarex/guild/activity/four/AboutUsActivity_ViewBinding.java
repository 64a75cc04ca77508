/*
 * Connects an AboutUsActivity to its inflated layout. The constructor looks up each view by id in
 * the given source, stores it in the activity's fields, and wires seven clickable views to the
 * activity's single onClick(View). unbind reverses this: it clears the activity's fields and
 * detaches the listeners. It may run only once, because it nulls the stored target and a second
 * call then throws IllegalStateException. The private View fields exist so unbind can still reach
 * the click views after the activity's own fields are cleared.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.back so its listener can still be removed after the activity's fields
   * have been set to null.
   */
  private View backView;

  private View gzhLayView;

  private View youxiangLayView;

  private View qunLayView;

  private View kefuLayView;

  private View wangzhanLayView;

  private View kefuRexianLayView;

  public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted description is used only in that error message.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // Clickable views are fetched untyped first and then cast, so the same View reference can both
    // fill the activity field and receive the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener suppresses a rapid repeat click, so a fast double tap forwards a
    // single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one onClick receives all seven
        // click sources and must tell them apart from the view it gets.
        target.onClick(p0);
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.appicon = finder.findRequiredViewAsType(source, R.id.appicon, "field 'appicon'", ImageView.class);
    target.appname = finder.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    target.gongzh = finder.findRequiredViewAsType(source, R.id.gongzh, "field 'gongzh'", TextView.class);
    target.wanjiaqun = finder.findRequiredViewAsType(source, R.id.wanjiaqun, "field 'wanjiaqun'", TextView.class);
    target.qq = finder.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.youxiang = finder.findRequiredViewAsType(source, R.id.youxiang, "field 'youxiang'", TextView.class);
    target.wangzhan = finder.findRequiredViewAsType(source, R.id.wangzhan, "field 'wangzhan'", TextView.class);
    target.kefurenxian = finder.findRequiredViewAsType(source, R.id.kefurenxian, "field 'kefurenxian'", TextView.class);
    view = finder.findRequiredView(source, R.id.gzh_lay, "field 'gzhLay' and method 'onClick'");
    target.gzhLay = finder.castView(view, R.id.gzh_lay, "field 'gzhLay'", RelativeLayout.class);
    gzhLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.youxiang_lay, "field 'youxiangLay' and method 'onClick'");
    target.youxiangLay = finder.castView(view, R.id.youxiang_lay, "field 'youxiangLay'", RelativeLayout.class);
    youxiangLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qun_lay, "field 'qunLay' and method 'onClick'");
    target.qunLay = finder.castView(view, R.id.qun_lay, "field 'qunLay'", RelativeLayout.class);
    qunLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu_lay, "field 'kefuLay' and method 'onClick'");
    target.kefuLay = finder.castView(view, R.id.kefu_lay, "field 'kefuLay'", RelativeLayout.class);
    kefuLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wangzhan_lay, "field 'wangzhanLay' and method 'onClick'");
    target.wangzhanLay = finder.castView(view, R.id.wangzhan_lay, "field 'wangzhanLay'", RelativeLayout.class);
    wangzhanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the others, the activity field here keeps its underscored name kefu_rexian_lay, while
    // the private copy is kefuRexianLayView.
    view = finder.findRequiredView(source, R.id.kefu_rexian_lay, "field 'kefu_rexian_lay' and method 'onClick'");
    target.kefu_rexian_lay = finder.castView(view, R.id.kefu_rexian_lay, "field 'kefu_rexian_lay'", RelativeLayout.class);
    kefuRexianLayView = view;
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
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these fields to null drops the activity's references to the layout's views.
    target.tou = null;
    target.back = null;
    target.setting = null;
    target.toubu = null;
    target.appicon = null;
    target.appname = null;
    target.gongzh = null;
    target.wanjiaqun = null;
    target.qq = null;
    target.youxiang = null;
    target.wangzhan = null;
    target.kefurenxian = null;
    target.gzhLay = null;
    target.youxiangLay = null;
    target.qunLay = null;
    target.kefuLay = null;
    target.wangzhanLay = null;
    target.kefu_rexian_lay = null;

    // Listeners are removed through the private copies, because the matching activity fields were
    // nulled just above. Removing them also releases each anonymous listener's hold on the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    gzhLayView.setOnClickListener(null);
    gzhLayView = null;
    youxiangLayView.setOnClickListener(null);
    youxiangLayView = null;
    qunLayView.setOnClickListener(null);
    qunLayView = null;
    kefuLayView.setOnClickListener(null);
    kefuLayView = null;
    wangzhanLayView.setOnClickListener(null);
    wangzhanLayView = null;
    kefuRexianLayView.setOnClickListener(null);
    kefuRexianLayView = null;

    // Cleared last, so the null check at the top trips only after a full unbind has run.
    this.target = null;
  }
}
