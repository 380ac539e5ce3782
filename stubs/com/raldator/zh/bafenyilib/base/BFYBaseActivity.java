package com.raldator.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import lib.core.app.stack.ActivityStack;

/**
 * Stand-in for the maker's base activity, which is not served: it runs the hooks in order
 * (onPrepareCreate, the layout, ButterKnife, initBaseView, initAnylayerShow), keeps the activity
 * stack, and only records the swipe-back setting, as SwipeBackLayout is not served either.
 */
public abstract class BFYBaseActivity extends FragmentActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();
    
    public abstract void onPrepareCreate();
    
    public abstract int getBaseLayout();
    
    public abstract void initBaseView(Bundle savedInstanceState);
    
    public abstract void initAnylayerShow();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        PreferenceUtil.init(this);
        ActivityStack.add(this);
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
    
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
    
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
    
    /** A white status bar with dark icons. */
    public void setBarForWhite() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    
    public static class SwipeBackLayout {
        public boolean enableGesture = true;
        
        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
