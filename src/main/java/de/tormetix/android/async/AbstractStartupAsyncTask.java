/*
 * Runs a startup step in the background from a Context passed as the first execute argument, then
 * reports completion with a queue number. Subclasses implement doInBackground(Context). The base
 * keeps that Context and passes it to the finish listener on the main thread.
 */
package de.tormetix.android.async;

import android.content.Context;
import android.os.AsyncTask;

public abstract class AbstractStartupAsyncTask<T> extends AsyncTask<Object, Void, T> {

    public interface OnAsyncTaskFinishedListener {
        void onTaskFinished(AbstractStartupAsyncTask task, int queueNumber, Context context);
    }

    private OnAsyncTaskFinishedListener mOnAsyncTaskFinishedListener;
    private Context mContext;
    private int mQueueNumber;

    public void setOnAsyncTaskFinishedListener(OnAsyncTaskFinishedListener onAsyncTaskFinishedListener) {
        mOnAsyncTaskFinishedListener = onAsyncTaskFinishedListener;
    }

    public void setQueueNumber(final int queueNumber) {
        mQueueNumber = queueNumber;
    }

    @Override
    protected T doInBackground(Object... objects) {
        // Kept in a field because onPostExecute needs it for the listener; the first argument must
        // be a Context.
        mContext = (Context) objects[0];
        return doInBackground(mContext);
    }

    protected abstract T doInBackground(Context context);


    @Override
    protected void onPostExecute(T object) {
        super.onPostExecute(object);

        // Subclasses that override onPostExecute must call super, or this notification is skipped.
        if(mOnAsyncTaskFinishedListener != null) {
            mOnAsyncTaskFinishedListener.onTaskFinished(AbstractStartupAsyncTask.this, mQueueNumber, mContext);
        }
    }
}
