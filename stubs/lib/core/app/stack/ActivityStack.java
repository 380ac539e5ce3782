package lib.core.app.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's activity stack, which is not served: the open activities in the order
 * they were created, kept by BFYBaseActivity.
 */
public class ActivityStack {
    private static final List<Activity> activityList = new ArrayList<>();
    
    public static void add(Activity activity) {
        activityList.add(activity);
    }
    
    public static void remove(Activity activity) {
        activityList.remove(activity);
    }
    
    public static List<Activity> getActivityList() {
        return activityList;
    }
}
