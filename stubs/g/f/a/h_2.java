package g.f.a;

import android.graphics.Color;
import android.view.Window;

/** Stand-in for the maker's status bar helper (not served): a see-through status bar. */
public class h_2 {
    public static void b(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
