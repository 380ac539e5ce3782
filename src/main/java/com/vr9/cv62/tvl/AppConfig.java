/*
 * Holds the app-wide settings configuration in one static field, created when the class first
 * loads.
 */
package com.vr9.cv62.tvl;

import com.raldator.settings.SettingConfig;

public class AppConfig {
    /**
     * Handed to the settings view, which opens ContactUsActivity from its contact entry.
     */
    public static SettingConfig settingConfig = new SettingConfig(ContactUsActivity.class);
}
