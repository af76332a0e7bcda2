/*
 * Connects the exam-preparation activity's three view fields and four clickable views, taken from
 * a root view, and forwards each click to the activity's onViewClicked through a debouncing
 * listener. It must be built after the layout is set, because every lookup requires its view to
 * exist. unbind reverses the wiring and may run only once.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class RequiredForTheExamActivity_ViewBinding implements Unbinder {
  private RequiredForTheExamActivity target;

  private View tvBtn1View;

  private View tvBtn2View;

  private View tvBtn3View;

  private View rlBackView;

  @UiThread
  public RequiredForTheExamActivity_ViewBinding(RequiredForTheExamActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequiredForTheExamActivity_ViewBinding(final RequiredForTheExamActivity target,
      View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvDesc11 = Utils.findRequiredViewAsType(source, R.id.tvDesc11, "field 'tvDesc11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBtn1, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can detach its listener later.
    tvBtn1View = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtn2, "method 'onViewClicked'");
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtn3, "method 'onViewClicked'");
    tvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredForTheExamActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDesc = null;
    target.tvDesc11 = null;

    // Removing the listeners stops a late click from calling into an activity whose fields are now
    // null.
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn3View.setOnClickListener(null);
    tvBtn3View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
