/*
 * Binds the fragment's two view fields from the inflated layout and clears them again on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.remembrance.ui.view.MyRemembranceDayView;
import com.vr9.cv62.tvl.R;

public class AnniversariesFragment_ViewBinding implements Unbinder {
    public AnniversariesFragment target;
    
    @UiThread
    public AnniversariesFragment_ViewBinding(AnniversariesFragment target, View source) {
        this.target = target;
        
        // Throws if the id is missing from source or the view has a different type, so a layout
        // change shows up at bind time.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.myRemembranceDayView = Utils.findRequiredViewAsType(source, R.id.myRemembranceDayView, "field 'myRemembranceDayView'", MyRemembranceDayView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        AnniversariesFragment target = this.target;
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.iv_screen = null;
        target.myRemembranceDayView = null;
    }
}
