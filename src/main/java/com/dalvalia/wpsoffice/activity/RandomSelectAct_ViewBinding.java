/*
 * View binding for the practice screen. The constructor looks up each view by id under a root and
 * assigns it straight into RandomSelectAct's fields. It also gives nine views a debounced click
 * listener that forwards the tapped view to the activity's onClick. unbind reverses this by
 * clearing the fields and detaching the listeners. The binding must be built after the content
 * view is set and unbound only once.
 */
package com.dalvalia.wpsoffice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.view.MyViewPager;

/**
 * Binds RandomSelectAct's views and sends every button of the practice screen to onClick(View),
 * which switches on the view id.
 */
public class RandomSelectAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null also marks the binding as used up.
   */
  private RandomSelectAct target;

  /**
   * Click views kept only so unbind can remove their listeners; some are the same objects as
   * activity fields, others have no field at all.
   */
  private View backView;
  private View tvJoinView;
  private View rightbtnView;
  private View tvAnwerModeView;
  private View tvStudyModeView;
  private View tvCollectView;
  private View tvDeleteView;
  private View rlDeleteView;
  private View tvPayDepositView;

  /**
   * Convenience form that searches the whole window.
   */
  @UiThread
  public RandomSelectAct_ViewBinding(RandomSelectAct target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every id below; the activity fields are not private,
   * since they are written directly here.
   */
  @UiThread
  public RandomSelectAct_ViewBinding(final RandomSelectAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.mIndexViewpager = Utils.findRequiredViewAsType(source, R.id.index_viewpager, "field 'mIndexViewpager'", MyViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvCounttime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCounttime'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast, so the same object serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.rlDelete, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = Utils.castView(view, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    rlDeleteView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass the tapped view to the same onClick, which must tell them apart
        // by id.
        target.onClick(p0);
      }
    });
    // If any later lookup throws, the fields and listeners set before it stay in place.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are fetched and cast in one step.
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.activity_selection_action, "field 'parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_study_mode, "field 'tvStudyMode' and method 'onClick'");
    target.tvStudyMode = Utils.castView(view, R.id.tv_study_mode, "field 'tvStudyMode'", TextView.class);
    tvStudyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anwer_mode, "field 'tvAnwerMode' and method 'onClick'");
    target.tvAnwerMode = Utils.castView(view, R.id.tv_anwer_mode, "field 'tvAnwerMode'", TextView.class);
    tvAnwerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The no-data container and its label are fields only; showing them is left to the activity.
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.noitem_text, "field 'mTvNoData'", TextView.class);
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightbtn, "method 'onClick'");
    rightbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, so a missing tv_pay_deposit reports that the onClick
    // target is absent.
    view = Utils.findRequiredView(source, R.id.tv_pay_deposit, "method 'onClick'");
    tvPayDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the activity can still be reached below.
    RandomSelectAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity holds no views after unbind;
    // using them afterwards gives null.
    target.mIndexViewpager = null;
    target.tvRight = null;
    target.tvError = null;
    target.tvCounttime = null;
    target.mTvPos = null;
    target.rlDelete = null;
    target.tvJoin = null;
    target.rlMode = null;
    target.parent = null;
    target.tvStudyMode = null;
    target.tvAnwerMode = null;
    target.mTvCollect = null;
    target.tvDelete = null;
    target.mLlNoData = null;
    target.mTvNoData = null;

    // Listeners are detached before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    rightbtnView.setOnClickListener(null);
    rightbtnView = null;
    tvAnwerModeView.setOnClickListener(null);
    tvAnwerModeView = null;
    tvStudyModeView.setOnClickListener(null);
    tvStudyModeView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
    tvPayDepositView.setOnClickListener(null);
    tvPayDepositView = null;
  }
}
