/*
 * Fills FenleiFragment's list, errorText and errorLayout fields from the source's views, and
 * clears them again on unbind. The constructor keeps the target so that unbind can null those
 * fields exactly once; a second unbind throws.
 */
package com.zaldarex.guild.Fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class FenleiFragment_ViewBinding<T extends FenleiFragment> implements Unbinder {
  protected T target;

  public FenleiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.errorText = null;
    target.errorLayout = null;

    this.target = null;
  }
}
