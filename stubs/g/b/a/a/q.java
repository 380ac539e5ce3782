package g.b.a.a;

import android.content.res.Resources;

/** Stand-in for the maker's size helper (not served): dp to pixels. */
public class q {
    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
