/*
 * Binds MainFragment1's recycleView field to the RecyclerView with id recycleView in the given
 * view tree, and unbind() clears it. It must be built before unbind() is called, and unbind() may
 * run only once.
 */
package com.dalvalia.wpsoffice.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.wpsoffice.R;

/**
 * Binds MainFragment1's list; the fragment has no bound click handlers.
 */
public class MainFragment1_ViewBinding implements Unbinder {
  private MainFragment1 target;

  @UiThread
  public MainFragment1_ViewBinding(MainFragment1 target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment1 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference means the fragment no longer holds a view from a tree that has been
    // torn down.
    target.recycleView = null;
  }
}
