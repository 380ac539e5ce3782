package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Stand-in for GPUImage, which draws with OpenGL ES (a renderer that Robolectric can't run): the
 * lookup filter works on the bitmap's pixels instead.
 */
public class GPUImage {
    private Bitmap image;
    private GPUImageLookupFilter filter;
    
    public GPUImage(Context context) {
    }
    
    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }
    
    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }
    
    /**
     * Throws before setFilter, unlike GPUImage, which starts with a pass-through filter.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(image);
    }
}
