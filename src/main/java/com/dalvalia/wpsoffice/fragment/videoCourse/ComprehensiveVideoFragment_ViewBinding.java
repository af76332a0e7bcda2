/*
 * Binds ComprehensiveVideoFragment's player, its three tab views, its lists, its description and
 * its empty and no-network panels from the given view tree. The three tabs share onClick(View),
 * which receives the tapped tab. The retry button calls onViewClicked() with no argument. Views
 * that carry listeners are also kept here so that unbind() can detach them. unbind() clears
 * everything and may run only once.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dalvalia.wpsoffice.R;

/**
 * Binds ComprehensiveVideoFragment's views; the three tabs go to onClick(View), the retry button
 * to the no-argument onViewClicked().
 */
public class ComprehensiveVideoFragment_ViewBinding implements Unbinder {
  private ComprehensiveVideoFragment target;

  /**
   * These hold the views whose listeners unbind() must remove. btnRetryView has no fragment field,
   * so this is the only place its view is kept.
   */
  private View kcLbView;
  private View kcDescView;
  private View kcXzView;
  private View btnRetryView;

  @UiThread
  public ComprehensiveVideoFragment_ViewBinding(final ComprehensiveVideoFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // A single lookup serves both the field and the listener. The message names both, so a missing
    // id reports what needed it.
    view = Utils.findRequiredView(source, R.id.kc_lb, "field 'kcLb' and method 'onClick'");
    // castView throws if the view found is not a CheckedTextView, naming the field kcLb.
    target.kcLb = Utils.castView(view, R.id.kc_lb, "field 'kcLb'", CheckedTextView.class);
    kcLbView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped tab is passed on, so onClick can tell kc_lb, kc_desc and kc_xz apart by their
        // views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kc_desc, "field 'kcDesc' and method 'onClick'");
    target.kcDesc = Utils.castView(view, R.id.kc_desc, "field 'kcDesc'", CheckedTextView.class);
    kcDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kc_xz, "field 'kcXz' and method 'onClick'");
    target.kcXz = Utils.castView(view, R.id.kc_xz, "field 'kcXz'", CheckedTextView.class);
    kcXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read and written by the fragment, so they get fields but no listeners.
    target.lbRecycle = Utils.findRequiredViewAsType(source, R.id.lb_recycle, "field 'lbRecycle'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.kcRecycle = Utils.findRequiredViewAsType(source, R.id.kc_recycle, "field 'kcRecycle'", RecyclerView.class);
    target.llChecked = Utils.findRequiredViewAsType(source, R.id.ll_checked, "field 'llChecked'", LinearLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", RelativeLayout.class);
    target.linZb = Utils.findRequiredViewAsType(source, R.id.lin_zb, "field 'linZb'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'noDataDesc'", TextView.class);
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here, because this handler takes no argument; the retry
        // button is its only caller.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveVideoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled here, including the three
    // tabs that also carry listeners.
    target.videoPlayer = null;
    target.kcLb = null;
    target.kcDesc = null;
    target.kcXz = null;
    target.lbRecycle = null;
    target.tvDesc = null;
    target.kcRecycle = null;
    target.llChecked = null;
    target.noNetwork = null;
    target.linZb = null;
    target.noData = null;
    target.noDataDesc = null;

    // Listeners are detached before the view references are dropped.
    kcLbView.setOnClickListener(null);
    kcLbView = null;
    kcDescView.setOnClickListener(null);
    kcDescView = null;
    kcXzView.setOnClickListener(null);
    kcXzView = null;
    btnRetryView.setOnClickListener(null);
    // btnRetryView is unhooked like the tabs, even though it was never a fragment field.
    btnRetryView = null;
  }
}
