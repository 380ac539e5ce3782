/*
 * Shows the remembrance-day view below a top spacer: finishCreateView sizes iv_screen, then passes
 * the host activity and an app key to myRemembranceDayView.a.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.remembrance.ui.view.MyRemembranceDayView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class AnniversariesFragment extends BaseFragment {
    
    
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.myRemembranceDayView)
    public MyRemembranceDayView myRemembranceDayView;
    
    
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // The cast requires the host activity to be a BFYBaseActivity; any other host throws
        // ClassCastException.
        myRemembranceDayView.a((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY");
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_anniversaries;
    }
    
    
}
