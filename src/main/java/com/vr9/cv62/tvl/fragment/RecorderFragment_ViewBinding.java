/*
 * Binds RecorderFragment's two views and routes clicks on the start button to onViewClick; unbind
 * clears the fields and detaches the click listener.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class RecorderFragment_ViewBinding implements Unbinder {
    public RecorderFragment target;
    
    /**
     * Kept so unbind can remove the click listener after the target's fields are nulled.
     */
    public View startRecorderView;
    
    @UiThread
    public RecorderFragment_ViewBinding(RecorderFragment target, View source) {
        this.target = target;
        
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.tv_start_recorder, "field 'tv_start_recorder' and method 'onViewClick'");
        target.tv_start_recorder = Utils.castView(view, R.id.tv_start_recorder, "field 'tv_start_recorder'", TextView.class);
        startRecorderView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a double tap normally triggers a single onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View clickedview) {
                target.onViewClick(clickedview);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        RecorderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.iv_screen = null;
        target.tv_start_recorder = null;
        
        startRecorderView.setOnClickListener(null);
        startRecorderView = null;
    }
}
