/*
 * Finds SimulationTestActivity's views under one root and fills the activity's fields. Five
 * clickable views get a debounced listener that passes the tapped view to onViewClicked. The
 * binding must be built after setContentView. unbind() later nulls the fields, detaches every
 * listener and drops the kept views, and after that the binding cannot be used again.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.dalvalia.wpsoffice.R;

/**
 * Binds SimulationTestActivity's views and routes its buttons to onViewClicked(View).
 */
public class SimulationTestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it is non-null only between construction and the first unbind().
   */
  private SimulationTestActivity target;

  /**
   * Clickable views are kept here as well as in the activity, because unbind() nulls examLogin on
   * the activity before it detaches examLoginView's listener.
   */
  private View backView;
  private View examStartComputerView;
  private View examStartPhoneView;
  private View examLoginView;
  private View relLoginView;

  @UiThread
  public SimulationTestActivity_ViewBinding(SimulationTestActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulationTestActivity_ViewBinding(final SimulationTestActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.examCourseDesc = Utils.findRequiredViewAsType(source, R.id.exam_course_desc, "field 'examCourseDesc'", TextView.class);
    target.examEnvironmentDesc = Utils.findRequiredViewAsType(source, R.id.exam_environment_desc, "field 'examEnvironmentDesc'", TextView.class);
    target.examTimeDesc = Utils.findRequiredViewAsType(source, R.id.exam_time_desc, "field 'examTimeDesc'", TextView.class);
    target.examUserDesc = Utils.findRequiredViewAsType(source, R.id.exam_user_desc, "field 'examUserDesc'", TextView.class);
    // The view under this id must be a CircleImageView; a plain ImageView fails the type check.
    target.examUserHead = Utils.findRequiredViewAsType(source, R.id.exam_user_head, "field 'examUserHead'", CircleImageView.class);
    target.examUserName = Utils.findRequiredViewAsType(source, R.id.exam_user_name, "field 'examUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_login, "field 'examLogin' and method 'onViewClicked'");
    // exam_login is both a field and a click target, so it is found, cast to RelativeLayout, kept
    // as examLoginView and given a listener.
    target.examLogin = Utils.castView(view, R.id.exam_login, "field 'examLogin'", RelativeLayout.class);
    examLoginView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All five listeners call the same method, so its id is what tells
        // exam_login, back, the two start buttons and rel_login apart.
        target.onViewClicked(p0);
      }
    });
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_start_computer, "method 'onViewClicked'");
    examStartComputerView = view;
    // The debounce state is shared by all DebouncingOnClickListener instances, so a tap on one
    // bound view also blocks taps on the others until the re-enable posted to the main thread
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_start_phone, "method 'onViewClicked'");
    examStartPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rel_login is bound only for clicks and has no activity field.
    view = Utils.findRequiredView(source, R.id.rel_login, "method 'onViewClicked'");
    relLoginView = view;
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
    SimulationTestActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so any later use of them in
    // the activity gets a NullPointerException.
    target.examCourseDesc = null;
    target.examEnvironmentDesc = null;
    target.examTimeDesc = null;
    target.examUserDesc = null;
    target.examUserHead = null;
    target.examUserName = null;
    target.examLogin = null;

    // Listeners are detached before the view references are dropped.
    backView.setOnClickListener(null);
    // Each anonymous listener captured target, so clearing it removes the path from a view that
    // outlives the activity back to that activity.
    backView = null;
    examStartComputerView.setOnClickListener(null);
    examStartComputerView = null;
    examStartPhoneView.setOnClickListener(null);
    examStartPhoneView = null;
    examLoginView.setOnClickListener(null);
    examLoginView = null;
    relLoginView.setOnClickListener(null);
    relLoginView = null;
  }
}
