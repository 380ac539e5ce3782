/*
 * Intro screen for the eight-wonders flow: the start button opens EightWondersResultActivity and
 * the cancel icon closes this screen. EightWondersActivity_ViewBinding fills the public view
 * fields and routes both taps to onViewClick, so the fields and the handler must keep the names
 * and types that class expects.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class EightWondersActivity extends BaseActivity {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @BindView(R.id.iv_cancel)
    public ImageView iv_cancel;
    @BindView(R.id.btn_start)
    public Button btn_start;


    @OnClick({R.id.iv_cancel, R.id.btn_start})
    public void onViewClick(View view) {
        // This switch on resource ids is why NonConstantResourceId is suppressed on the class. Ids
        // other than the two handled ones fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.btn_start:
                // This screen does not finish here, so it stays on the back stack and the result
                // screen's back icon returns to it.
                startActivity(new Intent(this, EightWondersResultActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_eight_wonders;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(iv_screen);

        addScaleTouch(iv_cancel);
        addScaleTouch(btn_start);
    }


}
