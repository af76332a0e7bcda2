/*
 * Binds the title text view and the back and ivStudyVideo click targets of BrushQuestionsActivity,
 * routing both clicks through debounced listeners to onViewClicked. unbind reverses this and
 * throws if it is called a second time.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class BrushQuestionsActivity_ViewBinding implements Unbinder {
  private BrushQuestionsActivity target;

  private View backView;

  private View ivStudyVideoView;

  /**
   * The one-argument form searches the activity's decor view, so binding must happen after
   * setContentView.
   */
  @UiThread
  public BrushQuestionsActivity_ViewBinding(BrushQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BrushQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Detaching the listeners drops the references they hold to the activity; the two views are
    // kept in fields only for this step.
    backView.setOnClickListener(null);
    backView = null;
    ivStudyVideoView.setOnClickListener(null);
    ivStudyVideoView = null;
  }

  @UiThread
  public BrushQuestionsActivity_ViewBinding(final BrushQuestionsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // back and ivStudyVideo are click targets only, not fields of the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStudyVideo, "method 'onViewClicked'");
    ivStudyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
