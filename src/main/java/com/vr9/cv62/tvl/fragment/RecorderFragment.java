/*
 * Offers one button that opens MeetingRecorderActivity and answers its permission requests. The
 * callback passed in forwards each request to PermissionUtil with request code 1085 and reports
 * success to the given result listener. On refusal it shows a toast naming which of the storage
 * and recording permissions are still missing.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.meetingrecorder.ui.MeetingRecorderActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.utils.PermissionUtil;
import com.vr9.cv62.tvl.utils.ToastUtil;

import g.a.b.a.v;
import g.a.b.a.w;

@SuppressLint("NonConstantResourceId")
public class RecorderFragment extends BaseFragment {
    
    
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_start_recorder)
    public TextView tv_start_recorder;
    
    
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        
    }
    
    
    @OnClick(R.id.tv_start_recorder)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_recorder:
                // The scale touch listener is attached on the first click, so the press animation
                // shows only on later touches; each click attaches it again.
                addScaleTouch(tv_start_recorder);
                MeetingRecorderActivity.startActivity(requireContext(), "YOUR_APP_KEY", new v() {
                    @Override
                    public void a(BFYBaseActivity activity, String requestStr, String tips, String[] permission, w resultListener) {
                        PermissionUtil.requestPermission(activity, requestStr, 1085, tips, permission, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                // On refusal resultListener is not called; the user is only told
                                // where to turn the permissions on.
                                if (isSuccess) {
                                    resultListener.onSuccess();
                                } else {
                                    // The names are added in a fixed order, storage then
                                    // recording. With both missing the toast reads
                                    // 请到设置-应用-权限管理中开启存储录音权限, which asks the user to enable them
                                    // under Settings, Apps, Permission management.
                                    String permissions = "";
                                    // Storage counts as missing if either the write or the read
                                    // permission is not granted.
                                    if (!PermissionUtil.hasPermissions(requireContext(), new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    })) {
                                        permissions = permissions + "存储";
                                    }
                                    
                                    
                                    if (!PermissionUtil.hasPermissions(requireContext(), new String[]{
                                            Manifest.permission.RECORD_AUDIO
                                    })) {
                                        permissions = permissions + "录音";
                                    }
                                    
                                    ToastUtil.show(requireContext(), "请到设置-应用-权限管理中开启" + permissions + "权限");
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recorder;
    }
}
