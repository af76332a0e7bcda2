/*
 * Looks up every view MultipleChoiceVideoActivity uses by id under one root and writes each into
 * the activity's fields. Twelve of them also get a debounced click listener that passes the tapped
 * view to the activity's onViewClicked. The constructor must run after the layout is set. unbind()
 * then reverses the binding: it nulls the activity's fields, detaches each listener and drops the
 * kept views. Between the two calls the binding holds the activity and the clickable views; after
 * unbind it holds none of them and cannot be used again.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wiser.self_vp.SelfHeightViewPagerN;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.view.HoldTabScrollView;

/**
 * Binds MultipleChoiceVideoActivity's views and routes the tabs (both rows), buy, consult,
 * evaluate and back to onViewClicked(View).
 */
public class MultipleChoiceVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it is non-null only between construction and the first unbind().
   */
  private MultipleChoiceVideoActivity target;

  /**
   * One kept reference per clickable view, including views the activity also has as fields,
   * because unbind() nulls the activity's fields before it reaches the listeners and would
   * otherwise lose its way to them.
   */
  private View backView;
  private View consultView;
  private View tvTab1View;
  private View tvTab1RealView;
  private View tvTab2View;
  private View tvTab2RealView;
  private View tvTab3View;
  private View tvTab3RealView;
  private View tvTab4View;
  private View tvTab4RealView;
  private View goPayView;
  private View editEvaluationView;

  @UiThread
  public MultipleChoiceVideoActivity_ViewBinding(MultipleChoiceVideoActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleChoiceVideoActivity_ViewBinding(final MultipleChoiceVideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View, cast into the activity's
    // field when it has one, kept in this binding's own field for unbind(), and then given its
    // listener.
    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linerLimitOffers = Utils.findRequiredViewAsType(source, R.id.liner_limit_offers, "field 'linerLimitOffers'", LinearLayout.class);
    target.liveCourseScroll = Utils.findRequiredViewAsType(source, R.id.live_course_scroll, "field 'liveCourseScroll'", HoldTabScrollView.class);
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so the listener is attached only after
    // both the lookup and the type check pass.
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All twelve listeners call the same method, so its id is the only
        // thing that tells onViewClicked which button or tab was pressed.
        target.onViewClicked(p0);
      }
    });
    target.linerEditEvaluation = Utils.findRequiredViewAsType(source, R.id.liner_edit_evaluation, "field 'linerEditEvaluation'", LinearLayout.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    target.linerHeight = Utils.findRequiredViewAsType(source, R.id.liner_height, "field 'linerHeight'", LinearLayout.class);
    target.linerTab = Utils.findRequiredViewAsType(source, R.id.liner_tab, "field 'linerTab'", LinearLayout.class);
    // tv_tab1_real to tv_tab4_real are a second set of four tab views with the same handler as
    // tv_tab1 to tv_tab4, so onViewClicked sees eight distinct tab ids.
    view = Utils.findRequiredView(source, R.id.tv_tab1_real, "field 'tvTab1Real' and method 'onViewClicked'");
    target.tvTab1Real = Utils.castView(view, R.id.tv_tab1_real, "field 'tvTab1Real'", TextView.class);
    tvTab1RealView = view;
    // The debounce state is shared by every DebouncingOnClickListener, not kept per view. After
    // any bound tap, taps on other bound views are also ignored until the re-enable posted to the
    // main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_real, "field 'tvTab2Real' and method 'onViewClicked'");
    target.tvTab2Real = Utils.castView(view, R.id.tv_tab2_real, "field 'tvTab2Real'", TextView.class);
    tvTab2RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_real, "field 'tvTab3Real' and method 'onViewClicked'");
    target.tvTab3Real = Utils.castView(view, R.id.tv_tab3_real, "field 'tvTab3Real'", TextView.class);
    tvTab3RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4_real, "field 'tvTab4Real' and method 'onViewClicked'");
    target.tvTab4Real = Utils.castView(view, R.id.tv_tab4_real, "field 'tvTab4Real'", TextView.class);
    tvTab4RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerTabReal = Utils.findRequiredViewAsType(source, R.id.liner_tab_real, "field 'linerTabReal'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SelfHeightViewPagerN.class);
    // If the layout lacks any of tv_tab1 to tv_tab4, the exception is thrown here, after the
    // earlier fields have already been written into the activity.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    tvTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerBuy = Utils.findRequiredViewAsType(source, R.id.liner_buy, "field 'linerBuy'", LinearLayout.class);
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult, "method 'onViewClicked'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_evaluation, "method 'onViewClicked'");
    editEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the activity's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so any code in the activity
    // that still touches them after unbind gets a NullPointerException.
    target.title = null;
    target.linerLimitOffers = null;
    target.liveCourseScroll = null;
    target.goPay = null;
    target.linerEditEvaluation = null;
    target.topImage = null;
    target.linerHeight = null;
    target.linerTab = null;
    target.tvTab1Real = null;
    target.tvTab2Real = null;
    target.tvTab3Real = null;
    target.tvTab4Real = null;
    target.linerTabReal = null;
    target.viewpager = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.linerBuy = null;

    // Listeners are detached before the view references are dropped.
    backView.setOnClickListener(null);
    // Each anonymous listener captured the activity through the final parameter target, so
    // clearing it removes the path from a view that outlives the activity back to that activity.
    backView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab1RealView.setOnClickListener(null);
    tvTab1RealView = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab2RealView.setOnClickListener(null);
    tvTab2RealView = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    tvTab3RealView.setOnClickListener(null);
    tvTab3RealView = null;
    tvTab4View.setOnClickListener(null);
    tvTab4View = null;
    tvTab4RealView.setOnClickListener(null);
    tvTab4RealView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    editEvaluationView.setOnClickListener(null);
    editEvaluationView = null;
  }
}
