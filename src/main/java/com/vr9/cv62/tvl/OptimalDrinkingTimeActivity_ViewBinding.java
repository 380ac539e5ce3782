/*
 * Binds an OptimalDrinkingTimeActivity to its layout by filling its two image fields from source
 * and sending back-button clicks to onViewClick. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptimalDrinkingTimeActivity_ViewBinding implements Unbinder {
  public OptimalDrinkingTimeActivity target;

  public View viewIvBack;

  @UiThread
  public OptimalDrinkingTimeActivity_ViewBinding(final OptimalDrinkingTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept only so unbind can detach the listener it is about to set.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimalDrinkingTimeActivity target = this.target;
    // Calling unbind twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_back = null;

    // Removing the listener first drops its hold on the target before the view reference is
    // cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
