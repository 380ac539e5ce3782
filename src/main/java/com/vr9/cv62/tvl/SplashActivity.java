/*
 * Adds all four fragments to one container once, then switches tabs by showing one fragment and
 * hiding the rest. Each fragment therefore keeps its views and state while hidden instead of being
 * rebuilt. tabIds and fragments are parallel arrays: position i in one belongs with position i in
 * the other.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.AnniversariesFragment;
import com.vr9.cv62.tvl.fragment.RecommendedDailyFragment;
import com.vr9.cv62.tvl.fragment.RecorderFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

/**
 * The launcher screen. It hosts the four tab fragments and shows the one whose tab is selected,
 * the recommended tab first. An event with id 1 leaves it open.
 */
public class SplashActivity extends BaseActivity {
    /**
     * The tab bar's views, in the order of the fragments they show.
     */
    public final int[] tabIds = {R.id.tv_tab_recommended, R.id.tv_tab_anniversaries, R.id.tv_tab_recorder, R.id.tv_tab_setting};
    /**
     * Must keep the same order as tabIds; reordering one array alone would pair tabs with the
     * wrong fragment.
     */
    public final Fragment[] fragments = {new RecommendedDailyFragment(), new AnniversariesFragment(), new RecorderFragment(), new SettingFragment()};
    
    
    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }
    
    
    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitNow attaches the fragments synchronously, so the showTab call below finds all of
        // them already added.
        transaction.commitNow();
        
        addClick(tabIds, view -> showTab(view.getId()));
        // Without this first call all four fragments would stay visible, stacked in the container.
        showTab(R.id.tv_tab_recommended);
    }
    
    
    public void showTab(@IdRes int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            // Only the matching tab view is selected. An id that belongs to no tab unselects every
            // tab and hides every fragment.
            findViewById(tabIds[i]).setSelected(tabIds[i] == tabId);
            if (tabIds[i] == tabId) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Committed synchronously, so the visible fragment has changed by the time showTab
        // returns.
        transaction.commitNow();
    }
}
