/*
 * Connects DetailDynamicActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's fields, and registers click listeners that call onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.dalvalia.wpsoffice.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class DetailDynamicActivity_ViewBinding implements Unbinder {
  private DetailDynamicActivity target;

  private View photoView;
  private View fabulousView;
  private View backView;

  @UiThread
  public DetailDynamicActivity_ViewBinding(DetailDynamicActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDynamicActivity_ViewBinding(final DetailDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than as a null later.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    // Click views are kept in these fields only so that unbind can remove their listeners.
    photoView = view;
    // The debouncing listener drops any click that comes before the main thread has run the
    // re-enable step posted by the previous click, so two quick taps fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabulous, "field 'fabulous' and method 'onViewClicked'");
    target.fabulous = Utils.castView(view, R.id.fabulous, "field 'fabulous'", CheckedTextView.class);
    fabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDynamicActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.headImage = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.photo = null;
    target.hot = null;
    target.fabulous = null;

    // Removing the listeners drops their references to the activity.
    photoView.setOnClickListener(null);
    photoView = null;
    fabulousView.setOnClickListener(null);
    fabulousView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
