/*
 * Shows a fixed layout with a status-bar image and a back button that closes the screen.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OptimalDrinkingTimeActivity extends BaseActivity {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @BindView(R.id.iv_back)
    public ImageView iv_back;



    @Override
    public int getLayout() {
        // The layout must contain both bound ids, or binding fails.
        return R.layout.activity_optimal_drinking_time;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(iv_screen);

        addScaleTouch(iv_back);

    }


    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        // The id check keeps finish tied to the back button, even if more ids are routed here
        // later.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
