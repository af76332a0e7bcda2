/*
 * Binds EditUserInfoActivity's title and input fields and sends clicks on the back and confirm
 * views to its onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View viewBack;

  private View viewTvBtn;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searches from the decor view, so setContentView must have run first; the activity binds only
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id or the view is of another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.edFun = Utils.findRequiredViewAsType(source, R.id.edFun, "field 'edFun'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtn, "method 'onViewClicked'");
    viewTvBtn = view;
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
    EditUserInfoActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.edFun = null;

    // Detaching the listeners drops the views' references to the captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
