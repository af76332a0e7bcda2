/*
 * Wires the settings activity's login container and six clickable views, found under a root view,
 * so that every click reaches onViewClicked through a debouncing listener. Construction must come
 * after the layout exists, since each lookup demands its view. unbind clears the activity field
 * and all six listeners and may be called just once.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  private View backView;

  private View aboutUsView;

  private View privacyPolicyView;

  private View userAgreementView;

  private View cancellationView;

  private View exitView;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // With no root given, the window's decor view is used, so setContentView has to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // This lookup fails with an exception if the id is missing or the view is not a LinearLayout;
    // the quoted string names the field in that message.
    target.linerIsLogin = Utils.findRequiredViewAsType(source, R.id.liner_is_login, "field 'linerIsLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Each clickable view is stored so unbind can remove its listener afterwards.
    backView = view;
    // The debouncing listener drops repeat taps that arrive before the first has been handled.
    // Without it, one fast double tap could open two dialogs or two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before anything else, so no later step can reach the activity
    // through this binding.
    this.target = null;

    target.linerIsLogin = null;

    // Detaching the listeners keeps a late tap from reaching the activity after its fields have
    // been nulled.
    backView.setOnClickListener(null);
    backView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
