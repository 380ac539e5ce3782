package g.k.a;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's notch helper (not served): reads the display cutout of the activity's
 * window once it is attached. The result's a says whether there is one, b holds its rects.
 */
public class b {
    private static final b instance = new b();
    
    public static b b() {
        return instance;
    }
    
    public void a(Activity activity) {
    }
    
    public void a(Activity activity, c callback) {
        // The insets are known once the window is attached.
        activity.getWindow().getDecorView().post(() -> {
            d result = new d();
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            result.a = cutout != null;
            result.b = cutout == null ? new ArrayList<>() : cutout.getBoundingRects();
            callback.a(result);
        });
    }
    
    public interface c {
        void a(d result);
    }
    
    public static class d {
        public boolean a;
        public List<Rect> b;
    }
}
