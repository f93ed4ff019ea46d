/*
 * Holds one shared list of activities: MainActivity adds itself on create and asks to be finished
 * on destroy, and the remove-then-finish check means finish runs once per registration.
 */
package activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that registered; finishActivity takes one out and finishes it, once.
 */
public class ActivityCollector {

    private static final ActivityCollector instance = new ActivityCollector();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are kept, since each finishActivity call removes only one entry; an activity
        // added twice is finished again on its second call.
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Close or back, then onDestroy, both call this: only the first one finishes.
        if (activities.remove(activity)) {
            activity.finish();
        }
    }
}
