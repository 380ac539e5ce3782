/*
 * Builds a vertical strip with a grade slider above a row of equal-width name labels, and routes
 * every selection through choose. selectedIndex, the labels' selected states and the posted
 * payload are all updated in that one method, so they stay in step. The slider's position is read
 * only inside choose, so moving it posts nothing until the touch ends.
 */
package com.raldator.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldator.filter.R;

import lib.filter.common.util.FilterUtils;
import lib.filter.common.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The filter screen's tools: a grade from 0 to 100 and one entry per FilterUtils.getFilterNames(),
 * index 0 the original. Choosing an entry, or letting go of the grade, posts MessageEvent type 6
 * "index,grade".
 */
public class CutPicToolView extends LinearLayout {
    /**
     * Starts at 100, the full grade.
     */
    public final SeekBar gradeView;
    public final LinearLayout namesView;
    /**
     * Defaults to 0, which matches the label selected at build time, so releasing the slider
     * before any tap posts entry 0 at the new grade.
     */
    public int selectedIndex;
    
    public CutPicToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gradeView = new SeekBar(context);
        gradeView.setMax(100);
        gradeView.setProgress(100);
        gradeView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-posts the current entry so the new grade takes effect. For example, entry 2
                // with the slider released at 40 posts "2,40".
                choose(selectedIndex);
            }
        });
        addView(gradeView);
        namesView = new LinearLayout(context);
        String[] names = FilterUtils.getFilterNames();
        for (int i = 0; i < names.length; i++) {
            TextView nameView = new TextView(context);
            nameView.setText(names[i]);
            nameView.setGravity(Gravity.CENTER);
            nameView.setPadding(0, 32, 0, 32);
            // A state list colour lets setSelected alone change how a label looks.
            nameView.setTextColor(getResources().getColorStateList(R.color.text_selectable, null));
            nameView.setSelected(i == 0);
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            nameView.setOnClickListener(view -> choose(index));
            // Width 0 with weight 1 splits the row evenly among all names.
            namesView.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(namesView);
    }
    
    public void choose(int index) {
        selectedIndex = index;
        // Marks only the chosen label. An index outside 0 to count minus 1 leaves no label
        // selected but is still posted.
        for (int i = 0; i < namesView.getChildCount(); i++) {
            namesView.getChildAt(i).setSelected(i == index);
        }
        EventBus.getDefault().post(new MessageEvent(6, index + "," + gradeView.getProgress()));
    }
}
