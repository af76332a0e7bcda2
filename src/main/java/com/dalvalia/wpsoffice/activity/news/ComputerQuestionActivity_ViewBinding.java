/*
 * Binds ComputerQuestionActivity's fields to views in its layout, sends clicks from six views to
 * the activity, and later undoes that wiring. The constructor finds each required view under the
 * source view and assigns nine fields on the target. It sends every click to the one
 * target.onViewClicked, which must tell the views apart by id. It keeps its own references to the
 * six clickable views so that unbind, which may run only once and only after the constructor, can
 * detach their listeners.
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

import com.dalvalia.wpsoffice.R;

public class ComputerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
   * already cleared.
   */
  private ComputerQuestionActivity target;

  /**
   * The clickable views are kept here apart from the target's fields because four of them (the two
   * copy links, the pay button and back) have no field on the target, yet unbind still needs them
   * to remove listeners.
   */
  private View viewLlPay;

  private View viewComputerPlay;

  private View viewCopyLink360;

  private View viewCopyLinkBaiDu;

  private View viewBtnPay;

  private View viewBack;

  @UiThread
  public ComputerQuestionActivity_ViewBinding(ComputerQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComputerQuestionActivity_ViewBinding(ComputerQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the binding in that error message.
    target.tv360Code = Utils.findRequiredViewAsType(source, R.id.tv360Code, "field 'tv360Code'", TextView.class);
    target.tvBaiDuCode = Utils.findRequiredViewAsType(source, R.id.tvBaiDuCode, "field 'tvBaiDuCode'", TextView.class);
    target.tvComputerFun2 = Utils.findRequiredViewAsType(source, R.id.tvComputerFun2, "field 'tvComputerFun2'", TextView.class);
    target.tvComputerFun4 = Utils.findRequiredViewAsType(source, R.id.tvComputerFun4, "field 'tvComputerFun4'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // A single lookup serves both the field and the click handler: the view is found once, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    viewLlPay = view;
    // Each of the six listeners forwards the tapped view to the same onViewClicked; the debouncing
    // listener ignores taps that come in before the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.computer_play, "field 'computerPlay' and method 'onViewClicked'");
    target.computerPlay = Utils.castView(view, R.id.computer_play, "field 'computerPlay'", ImageView.class);
    viewComputerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; unlike computerPlay it gets no click listener.
    target.relComputerPlay = Utils.findRequiredViewAsType(source, R.id.rel_computer_play, "field 'relComputerPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCopyLink360, "method 'onViewClicked'");
    viewCopyLink360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyLinkBaiDu, "method 'onViewClicked'");
    viewCopyLinkBaiDu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComputerQuestionActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv360Code = null;
    target.tvBaiDuCode = null;
    target.tvComputerFun2 = null;
    target.tvComputerFun4 = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;
    target.llPay = null;
    target.computerPlay = null;
    target.relComputerPlay = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from the views.
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewComputerPlay.setOnClickListener(null);
    viewComputerPlay = null;
    viewCopyLink360.setOnClickListener(null);
    viewCopyLink360 = null;
    viewCopyLinkBaiDu.setOnClickListener(null);
    viewCopyLinkBaiDu = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
