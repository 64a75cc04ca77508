/*
 * Binds the views of a PaiHangFragment layout to the fragment's fields and routes clicks on six of
 * them to the fragment's single onClick method. The constructor looks up each view by resource id
 * in the given source and stores it on the target. For each clickable view it also keeps its own
 * reference, so unbind can detach the listener later. unbind may run once; afterwards the target
 * holds no view references and those six views have no click listeners.
 */
package com.zaldarex.guild.Fragment;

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

public class PaiHangFragment_ViewBinding<T extends PaiHangFragment> implements Unbinder {
  protected T target;

  /**
   * These six fields exist only so unbind can reach the clickable views after it has already
   * nulled the matching fields on the target.
   */
  private View viewTwo;

  private View viewOne;

  private View viewThree;

  private View viewDown2;

  private View viewDown1;

  private View viewDown3;

  /**
   * Every lookup uses the required variant, so a layout lacking any of these ids makes ButterKnife
   * throw here with the quoted field description, rather than leaving a null field behind.
   */
  public PaiHangFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.icon2 = finder.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // View is also kept for the listener field.
    view = finder.findRequiredView(source, R.id.twe, "field 'two' and method 'onClick'");
    target.two = finder.castView(view, R.id.twe, "field 'two'", LinearLayout.class);
    viewTwo = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has re-enabled
    // it after a previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the fragment has to tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.icon1 = finder.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    view = finder.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = finder.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon3 = finder.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.name3 = finder.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    view = finder.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = finder.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dowm2, "field 'down2' and method 'onClick'");
    target.down2 = finder.castView(view, R.id.dowm2, "field 'down2'", TextView.class);
    viewDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dowm1, "field 'down1' and method 'onClick'");
    target.down1 = finder.castView(view, R.id.dowm1, "field 'down1'", TextView.class);
    viewDown1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dowm3, "field 'down3' and method 'onClick'");
    target.down3 = finder.castView(view, R.id.dowm3, "field 'down3'", TextView.class);
    viewDown3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon2 = null;
    target.name2 = null;
    target.two = null;
    target.icon1 = null;
    target.name1 = null;
    target.one = null;
    target.icon3 = null;
    target.name3 = null;
    target.three = null;
    target.listview = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;
    target.down2 = null;
    target.down1 = null;
    target.down3 = null;

    // Listeners are removed through the saved references because the target's fields were just
    // cleared; each anonymous listener captures target, so leaving it attached would keep the
    // fragment reachable from the view.
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewDown2.setOnClickListener(null);
    viewDown2 = null;
    viewDown1.setOnClickListener(null);
    viewDown1 = null;
    viewDown3.setOnClickListener(null);
    viewDown3 = null;

    this.target = null;
  }
}
