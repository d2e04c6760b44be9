/*
 * Runs a subclass-supplied SQL query on the app database in the background and delivers the first
 * column of each row as a list of strings to a listener on the main thread. Subclasses only
 * provide createQuery.
 */
package de.tormetix.android.async;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import de.tormetix.android.models.DaoSessionHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadStringsFromDBAsyncTask extends AsyncTask<Context, Void, List<String>> {

    public interface Listener {
        void onLoaded(List<String> result);
    }

    private Listener listener;

    public LoadStringsFromDBAsyncTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(Context... params) {
        SQLiteDatabase db;

        // params[0] must be a Context; it locates the shared DAO session's database.
        db = DaoSessionHolder.getDaoSession(params[0]).getDatabase();

        List<String> result = new ArrayList<>();
        Cursor c;
        try{
            c = db.rawQuery(createQuery(), null);
        } catch (SQLiteException e){
            e.printStackTrace();
            // A query SQLite rejects yields an empty list rather than failing the task.
            return result;
        }

        try {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    // Only column 0 is read, so each query must select its string column first.
                    result.add(c.getString(0));
                    c.moveToNext();
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            c.close();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        // Called without a null check, so a listener must be passed to the constructor.
        listener.onLoaded(result);
    }

    protected abstract String createQuery();
}
