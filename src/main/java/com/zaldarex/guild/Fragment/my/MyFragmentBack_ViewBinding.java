/*
 * Binds MyFragmentBack's annotated fields to views found in the source and routes four clickable
 * views to its onClick. The constructor does all the lookups and listener setup, and unbind
 * reverses them. Every lookup is a required one, so a layout missing any of these ids fails when
 * binding rather than on first use. The target and the four stored click views are kept only so
 * unbind can clear them.
 */
package com.zaldarex.guild.Fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.zaldarex.guild.view.MyGridView;
import com.zaldarex.guild.view.WaveView;

public class MyFragmentBack_ViewBinding<T extends MyFragmentBack> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the views given click listeners, in the order qiandao, setting,
   * weidenglu and me_core. unbind uses them to detach those listeners.
   */
  private View view2131690740;

  private View view2131690742;

  private View view2131690743;

  private View view2131690745;

  /**
   * Lookups run in declaration order. Each one names its field so the failure message points to
   * the binding that broke.
   */
  public MyFragmentBack_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // kept for the listener.
    view = finder.findRequiredView(source, R.id.qiandao, "field 'qiandao' and method 'onClick'");
    target.qiandao = finder.castView(view, R.id.qiandao, "field 'qiandao'", LinearLayout.class);
    view2131690740 = view;
    // The debouncing listener drops rapid repeat taps, so the fragment's onClick sees one call per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'", TextView.class);
    view2131690742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.touxiang = finder.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.weidenglu, "field 'weidenglu' and method 'onClick'");
    target.weidenglu = finder.castView(view, R.id.weidenglu, "field 'weidenglu'", RelativeLayout.class);
    view2131690743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yidenglu = finder.findRequiredViewAsType(source, R.id.yidenglu, "field 'yidenglu'", RelativeLayout.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nickName = finder.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.ptb = finder.findRequiredViewAsType(source, R.id.ptb, "field 'ptb'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_core, "field 'meCore' and method 'onClick'");
    target.meCore = finder.castView(view, R.id.me_core, "field 'meCore'", LinearLayout.class);
    view2131690745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLeft = finder.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.tou = null;
    target.qiandao = null;
    target.setting = null;
    target.wave = null;
    target.toubu = null;
    target.touxiang = null;
    target.weidenglu = null;
    target.yidenglu = null;
    target.icon = null;
    target.nickName = null;
    target.ptb = null;
    target.meCore = null;
    target.tvTitleLeft = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    view2131690740.setOnClickListener(null);
    view2131690740 = null;
    view2131690742.setOnClickListener(null);
    view2131690742 = null;
    view2131690743.setOnClickListener(null);
    view2131690743 = null;
    view2131690745.setOnClickListener(null);
    view2131690745 = null;

    this.target = null;
  }
}
