/*
 * Connects JiFenguideActivity's fields to the views in its layout and sends clicks on the back
 * view to onClick. unbind undoes all of this.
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

public class JiFenguideActivity_ViewBinding<T extends JiFenguideActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so that unbind can take its click listener off again.
   */
  private View backView;

  /**
   * Each lookup is required, so a missing view in the layout fails here rather than leaving a
   * field null. The debouncing listener drops repeated clicks that come in quick succession.
   */
  public JiFenguideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.guide = finder.findRequiredViewAsType(source, R.id.guide, "field 'guide'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.guide = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
