/*
 * The constructor looks up each required view by id in source, casts it to its field's type and
 * assigns it to the target activity. Clicks on the back and search views go through a
 * DebouncingOnClickListener to the activity's onClick(View), which tells them apart by view id.
 * Those two views are kept in fields so that unbind can detach their listeners after nulling every
 * bound field and the target.
 */
package com.zaldarex.guild.activity.four;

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

/**
 * Binds every view field of the activity and sends back and search clicks to the shared
 * onClick(View). unbind reverses this.
 */
public class GameCategoryActivity_ViewBinding<T extends GameCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener later.
   */
  private View backView;

  private View searchView;

  public GameCategoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    // A find followed by a separate cast is used because the same View must also be stored and
    // given a listener. The description string is the text used in the lookup's failure message.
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
    // The layout id is sreach, while the field it fills is search.
    view = finder.findRequiredView(source, R.id.sreach, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.sreach, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.gameList = finder.findRequiredViewAsType(source, R.id.gameList, "field 'gameList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tou = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.gameName = null;
    target.gameList = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listeners drops the views' references to the listener objects, which call back
    // into the target.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
