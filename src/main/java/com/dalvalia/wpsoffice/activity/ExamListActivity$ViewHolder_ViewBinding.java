/*
 * Binds the four text views of one exam-record row to ExamListActivity.ViewHolder, and unbind
 * clears them again. A missing or wrongly typed view throws when the row is bound.
 */
package com.dalvalia.wpsoffice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class ExamListActivity$ViewHolder_ViewBinding implements Unbinder {
  private ExamListActivity.ViewHolder target;

  @UiThread
  public ExamListActivity$ViewHolder_ViewBinding(ExamListActivity.ViewHolder target, View source) {
    this.target = target;

    target.examNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'examNum'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'examTime'", TextView.class);
    target.examDate = Utils.findRequiredViewAsType(source, R.id.exam_date, "field 'examDate'", TextView.class);
    target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListActivity.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examNum = null;
    target.examTime = null;
    target.examDate = null;
    target.examType = null;
  }
}
