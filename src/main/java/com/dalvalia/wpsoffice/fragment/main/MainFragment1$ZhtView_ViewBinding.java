/*
 * Fills the five view fields of a MainFragment1.ZhtView from ids in its item view, and clears them
 * again on unbind. The constructor stores the holder, and unbind uses that stored reference both
 * as its guard and as the object it empties.
 */
package com.dalvalia.wpsoffice.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

public class MainFragment1$ZhtView_ViewBinding implements Unbinder {
  private MainFragment1.ZhtView target;

  @UiThread
  public MainFragment1$ZhtView_ViewBinding(MainFragment1.ZhtView target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if source lacks the id or the view is not of the given
    // class, and names the field in the message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.relZht = Utils.findRequiredViewAsType(source, R.id.rel_zht, "field 'relZht'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment1.ZhtView target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.tvSum = null;
    target.tvColor = null;
    target.relZht = null;
  }
}
