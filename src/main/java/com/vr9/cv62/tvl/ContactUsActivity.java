package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;


    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);

        // The text is fixed in code, so whatever the layout holds for tv_copyright is overwritten
        // each time the screen is created.
        tv_copyright.setText("Copyright © Example Software Co., Ltd.");
    }




    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is listed in the annotation, so the id check guards against ids added to it
        // later.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
