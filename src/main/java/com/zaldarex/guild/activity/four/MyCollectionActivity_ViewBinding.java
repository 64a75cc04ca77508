/*
 * Binds MyCollectionActivity's views by id into its fields and sends back clicks to its
 * no-argument onClick. The constructor does every lookup eagerly. unbind nulls the fields,
 * detaches the back listener and clears target, so it can run only once.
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
import com.mc.developmentkit.views.SpringView;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back view gets a listener, so it is the only view kept for unbind to detach.
   */
  private View backView;

  public MyCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // The required lookup fails if the id is missing, and castView then checks that the view is a
    // RelativeLayout before assigning it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.myshoulist = finder.findRequiredViewAsType(source, R.id.myshoulist, "field 'myshoulist'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // SpringView comes from the development kit library, and initView attaches its refresh
    // listener, not this binding.
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.myshoulist = null;
    target.errorText = null;
    target.errorLayout = null;
    target.springview = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
