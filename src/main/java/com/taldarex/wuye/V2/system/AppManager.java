/*
 * A singleton that tracks activities as they register, so that all of them can be finished at
 * once.
 */
package com.taldarex.wuye.V2.system;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities so the app can close them all.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Used as an ordered list; addActivity keeps each activity in it only once.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Forgets the activity and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        // remove returns false for an activity that is not tracked, so such an activity is not
        // finished here.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Loops over a copy of the stack, finishes those not already finishing, then empties the
        // stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * The context is not used; exiting only finishes every tracked activity.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
