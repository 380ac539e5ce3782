package com.raldator.remembrance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Stand-in for the maker's anniversaries view, which is not served: it shows that it has been set
 * up for its activity and keeps no anniversaries.
 */
public class MyRemembranceDayView extends TextView {
    public BFYBaseActivity activity;
    
    public MyRemembranceDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void a(BFYBaseActivity activity, String appKey) {
        this.activity = activity;
        setText("纪念日\n还没有纪念日");
    }
}
