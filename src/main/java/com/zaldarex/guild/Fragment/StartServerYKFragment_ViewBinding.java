/*
 * Fills the fragment's four view fields by id from source when constructed. ButterKnife's required
 * lookups throw if a view is absent or of another type. unbind nulls the same fields and drops the
 * target, so a second unbind call throws.
 */
package com.zaldarex.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;
import com.liaoinstan.springview.widget.SpringView;

public class StartServerYKFragment_ViewBinding<T extends StartServerYKFragment> implements Unbinder {
  protected T target;

  public StartServerYKFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.kaifuList = finder.findRequiredViewAsType(source, R.id.kaifuList, "field 'kaifuList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so this guard catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kaifuList = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    this.target = null;
  }
}
