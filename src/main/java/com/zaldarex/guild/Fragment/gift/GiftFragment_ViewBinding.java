/*
 * Looks up each of GiftFragment's view fields by id from source and connects the search icon to
 * target.onClick. ButterKnife's required lookups throw if a view is missing or of another type.
 * unbind reverses this: it nulls every field, removes the click listener and drops target, so a
 * second call throws.
 */
package com.zaldarex.guild.Fragment.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.liaoinstan.springview.widget.SpringView;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131690461;

  public GiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    View view;
    // One lookup serves both the search field and the click handler.
    view = finder.findRequiredView(source, R.id.sreach, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.sreach, "field 'search'", ImageView.class);
    view2131690461 = view;
    // The debouncing listener is ButterKnife's filter against rapid repeated clicks, and it
    // forwards each accepted click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.giftList = finder.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.search = null;
    target.gameName = null;
    target.giftList = null;
    target.springview = null;
    target.title = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // anonymous class.
    view2131690461.setOnClickListener(null);
    view2131690461 = null;

    this.target = null;
  }
}
