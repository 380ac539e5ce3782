package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for GPUImage's lookup filter, on pixels instead of OpenGL ES. The table is a 512x512
 * image of 8x8 tiles of 64x64: blue picks the tile, red the column and green the row. The result
 * is the source mixed with the table's colour by the intensity; with no table the source is kept.
 */
public class GPUImageLookupFilter {
    private Bitmap table;
    private float intensity = 1f;
    
    public void setBitmap(Bitmap bitmap) {
        table = bitmap;
    }
    
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
    
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (table != null) {
            int[] lookup = new int[512 * 512];
            table.getPixels(lookup, 0, 512, 0, 0, 512, 512);
            for (int i = 0; i < pixels.length; i++) {
                int color = pixels[i];
                // Each channel is cut down to one of 64 steps and a single cell is read, unlike
                // GPUImage, whose shader blends the two tiles around the blue value.
                int blue = Color.blue(color) * 63 / 255;
                int x = blue % 8 * 64 + Color.red(color) * 63 / 255;
                int y = blue / 8 * 64 + Color.green(color) * 63 / 255;
                int mapped = lookup[y * 512 + x];
                pixels[i] = Color.argb(Color.alpha(color), mix(Color.red(color), Color.red(mapped)),
                        mix(Color.green(color), Color.green(mapped)), mix(Color.blue(color), Color.blue(mapped)));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
    
    private int mix(int from, int to) {
        return Math.round(from + (to - from) * intensity);
    }
}
