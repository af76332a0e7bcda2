/*
 * Connects a TitleHodler2's xTitle and xImage fields to the x_title and item_image views inside
 * its row, and nulls both again on unbind. ButterKnife.bind in the holder's constructor creates
 * it.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class ComprehensiveVideoFragment$TitleHodler2_ViewBinding implements Unbinder {
  private ComprehensiveVideoFragment.TitleHodler2 target;

  @UiThread
  public ComprehensiveVideoFragment$TitleHodler2_ViewBinding(ComprehensiveVideoFragment.TitleHodler2 target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the row layout must
    // contain both views.
    target.xTitle = Utils.findRequiredViewAsType(source, R.id.x_title, "field 'xTitle'", CheckedTextView.class);
    target.xImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'xImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveVideoFragment.TitleHodler2 target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTitle = null;
    target.xImage = null;
  }
}
