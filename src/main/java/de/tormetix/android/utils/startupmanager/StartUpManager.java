/*
 * Runs startup tasks in numbered queues. Tasks within one queue run one after another, while
 * runAll starts the first task of every queue at once on the shared thread pool, so separate
 * queues run side by side. Each task reports back through onTaskFinished, which either starts the
 * next task in that queue or marks the queue done and, once every queue is done, calls the
 * listener. All tasks must be added before runAll, because runAll only starts what is already
 * queued.
 */
package de.tormetix.android.utils.startupmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.VisibleForTesting;
import android.util.SparseArray;

import de.tormetix.android.async.AbstractStartupAsyncTask;

import java.util.ArrayList;

public class StartUpManager implements AbstractStartupAsyncTask.OnAsyncTaskFinishedListener {

    @VisibleForTesting
    SparseArray<ArrayList<AbstractStartupAsyncTask>> taskHolder;
    @SuppressLint("UseSparseArrays")
    private SparseArray<Boolean> taskInQueueFinished;
    private StartUpProgressListener mStartUpProgressListener;

    public StartUpManager(StartUpProgressListener startUpProgressListener) {
        taskHolder = new SparseArray<>();
        taskInQueueFinished = new SparseArray<>();
        mStartUpProgressListener = startUpProgressListener;
    }

    public void addAsyncTaskToQueue(AbstractStartupAsyncTask task, int queueNumber) {
        ArrayList<AbstractStartupAsyncTask> arrayList = taskHolder.get(queueNumber);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        arrayList.add(task);

        task.setOnAsyncTaskFinishedListener(this);
        task.setQueueNumber(queueNumber);
        taskHolder.put(queueNumber, arrayList);

        // Every addition resets the queue's flag to false, so a queue counts as unfinished until
        // its last added task reports back.
        taskInQueueFinished.put(queueNumber, false);
    }

    public void runAll(Context context) {
        // SparseArray keeps its keys in ascending order, so queues are started by increasing queue
        // number.
        for (int i = 0; i < taskHolder.size(); i++) {
            AbstractStartupAsyncTask abstractStartupAsyncTask = taskHolder.valueAt(i).get(0);
            abstractStartupAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        }
    }

    /**
     * set queue status as done and run next task
     */
    @Override
    public void onTaskFinished(AbstractStartupAsyncTask startupAsyncTask, int queueNumber, Context context) {

        ArrayList<AbstractStartupAsyncTask> arrayList = taskHolder.get(queueNumber);
        int indexOfTask = arrayList.indexOf(startupAsyncTask);
        // Example: for a queue holding [A, B], A finishes at index 0 and 0 + 1 is not 2, so B
        // starts; B finishes at index 1 and 1 + 1 equals 2, so the queue is flagged done.
        if (areAllTasksInQueueFinished(arrayList, indexOfTask)) {

            taskInQueueFinished.put(queueNumber, true);

            if (areAllTasksInEachQueueAreFinished())
            {
                mStartUpProgressListener.onStartUpFinished();
            }
        } else {
            AbstractStartupAsyncTask nextAsyncTask = arrayList.get(indexOfTask + 1);
            nextAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        }
    }

    private boolean areAllTasksInQueueFinished(ArrayList<AbstractStartupAsyncTask> arrayList, int indexOfTask) {
        return indexOfTask + 1 == arrayList.size();
    }

    private boolean areAllTasksInEachQueueAreFinished()
    {
        boolean result = false;

        // If no queue has been added, the loop is skipped and true is returned.
        for (int i = 0; i < taskInQueueFinished.size(); i++) {

            // We do not check for empty queues but rather only for queus that dont have all tasks finished
            // This means empty queues should never exist
            if (!taskInQueueFinished.valueAt(i))
                return result;
        }

        result = true;

        return result;
    }

    public interface StartUpProgressListener {
        void onStartUpFinished();
    }

}
