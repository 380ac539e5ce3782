/*
 * Looks up the nine view fields of RecommendedDailyFragment by id in the inflated layout, checking
 * each type. unbind nulls them all so the fragment no longer refers to the old view tree.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class RecommendedDailyFragment_ViewBinding implements Unbinder {
    public RecommendedDailyFragment target;
    
    @UiThread
    public RecommendedDailyFragment_ViewBinding(RecommendedDailyFragment target, View source) {
        this.target = target;
        
        // Each lookup throws if the id is missing from source or the view has another type, naming
        // the field in the message. The first failure stops binding and leaves the later fields
        // unset.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_bg_top = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'iv_bg_top'", ImageView.class);
        target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
        target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
        target.tv_click_view = Utils.findRequiredViewAsType(source, R.id.tv_click_view, "field 'tv_click_view'", TextView.class);
        target.tv_health = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tv_health'", TextView.class);
        target.tv_four_seasons = Utils.findRequiredViewAsType(source, R.id.tv_four_seasons, "field 'tv_four_seasons'", TextView.class);
        target.tv_wonders = Utils.findRequiredViewAsType(source, R.id.tv_wonders, "field 'tv_wonders'", TextView.class);
        target.tv_drinking_water = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water, "field 'tv_drinking_water'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        RecommendedDailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;
        
        // Every field bound in the constructor is cleared here, so a field added to one list must
        // be added to the other.
        target.iv_screen = null;
        target.iv_bg_top = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;
        target.tv_click_view = null;
        target.tv_health = null;
        target.tv_four_seasons = null;
        target.tv_wonders = null;
        target.tv_drinking_water = null;
    }
}
