/*
 * Supplies shared scaffolding for the app's activities on top of BFYBaseActivity: subclasses give
 * a layout through getLayout and set up views in initView, which initBaseView calls after keeping
 * the screen on. The activity registers itself on the default EventBus and passes each
 * MessageEvent to a list of listeners. The listener added here finishes every non-splash activity
 * on event id 1. Helpers cover click debouncing, click wiring by id, a press-scale animation and
 * sizing a top spacer view from a cached height.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.utils.event.MessageEvent;

import g.b.a.a.q;
import g.f.a.h_2;
import g.k.a.b;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Listeners run in insertion order for every MessageEvent this activity receives;
     * createEventBus appends and nothing removes, so a listener added twice runs twice.
     */
    public ArrayList<OnEventBusListener> onEventBusListeners = new ArrayList<>();
    
    
    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
    
    @LayoutRes
    public abstract int getLayout();
    
    
    @Override
    public void onPrepareCreate() {
    
    }
    
    /**
     * Static, so one timestamp is shared by every BaseActivity subclass: a click accepted in one
     * screen suppresses clicks in another for 500 ms.
     */
    public static long lastClickTime;
    
    /**
     * Returns true when less than 500 ms have passed since the last accepted click, and stores the
     * time only for accepted clicks. Example: after a click accepted at 1000, a click at 1300
     * returns true and leaves 1000; a click at 1600 returns false and stores 1600. Because of
     * Math.abs, a clock set back by under 500 ms also counts as fast.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    
    public interface ClickListener {
        void onClick(View view);
    }
    
    /**
     * Each id must resolve in this activity's current content, since the result of findViewById is
     * used without a null check.
     */
    public void addClick(@IdRes int[] ids, ClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(v -> listener.onClick(v));
        }
    }
    
    
    /**
     * Shrinks the view to 92% on press and restores it on release or cancel, taking 50 ms each
     * way.
     */
    public void addScaleTouch(View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50).start();//设置缩放
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1).scaleY(1).setDuration(50).start();//设置缩放
                        break;
                }
                // Not consuming the event lets the view's normal click handling still run after
                // the animation starts.
                return false;
            }
        });
    }
    
    /**
     * The guard lets several calls share one EventBus subscription, while each call still adds its
     * listener.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onEventBusListeners.add(onEventBusListener);
    }
    
    @Override
    public void initAnylayerShow() {
    
    }
    
    /**
     * Uses the "screenTopH" preference as the view's height when it is positive. Otherwise it
     * queries through b.b(), and in the callback it uses the bottom of the first entry of result.b
     * when result.a holds and the list is non-empty, else q.a(10.0f). Either value is cached, so
     * later screens take the first branch; a cached 0 sends the next call back to the query.
     */
    public void setStatusHeight(View status) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = status.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            status.setLayoutParams(layoutParams);
        } else {
            b.b().a(this);
            b.b().a(this, result -> {
                ViewGroup.LayoutParams layoutParams = status.getLayoutParams();
                if (result.a && result.b.size() > 0) {
                    layoutParams.height = result.b.get(0).bottom;
                    
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", q.a(10.0f));
                    layoutParams.height = q.a(10.0f);
                }
                status.setLayoutParams(layoutParams);
            });
        }
    }
    
    @Override
    public int getBaseLayout() {
        return getLayout();
    }
    
    /**
     * initView runs before the finishing listener is added, so listeners a subclass registers
     * there are called before it.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不灭屏
        initView(savedInstanceState);
        
        getSwipeBackLayout();
        h_2.b(getWindow());
        
        // Posting id 1, for example postEventBus(1, null), closes every registered activity except
        // SplashActivity.
        createEventBus(event -> {
            if (event.getId() == 1) {
                if (!(BaseActivity.this instanceof SplashActivity)) {
                    finish();
                }
            }
            
        });
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    public abstract void initView(Bundle savedInstanceState);
    
    
    public void postEventBus(int id, Object data) {
        EventBus.getDefault().post(new MessageEvent(id, data));
    }
    
    /**
     * Delivered on the main thread, so listeners may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        for (int i = 0; i < onEventBusListeners.size(); i++) {
            onEventBusListeners.get(i).onMessageEvent(event);
        }
    }
    
    /**
     * Unregistering keeps the bus from holding the destroyed activity; the check covers activities
     * that never called createEventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
