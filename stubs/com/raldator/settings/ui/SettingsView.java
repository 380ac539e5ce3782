package com.raldator.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.settings.SettingConfig;

/**
 * Stand-in for the maker's settings view, which is not served: it shows the app's icon and name on
 * its colour, and a contact entry that opens the screen its SettingConfig names.
 */
public class SettingsView extends LinearLayout {
    
    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
    
    public void a(String appKey, int iconRes, int colorRes, String appName, SettingConfig settingConfig) {
        setBackgroundColor(getResources().getColor(colorRes, null));
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(iconRes);
        addView(iconView);
        TextView nameView = new TextView(getContext());
        nameView.setText(appName);
        nameView.setTextColor(Color.BLACK);
        addView(nameView);
        TextView contactView = new TextView(getContext());
        contactView.setText("联系我们");
        contactView.setTextColor(Color.BLACK);
        contactView.setPadding(0, 48, 0, 48);
        contactView.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), settingConfig.contactUsActivity)));
        addView(contactView);
    }
}
