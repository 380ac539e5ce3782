package g.a.b.a;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Stand-in for the meeting recorder's permission request hook (the maker's, not served): the
 * recorder asks through it and goes on once resultListener.onSuccess() runs.
 */
public interface v {
    void a(BFYBaseActivity activity, String requestStr, String tips, String[] permission, w resultListener);
}
