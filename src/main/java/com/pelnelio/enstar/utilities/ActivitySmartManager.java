/*
 * Tracks created activities and groups them into numbered tasks so that a whole group can be
 * finished at once. An activity gets a fresh number from startNewTask. updateIntent copies that
 * number into an outgoing intent, and onCreate of the launched activity reads it back through
 * fetchTaskIndex, so both activities share the number. cancelTask then finishes every activity
 * holding the same number, while clearStack finishes everything in the stack list. Each activity's
 * lifecycle must drive the callbacks: onCreate registers it and onDestroy drops it from the list.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Manager to decide Activity behavior on application events.
 * <p/>
 * Organizes sharing task between different activities and cancel this task.
 */
public class ActivitySmartManager implements OnUnloadListener {

    /**
     * Enable logging.
     */
    private static final boolean LOG = true;

    /**
     * Intent extra carrying the task index of the starting activity.
     */
    private static final String EXTRA_TASK_INDEX = "com.xabber.android.data.ActivitySmartManager.EXTRA_TASK_INDEX";

    /**
     * Created eagerly when the class loads, and the private constructor keeps this the only
     * instance.
     */
    private static final ActivitySmartManager instance = new ActivitySmartManager();

    /**
     * A full stack of started activities.
     */
    private final ArrayList<android.app.Activity> activities;

    /**
     * Task index given to the next new task.
     */
    private int nextTaskIndex;

    public static ActivitySmartManager getInstance() {
        return instance;
    }

    private ActivitySmartManager() {
        activities = new ArrayList<>();
        nextTaskIndex = 0;
        // The weak keys let an activity's entry vanish once the activity is garbage collected,
        // because onDestroy only removes it from the list.
        taskIndexes = new WeakHashMap<>();
    }

    /** Task index of each activity. */
    private final WeakHashMap<android.app.Activity, Integer> taskIndexes;

    /**
     * Reads the task index passed in the intent, if any.
     */
    private void fetchTaskIndex(android.app.Activity activity, Intent intent) {
        // -1 marks an intent with no task extra; indexes handed out by startNewTask are counted up
        // from 0.
        int taskIndex = intent.getIntExtra(EXTRA_TASK_INDEX, -1);
        if (taskIndex == -1)
            return;
        taskIndexes.put(activity, taskIndex);

    }
    /**
     * Drops activities that report isFinishing, so the list keeps only live ones; it runs after
     * every add and on both sides of the finish loop in clearStack.
     */
    private void rebuildStack() {
        Iterator<android.app.Activity> activityIterator = activities.iterator();
        while (activityIterator.hasNext()) {
            android.app.Activity activity = activityIterator.next();
            if (activity.isFinishing())
                activityIterator.remove();
        }
    }
    /**
     * Start new task to enable {@link #cancelTask(android.app.Activity)} for this activity.
     *
     */
    public void startNewTask(android.app.Activity activity) {
        // Example: the first call gives index 0 and the next activity passed here gets 1; calling
        // again for the same activity replaces its old index.
        taskIndexes.put(activity, nextTaskIndex);
        nextTaskIndex++;
    }
    public void updateIntent(android.app.Activity activity, Intent intent) {
        // Without an index the intent is left unchanged, so the launched activity joins no task.
        Integer taskIndex = taskIndexes.get(activity);
        if (taskIndex == null)
            return;
        intent.putExtra(EXTRA_TASK_INDEX, taskIndex);
    }
    public void onNewIntent(android.app.Activity activity, Intent intent) {
    }
    public void onResume(android.app.Activity activity) {
    }
    public void onPause(android.app.Activity activity) {
    }
    /**
     * Finishes every activity that shares the task of the given activity,
     * or moves its task to back if it has no task index.
     */
    public void cancelTask(android.app.Activity activity) {
        final Integer taskIndex = taskIndexes.get(activity);

        // An activity outside any task cannot take others with it, so its task is sent to the back
        // instead of being finished.
        if (taskIndex == null) {
            activity.moveTaskToBack(true);
        } else {
            // The scan covers every tracked activity, including the caller itself, so the caller
            // finishes too.
            for (Map.Entry<android.app.Activity, Integer> entry : taskIndexes.entrySet())
                if (taskIndex.equals(entry.getValue()))
                    entry.getKey().finish();
        }
    }
    public void onCreate(android.app.Activity activity) {
        // The activity is added first, then finishing ones are pruned, then its task index is
        // taken from the intent that launched it.
        activities.add(activity);
        rebuildStack();
        fetchTaskIndex(activity, activity.getIntent());

    }
    public void onActivityResult(android.app.Activity activity, int requestCode, int resultCode, Intent data) {
    }
    @Override
    public void onUnload() {
    }
    /**
     * Clear activity stack.
     */
    public void clearStack() {

       rebuildStack();
        // finish() only requests closure; the activities stay in the list until the second
        // rebuildStack sees them as finishing.
        for (android.app.Activity activity : activities) {
            activity.finish();
        }
        rebuildStack();
    }
    public void onDestroy(android.app.Activity activity) {
        // Only the list entry is removed; the task index stays in the weak map until the activity
        // is collected.
        activities.remove(activity);
    }

}
