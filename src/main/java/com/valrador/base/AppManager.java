package com.valrador.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 类 描 述 : Activity 栈管理
 * Every screen registers itself in onCreate and closes through finishActivity. Entries that are
 * already finishing (closed by the system back key) are dropped whenever the stack is touched.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        removeFinished();
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束调用者所在的Activity: an Activity is finished itself; any other caller (a click
     * listener's this) finishes the current, topmost open Activity.
     */
    public void finishActivity(Object caller) {
        if (caller instanceof Activity) {
            finishActivity((Activity) caller);
            return;
        }
        removeFinished();
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    private void removeFinished() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.isFinishing()) {
                activityStack.remove(activity);
            }
        }
    }
}
