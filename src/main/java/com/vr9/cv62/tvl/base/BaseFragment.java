/*
 * Provides the activity base's helpers for fragments built on BFYBaseFragment: the layout from
 * getLayoutId is inflated in onCreateView, and initBaseView hands over to finishCreateView for
 * subclass setup. Event handling differs from the activity: a fragment holds a single listener,
 * set only by the call that first registers it with EventBus, and it unregisters in onDestroy
 * rather than onDestroyView. Clicks are wired through the host activity's views. The top spacer
 * height shares the "screenTopH" preference with activities.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.utils.event.MessageEvent;

import g.b.a.a.q;
import g.k.a.b;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {
    /**
     * Set only by the first createEventBus call; while the fragment is registered, every
     * MessageEvent goes to it.
     */
    public OnEventBusListener onEventBusListener;
    
    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
    
    @LayoutRes
    public abstract int getLayoutId();
    
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }
    
    /**
     * Separate from BaseActivity.lastClickTime but shared by all fragment subclasses, so a click
     * accepted in one fragment blocks clicks in any other for 500 ms.
     */
    public static long lastClickTime;
    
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
     * Looks each id up through requireActivity() rather than the fragment's own view, so the host
     * must be attached and the fragment's views must already be in its hierarchy.
     */
    public void addClick(@IdRes int[] ids, ClickListener listener) {
        for (int id : ids) {
            requireActivity().findViewById(id).setOnClickListener(v -> listener.onClick(v));
        }
    }
    
    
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
                // Returning false keeps the view's click handling working.
                return false;
            }
        });
    }
    
    /**
     * A call made while already registered is ignored, listener included, so the first listener
     * stays.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }
    
    
    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }
    
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
    }
    
    public abstract void finishCreateView(Bundle savedInstanceState);
    
    
    /**
     * Static, so it can be called without a fragment instance; the event reaches every registered
     * subscriber, activities included.
     */
    public static void postEventBus(int id, Object data) {
        EventBus.getDefault().post(new MessageEvent(id, data));
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs only after registration, and registration always sets the listener, so it is
        // non-null unless null was passed in.
        onEventBusListener.onMessageEvent(event);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    /**
     * Same logic and preference key as BaseActivity.setStatusHeight, queried through the host
     * activity; a height cached by either one is reused by both.
     */
    public void setStatusHeight(View status) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = status.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            status.setLayoutParams(layoutParams);
        } else {
            b.b().a(requireActivity());
            b.b().a(requireActivity(), result -> {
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
    public void onDestroy() {
        super.onDestroy();
        // Guarded because only fragments that called createEventBus are registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
