/*
 * Shows the filtered image that FilterActivity left as PNG bytes in its static resultBytes field,
 * and sizes the view so it keeps the bitmap's aspect ratio. The home button returns result code 1
 * and closes, and FilterActivity.onActivityResult then closes itself too. The back button only
 * closes this screen. Both buttons ignore rapid repeat taps through FilterUtils.isFastClick.
 */
package com.raldator.filter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.filter.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.filter.common.util.FilterUtils;

public class CutPicDoneActivity extends BFYBaseActivity {
private ImageView doneView;
private TextView homeView;
private ImageView backView;

private Bitmap cutBitmap;


@Override
public int getBaseLayout() {
    return R.layout.activity_cut_pic_done;
}

@Override
public void onPrepareCreate() {

}

@Override
public void initBaseView(Bundle savedInstanceState) {
    Log.e("safasfasf","xxxx");
    homeView = findViewById(R.id.tv_home);
    doneView = findViewById(R.id.iv_done);
    backView = findViewById(R.id.iv_back);

    FilterUtils.fitStatusBar(this,findViewById(R.id.iv_screen));
    FilterUtils.addTouchEffect(homeView);

    // Reads the PNG bytes that FilterActivity put in its static field just before starting this
    // screen. After the process was killed they are gone, and the screen closes.
    if (FilterActivity.resultBytes == null) {
        finish();
        return;
    }
    cutBitmap = BitmapFactory.decodeByteArray(FilterActivity.resultBytes, 0, FilterActivity.resultBytes.length);
    int height = cutBitmap.getHeight();
    int width = cutBitmap.getWidth();
    doneView.setImageBitmap(cutBitmap);


    homeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(FilterUtils.isFastClick())return;

            Intent intent = new Intent();
            // Result code 1 is the value FilterActivity.onActivityResult checks before finishing
            // itself, so home also leaves the filter screen.
            setResult(1, intent);
            finish();
        }
    });

    backView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(FilterUtils.isFastClick())return;
            finish();
        }
    });

    // The cast requires the ImageView's parent to be a ConstraintLayout. A 1080x1920 bitmap gives
    // the ratio "1080:1920", so the view's constrained side follows the picture's shape.
    ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) doneView.getLayoutParams();
    Log.e("gfsuywfyut",height+"  "+width);
    layoutParams.dimensionRatio = width+":"+height;
    doneView.setLayoutParams(layoutParams);
}

@Override
public void initAnylayerShow() {

}
}
