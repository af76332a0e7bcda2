/*
 * View binding for the error and collection screen. The constructor finds every view under the
 * root and writes fifteen of them into ErrorAndCollectActivity's fields. It also attaches a
 * debounced listener to seven views that forwards the tapped view to onViewClicked. unbind clears
 * the fields and detaches those listeners, and it may run only once.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

/**
 * Binds ErrorAndCollectActivity's views and routes its rows and buttons to onViewClicked(View).
 */
public class ErrorAndCollectActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared by unbind, which uses the null to detect a second call.
   */
  private ErrorAndCollectActivity target;

  /**
   * Click views, held only so unbind can remove their listeners.
   */
  private View rlBackView;
  private View tvExerciseView;
  private View llAllErrorView;
  private View llToDayErrorView;
  private View llType1View;
  private View llType2View;
  private View llType3View;

  @UiThread
  public ErrorAndCollectActivity_ViewBinding(ErrorAndCollectActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below; the activity's fields are assigned directly, so they
   * cannot be private.
   */
  @UiThread
  public ErrorAndCollectActivity_ViewBinding(final ErrorAndCollectActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.rlErrorTop = Utils.findRequiredViewAsType(source, R.id.rlErrorTop, "field 'rlErrorTop'", RelativeLayout.class);
    // llAllError is both a field and a click target: it is found once as a View, cast for the
    // field, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.llAllError, "field 'llAllError' and method 'onViewClicked'");
    target.llAllError = Utils.castView(view, R.id.llAllError, "field 'llAllError'", LinearLayout.class);
    llAllErrorView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Seven listeners share onViewClicked, which tells rows and buttons apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Labels and counters are fields only; their text is set by the activity.
    target.tvAllErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvAllErrorDesc, "field 'tvAllErrorDesc'", TextView.class);
    target.tvAllErrorNum = Utils.findRequiredViewAsType(source, R.id.tvAllErrorNum, "field 'tvAllErrorNum'", TextView.class);
    // The today row is bound like llAllError, as field, listener and kept view at once.
    view = Utils.findRequiredView(source, R.id.llToDayError, "field 'llToDayError' and method 'onViewClicked'");
    target.llToDayError = Utils.castView(view, R.id.llToDayError, "field 'llToDayError'", LinearLayout.class);
    llToDayErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToDayErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvToDayErrorDesc, "field 'tvToDayErrorDesc'", TextView.class);
    target.tvToDayErrorNum = Utils.findRequiredViewAsType(source, R.id.tvToDayErrorNum, "field 'tvToDayErrorNum'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tvErrorNum, "field 'tvErrorNum'", TextView.class);
    target.ivNumBg = Utils.findRequiredViewAsType(source, R.id.ivNumBg, "field 'ivNumBg'", ImageView.class);
    target.tvNumDesc = Utils.findRequiredViewAsType(source, R.id.tvNumDesc, "field 'tvNumDesc'", TextView.class);
    // The three type counters are fields, while the llType1 to llType3 click views bound further
    // down have none.
    target.tvType1Num = Utils.findRequiredViewAsType(source, R.id.tvType1Num, "field 'tvType1Num'", TextView.class);
    target.tvType2Num = Utils.findRequiredViewAsType(source, R.id.tvType2Num, "field 'tvType2Num'", TextView.class);
    target.tvType3Num = Utils.findRequiredViewAsType(source, R.id.tvType3Num, "field 'tvType3Num'", TextView.class);
    // tvExercise is likewise both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tvExercise, "field 'tvExercise' and method 'onViewClicked'");
    target.tvExercise = Utils.castView(view, R.id.tvExercise, "field 'tvExercise'", TextView.class);
    tvExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is bound without a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type views have no field, so the activity sees them only as the view passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.llType1, "method 'onViewClicked'");
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType2, "method 'onViewClicked'");
    llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType3, "method 'onViewClicked'");
    llType3View = view;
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
    // Held in a local so the fields can still be cleared after this.target is nulled.
    ErrorAndCollectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set; after unbind the activity sees null for each.
    target.rlErrorTop = null;
    target.llAllError = null;
    target.tvAllErrorDesc = null;
    target.tvAllErrorNum = null;
    target.llToDayError = null;
    target.tvToDayErrorDesc = null;
    target.tvToDayErrorNum = null;
    target.tvErrorNum = null;
    target.ivNumBg = null;
    target.tvNumDesc = null;
    target.tvType1Num = null;
    target.tvType2Num = null;
    target.tvType3Num = null;
    target.tvExercise = null;
    target.tvTitle = null;

    // Listeners are detached before the view references are dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvExerciseView.setOnClickListener(null);
    tvExerciseView = null;
    llAllErrorView.setOnClickListener(null);
    llAllErrorView = null;
    llToDayErrorView.setOnClickListener(null);
    llToDayErrorView = null;
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
    llType3View.setOnClickListener(null);
    llType3View = null;
  }
}
