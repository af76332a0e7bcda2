/*
 * Connects the layout's views to fields of BaseVideoCourseActivity and sends clicks from twelve
 * views to its single onViewClicked method, then undoes all of it on unbind. The two-argument
 * constructor looks up each id under a root view, casts it and stores it on the activity. For
 * clickable ids it also keeps the view locally and attaches a debounced listener. unbind may run
 * at most once, after binding; it nulls the activity's fields and detaches every listener so the
 * views no longer hold the activity.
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

public class BaseVideoCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. The constructor sets it and the first unbind clears it, so
   * null here marks bindings that are already cleared.
   */
  private BaseVideoCourseActivity target;

  /**
   * Views with click listeners are kept here, apart from the activity's fields, so unbind can
   * detach their listeners, including back, consult and edit_evaluation, which the activity never
   * stores.
   */
  private View goPayView;

  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View tvTab4View;

  private View tvTab1RealView;

  private View tvTab2RealView;

  private View tvTab3RealView;

  private View tvTab4RealView;

  private View backView;

  private View consultView;

  private View editEvaluationView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window; the
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public BaseVideoCourseActivity_ViewBinding(BaseVideoCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clears the target first, so a second call hits the null check and throws IllegalStateException
   * instead of running twice. Nulling the activity's view fields and then removing each click
   * listener releases both the views and the anonymous listeners, which capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseVideoCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.linerTab = null;
    target.preferentialPrice = null;
    target.originalPrice = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSeconds = null;
    target.linerLimitOffers = null;
    target.linerBuy = null;
    target.linerEditEvaluation = null;
    target.linerTabReal = null;
    target.liveCourseScroll = null;
    target.linerHeight = null;
    target.viewpager = null;
    target.goPay = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.tvTab1Real = null;
    target.tvTab2Real = null;
    target.tvTab3Real = null;
    target.tvTab4Real = null;
    target.topImage = null;

    // Listeners are removed before the references are dropped; without this a view that outlives
    // the activity would still call onViewClicked on it.
    goPayView.setOnClickListener(null);
    goPayView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    tvTab4View.setOnClickListener(null);
    tvTab4View = null;
    tvTab1RealView.setOnClickListener(null);
    tvTab1RealView = null;
    tvTab2RealView.setOnClickListener(null);
    tvTab2RealView = null;
    tvTab3RealView.setOnClickListener(null);
    tvTab3RealView = null;
    tvTab4RealView.setOnClickListener(null);
    tvTab4RealView = null;
    backView.setOnClickListener(null);
    backView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    editEvaluationView.setOnClickListener(null);
    editEvaluationView = null;
  }

  /**
   * Each required lookup throws when the id is missing under source or, for the typed variants,
   * when the view is not of the requested class, naming the field in the message, so a layout
   * change fails here rather than as a null field later.
   */
  @UiThread
  public BaseVideoCourseActivity_ViewBinding(final BaseVideoCourseActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linerTab = Utils.findRequiredViewAsType(source, R.id.liner_tab, "field 'linerTab'", LinearLayout.class);
    target.preferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'preferentialPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.linerLimitOffers = Utils.findRequiredViewAsType(source, R.id.liner_limit_offers, "field 'linerLimitOffers'", LinearLayout.class);
    target.linerBuy = Utils.findRequiredViewAsType(source, R.id.liner_buy, "field 'linerBuy'", LinearLayout.class);
    target.linerEditEvaluation = Utils.findRequiredViewAsType(source, R.id.liner_edit_evaluation, "field 'linerEditEvaluation'", LinearLayout.class);
    target.linerTabReal = Utils.findRequiredViewAsType(source, R.id.liner_tab_real, "field 'linerTabReal'", LinearLayout.class);
    target.liveCourseScroll = Utils.findRequiredViewAsType(source, R.id.live_course_scroll, "field 'liveCourseScroll'", HoldTabScrollView.class);
    target.linerHeight = Utils.findRequiredViewAsType(source, R.id.liner_height, "field 'linerHeight'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SelfHeightViewPagerN.class);
    // Reused for each clickable view: looked up once, cast into the activity's field, remembered
    // for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them after the current click, so a quick double tap runs onViewClicked once;
    // every listener passes the clicked view and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    tvTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four tv_tabN_real views are bound from their own ids alongside tv_tab1 to tv_tab4 and
    // share the same handler.
    view = Utils.findRequiredView(source, R.id.tv_tab1_real, "field 'tvTab1Real' and method 'onViewClicked'");
    target.tvTab1Real = Utils.castView(view, R.id.tv_tab1_real, "field 'tvTab1Real'", TextView.class);
    tvTab1RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_real, "field 'tvTab2Real' and method 'onViewClicked'");
    target.tvTab2Real = Utils.castView(view, R.id.tv_tab2_real, "field 'tvTab2Real'", TextView.class);
    tvTab2RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_real, "field 'tvTab3Real' and method 'onViewClicked'");
    target.tvTab3Real = Utils.castView(view, R.id.tv_tab3_real, "field 'tvTab3Real'", TextView.class);
    tvTab3RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4_real, "field 'tvTab4Real' and method 'onViewClicked'");
    target.tvTab4Real = Utils.castView(view, R.id.tv_tab4_real, "field 'tvTab4Real'", TextView.class);
    tvTab4RealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageView.class);
    // From here the ids carry only a click handler, so each view is kept locally for unbind but
    // not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult, "method 'onViewClicked'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_evaluation, "method 'onViewClicked'");
    editEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
