/*
 * Looks up the fragment's five annotated views in its constructor and assigns them to the target's
 * fields. unbind nulls those fields and drops the target, so one binding can be undone only once.
 */
package com.zaldarex.guild.Fragment.home;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldarex.guild.R;

public class GameDetFanliFragment_ViewBinding<T extends GameDetFanliFragment> implements Unbinder {
  protected T target;

  public GameDetFanliFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, with a
    // message naming the field.
    target.fanli_webview = finder.findRequiredViewAsType(source, R.id.fanli_webview, "field 'fanli_webview'", WebView.class);
    target.jump_fanli = finder.findRequiredViewAsType(source, R.id.jump_fanli, "field 'jump_fanli'", TextView.class);
    target.fanli_title = finder.findRequiredViewAsType(source, R.id.fanli_title, "field 'fanli_title'", TextView.class);
    target.fanli_url_null = finder.findRequiredViewAsType(source, R.id.fanli_url_null, "field 'fanli_url_null'", TextView.class);
    target.fanli_submit_head = finder.findRequiredViewAsType(source, R.id.fanli_submit_head, "field 'fanli_submit_head'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fanli_webview = null;
    target.jump_fanli = null;
    target.fanli_title = null;
    target.fanli_url_null = null;
    target.fanli_submit_head = null;

    this.target = null;
  }
}
