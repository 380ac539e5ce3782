/*
 * Drives a four-tab recommendation screen. Each tab click restyles the header image, the two
 * captions and the action button, highlights that tab and records its position in selectedIndex.
 * Pressing the action button then opens the activity that matches the stored index.
 * finishCreateView sets the top spacer height, wires all five clicks through one listener and adds
 * the press animation to the button.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.EightWondersActivity;
import com.vr9.cv62.tvl.FourSeasonsTimeActivity;
import com.vr9.cv62.tvl.HealthPsychologyActivity;
import com.vr9.cv62.tvl.OptimalDrinkingTimeActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class RecommendedDailyFragment extends BaseFragment {
    
    
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_bg_top)
    public ImageView iv_bg_top;
    @BindView(R.id.tv_tip1)
    public TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    public TextView tv_tip2;
    @BindView(R.id.tv_click_view)
    public TextView tv_click_view;
    @BindView(R.id.tv_health)
    public TextView tv_health;
    @BindView(R.id.tv_four_seasons)
    public TextView tv_four_seasons;
    @BindView(R.id.tv_wonders)
    public TextView tv_wonders;
    @BindView(R.id.tv_drinking_water)
    public TextView tv_drinking_water;
    
    
    /**
     * Position of the current tab: 0 health, 1 four seasons, 2 wonders, 3 drinking water. Because
     * it starts at 0, pressing the button before choosing a tab opens HealthPsychologyActivity.
     */
    public int selectedIndex = 0;
    
    
    public final void initTabClick() {
        // One listener handles the four tabs and the action button, branching on the clicked
        // view's id.
        addClick(new int[]{R.id.tv_health, R.id.tv_four_seasons, R.id.tv_wonders, R.id.tv_drinking_water, R.id.tv_click_view}, view -> {
            // Shares the fragment-wide 500 ms window, so a tab tapped right after the previous
            // accepted click is ignored and the old selection stays.
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.tv_health://健康心理
                    iv_bg_top.setImageResource(R.mipmap.bg_recommend_health);
                    tv_tip1.setText("全民心理");
                    tv_tip2.setText("给你情绪自由");
                    tv_click_view.setBackgroundResource(R.drawable.bg_btn_health);
                    tv_health.setBackgroundResource(R.mipmap.bg_choose_item_select);
                    // Clearing the other three backgrounds keeps exactly one tab highlighted; each
                    // case clears the three tabs it does not select.
                    tv_four_seasons.setBackground(null);
                    tv_wonders.setBackground(null);
                    tv_drinking_water.setBackground(null);
                    
                    // Each branch stores the index that the button case maps back to an activity,
                    // so changing the tab order means updating both places.
                    selectedIndex = 0;
                    break;
                case R.id.tv_four_seasons://时光四季
                    iv_bg_top.setImageResource(R.mipmap.bg_four_seasons);
                    tv_tip1.setText("时光四季");
                    tv_tip2.setText("了解时令划分");
                    tv_click_view.setBackgroundResource(R.drawable.bg_btn_four_seasons);
                    tv_four_seasons.setBackgroundResource(R.mipmap.bg_choose_item_select);
                    tv_health.setBackground(null);
                    tv_wonders.setBackground(null);
                    tv_drinking_water.setBackground(null);
                    
                    selectedIndex = 1;
                    break;
                case R.id.tv_wonders://天下奇观
                    iv_bg_top.setImageResource(R.mipmap.bg_wonders);
                    tv_tip1.setText("天下奇观");
                    tv_tip2.setText("领略古老文明");
                    tv_click_view.setBackgroundResource(R.drawable.bg_btn_wonders);
                    tv_wonders.setBackgroundResource(R.mipmap.bg_choose_item_select);
                    tv_health.setBackground(null);
                    tv_four_seasons.setBackground(null);
                    tv_drinking_water.setBackground(null);
                    
                    selectedIndex = 2;
                    break;
                case R.id.tv_drinking_water://饮水学问
                    iv_bg_top.setImageResource(R.mipmap.bg_drink_water);
                    tv_tip1.setText("饮水学问");
                    tv_tip2.setText("避免喝水误区");
                    tv_click_view.setBackgroundResource(R.drawable.bg_btn_drink_water);
                    tv_drinking_water.setBackgroundResource(R.mipmap.bg_choose_item_select);
                    tv_health.setBackground(null);
                    tv_four_seasons.setBackground(null);
                    tv_wonders.setBackground(null);
                    
                    selectedIndex = 3;
                    break;
                case R.id.tv_click_view:
                    // An index outside 0 to 3 starts nothing.
                    switch (selectedIndex) {
                        case 0:
                            startActivity(new Intent(requireActivity(), HealthPsychologyActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(requireActivity(), FourSeasonsTimeActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(requireActivity(), EightWondersActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(requireActivity(), OptimalDrinkingTimeActivity.class));
                            break;
                    }
                    break;
            }
        });
    }
    
    
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        initTabClick();
        // Adds only the scale animation; its touch listener returns false, so the click listener
        // set above still fires.
        addScaleTouch(tv_click_view);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommended_daily;
    }
    
    
}
