/*
 * Connects the annotated fields and click handler of GameDetCommentFragment to the views of its
 * layout, and clears them again. The constructor looks up each required view in the source and
 * assigns it to the fragment's field. For the three clickable views it also installs a listener
 * that forwards to the fragment's onClick. unbind reverses all of this and may be called only
 * once.
 */
package com.zaldarex.guild.Fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.mc.developmentkit.views.SpringView;

public class GameDetCommentFragment_ViewBinding<T extends GameDetCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View shoucangView;

  private View shareView;

  private View pinglunView;

  public GameDetCommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // binding fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    shoucangView = view;
    // The debouncing listener from ButterKnife drops a further click that arrives before the first
    // has been handled, so a double tap starts a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'", TextView.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click binding are looked up and cast in one step.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoucang = null;
    target.share = null;
    target.pinglun = null;
    target.listview = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listeners drops their references to the fragment.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;

    this.target = null;
  }
}
