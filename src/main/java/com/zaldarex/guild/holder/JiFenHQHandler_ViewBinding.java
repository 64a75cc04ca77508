/*
 * Binds a JiFenHQHandler's name, time and jifen fields to the TextViews with those ids under
 * source, and fails if one is missing or is not a TextView. unbind sets them to null and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.zaldarex.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class JiFenHQHandler_ViewBinding<T extends JiFenHQHandler> implements Unbinder {
  protected T target;

  public JiFenHQHandler_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.jifen = null;

    this.target = null;
  }
}
