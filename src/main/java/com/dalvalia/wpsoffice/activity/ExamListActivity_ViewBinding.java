/*
 * Binds ExamListActivity's statistics views, its list and its empty-state layout by id, and sends
 * clicks on the back and practise views to onViewClicked. unbind clears the fields and listeners
 * and works only once.
 */
package com.dalvalia.wpsoffice.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.view.CircleProgressBar;

public class ExamListActivity_ViewBinding implements Unbinder {
  private ExamListActivity target;

  private View backView;
  private View practiseView;

  @UiThread
  public ExamListActivity_ViewBinding(ExamListActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails during binding rather than later.
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circle_progressbar, "field 'circleProgressbar'", CircleProgressBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvAverageNum = Utils.findRequiredViewAsType(source, R.id.tv_average_num, "field 'tvAverageNum'", TextView.class);
    target.tvExamHistroy = Utils.findRequiredViewAsType(source, R.id.tv_exam_histroy, "field 'tvExamHistroy'", TextView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.noitemview = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'noitemview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cjd_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The practise view has no field in the activity and is stored only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_practise, "method 'onViewClicked'");
    practiseView = view;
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
    ExamListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressbar = null;
    target.tvNum = null;
    target.tvExamNum = null;
    target.tvAverageNum = null;
    target.tvExamHistroy = null;
    target.recyview = null;
    target.noitemview = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    practiseView.setOnClickListener(null);
    practiseView = null;
  }
}
