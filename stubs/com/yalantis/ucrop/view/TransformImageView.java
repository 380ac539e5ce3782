package com.yalantis.ucrop.view;

import androidx.annotation.NonNull;

/** Stand-in for ucrop's image view (not served): only its listener type. */
public class TransformImageView {
    
    public interface TransformImageListener {
        void onLoadComplete();
        
        void onLoadFailure(@NonNull Exception e);
        
        void onRotate(float currentAngle);
        
        void onScale(float currentScale);
    }
}
