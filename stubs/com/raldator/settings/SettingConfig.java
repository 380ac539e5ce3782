package com.raldator.settings;

import android.app.Activity;

/** Stand-in for the settings library's configuration (the maker's, not served): the screen that its contact entry opens. */
public class SettingConfig {
    public final Class<? extends Activity> contactUsActivity;
    
    public SettingConfig(Class<? extends Activity> contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }
}
