/*
 * Links a HealthPsychologyActivity to its inflated views. The constructor resolves iv_screen,
 * iv_cancel and btn_start by id, stores them in the activity, and routes taps on the cancel icon
 * and start button to onViewClick. The clicked views are held here so unbind can strip their
 * listeners and release all references. unbind may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthPsychologyActivity_ViewBinding implements Unbinder {
  public HealthPsychologyActivity target;

  public View viewIvCancel;

  public View viewBtnStart;

  @UiThread
  public HealthPsychologyActivity_ViewBinding(final HealthPsychologyActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if iv_screen is absent or not an ImageView, so layout mismatches
    // show up at bind time rather than as a later null.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    viewBtnStart = view;
    // The debouncing listener discards a repeat tap that arrives before the earlier one is
    // handled, so a double tap cannot open the result screen twice.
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
    HealthPsychologyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind throws at the check above
    // instead of acting on nulled views.
    this.target = null;

    target.iv_screen = null;
    target.iv_cancel = null;
    target.btn_start = null;

    // The listeners capture target, so they are cleared to let the activity be released along with
    // its views.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
