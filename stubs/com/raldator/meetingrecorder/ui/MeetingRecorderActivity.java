package com.raldator.meetingrecorder.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import g.a.b.a.v;

/**
 * Stand-in for the maker's meeting recorder, which is not served: it opens, asks the v that it was
 * given for the storage and record-audio permissions, and shows that it goes on once the
 * permissions are granted. It records nothing.
 */
public class MeetingRecorderActivity extends BFYBaseActivity {
    private static v permissionRequest;
    
    public boolean recording;
    
    public static void startActivity(Context context, String appKey, v permissionRequest) {
        MeetingRecorderActivity.permissionRequest = permissionRequest;
        context.startActivity(new Intent(context, MeetingRecorderActivity.class));
    }
    
    @Override
    public int getBaseLayout() {
        return android.R.layout.simple_list_item_1;
    }
    
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        TextView stateView = findViewById(android.R.id.text1);
        stateView.setText("会议录音：等待权限");
        permissionRequest.a(this, "meeting_recorder", "存储权限：用于保存录音文件\n录音权限：用于录制会议声音",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                () -> {
                    recording = true;
                    stateView.setText("会议录音：录音中");
                });
    }
    
    @Override
    public void onPrepareCreate() {
    }
    
    @Override
    public void initAnylayerShow() {
    }
}
