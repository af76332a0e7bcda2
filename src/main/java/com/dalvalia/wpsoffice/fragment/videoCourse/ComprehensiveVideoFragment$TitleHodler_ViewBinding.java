/*
 * Connects a TitleHodler's mTvTitle and xRecycle fields to the tv_title and x_recycle views of its
 * row, and nulls them again on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class ComprehensiveVideoFragment$TitleHodler_ViewBinding implements Unbinder {
  private ComprehensiveVideoFragment.TitleHodler target;

  @UiThread
  public ComprehensiveVideoFragment$TitleHodler_ViewBinding(
      ComprehensiveVideoFragment.TitleHodler target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup throw when
    // the row is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CheckedTextView.class);
    target.xRecycle = Utils.findRequiredViewAsType(source, R.id.x_recycle, "field 'xRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveVideoFragment.TitleHodler target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.xRecycle = null;
  }
}
