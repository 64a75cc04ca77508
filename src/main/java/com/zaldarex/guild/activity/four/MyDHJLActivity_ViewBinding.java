/*
 * Fills MyDHJLActivity's view fields from views looked up by id in the source. It wires back and
 * shuaixuan to the activity's onClick(View) through debouncing listeners that pass the tapped view
 * along, so the activity tells them apart by id. Both clickable views are kept in their own fields
 * so that unbind can detach exactly those listeners. unbind also nulls every bound field and the
 * target, and a second call throws.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.mc.developmentkit.views.SpringView;

public class MyDHJLActivity_ViewBinding<T extends MyDHJLActivity> implements Unbinder {
  protected T target;

  private View view2131690252;

  /**
   * Holds the shuaixuan view for the same reason as the back view: unbind clears the listener set
   * on it.
   */
  private View view2131690389;

  public MyDHJLActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick switch on its id, since both listeners call the same method.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found untyped and then cast, so the raw view can take the click listener.
    view = finder.findRequiredView(source, R.id.shuaixuan, "field 'shuaixuan' and method 'onClick'");
    target.shuaixuan = finder.castView(view, R.id.shuaixuan, "field 'shuaixuan'", ImageView.class);
    view2131690389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.jlListview = finder.findRequiredViewAsType(source, R.id.jl_listview, "field 'jlListview'", ListView.class);
    target.jlSpringview = finder.findRequiredViewAsType(source, R.id.jl_springview, "field 'jlSpringview'", SpringView.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.shuaixuan = null;
    target.jifen = null;
    target.jlListview = null;
    target.jlSpringview = null;
    target.llError = null;

    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690389.setOnClickListener(null);
    view2131690389 = null;

    this.target = null;
  }
}
