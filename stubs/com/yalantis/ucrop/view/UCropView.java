package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ucrop's crop view (not served): an empty frame, as the filter screen crops nothing. */
public class UCropView extends FrameLayout {
    
    /**
     * Inflates no crop image or overlay, unlike uCrop's view.
     */
    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
