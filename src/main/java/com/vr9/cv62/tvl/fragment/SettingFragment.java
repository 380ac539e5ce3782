/*
 * Hosts the settings view: after sizing the top spacer, it passes the app key, launcher icon, a
 * colour resource, the app title and AppConfig.settingConfig to settingView.a.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.AppConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    
    
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.settingView)
    public SettingsView settingView;
    
    
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // The title string 掌上录音机 means pocket voice recorder.
        settingView.a("YOUR_APP_KEY", R.mipmap.ic_launcher_round, R.color.color_ffffff_100, "掌上录音机", AppConfig.settingConfig);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
    
    
}
