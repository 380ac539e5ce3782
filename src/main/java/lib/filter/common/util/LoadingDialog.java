/*
 * A modal dialog built in code from a row holding a spinner and a text view. The caller sets the
 * text through messageView, then shows the dialog and dismisses it when done.
 */
package lib.filter.common.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, shown while the filter screen saves its result.
 */
public class LoadingDialog extends Dialog {
    /**
     * Public so callers can set the message and tests can read it back.
     */
    public TextView messageView;
    
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(32, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // The back key and outside taps cannot close it, so only the code that showed it can
        // dismiss it.
        setCancelable(false);
    }
}
