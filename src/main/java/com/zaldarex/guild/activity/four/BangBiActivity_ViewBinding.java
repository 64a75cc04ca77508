/*
 * Connects a BangBiActivity to its layout. The constructor looks up nine views by id in the
 * source, stores them in the activity's fields, and routes clicks on back to the activity's
 * no-argument onClick. unbind nulls those fields, detaches the back listener, and throws
 * IllegalStateException if called a second time.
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
import com.zaldarex.guild.view.WaveView;
import com.mc.developmentkit.views.SpringView;

public class BangBiActivity_ViewBinding<T extends BangBiActivity> implements Unbinder {
  protected T target;

  /**
   * A separate handle to the back view, so its listener can be removed after target.back is
   * cleared.
   */
  private View backView;

  public BangBiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Rapid repeat taps are debounced, and the clicked view is dropped because the activity's
    // click handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.bangbiListview = finder.findRequiredViewAsType(source, R.id.bangbi_listview, "field 'bangbiListview'", ListView.class);
    target.bangbiSpringview = finder.findRequiredViewAsType(source, R.id.bangbi_springview, "field 'bangbiSpringview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wave = null;
    target.tou = null;
    target.back = null;
    target.setting = null;
    target.toubu = null;
    target.bangbiListview = null;
    target.bangbiSpringview = null;
    target.errorText = null;
    target.errorLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
