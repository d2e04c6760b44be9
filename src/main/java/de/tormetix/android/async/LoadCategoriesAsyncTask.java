/*
 * Loads the category list in the background, reading the local database first and parsing
 * categories only when the table is empty. The result goes to the startup finish listener through
 * the base class, then to an optional IAsyncListener.
 */
package de.tormetix.android.async;

import android.content.Context;

import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.Category;
import de.tormetix.android.models.entities.CategoryDao;
import de.tormetix.android.utils.xmlparser.CategoryParser;

import java.util.ArrayList;

public class LoadCategoriesAsyncTask extends AbstractStartupAsyncTask<ArrayList<Category>> {

    private static String TAG = "LoadCategoriesAsyncTask";
    private IAsyncListener<ArrayList<Category>> mListener;

    @Override
    protected ArrayList<Category> doInBackground(Context context) {
        CategoryDao categoryDao = DaoSessionHolder.getDaoSession(context).getCategoryDao();

        ArrayList<Category> categories = new ArrayList<>();
        categories.addAll(categoryDao.loadAll());

        // Any stored row means the database result is returned as is; only an empty table runs the
        // parser.
        if (categories.isEmpty()) {
            CategoryParser categoryParser = new CategoryParser(context);
            categories.addAll(categoryParser.startParsing());
        }
        return categories;
    }

    @Override
    protected void onPostExecute(ArrayList<Category> categories) {
        // super runs first, so the startup listener is notified before mListener.
        super.onPostExecute(categories);
        if (mListener != null) {
            mListener.processingFinished(categories);
        }
    }

    /**
     * Returns this so it can be chained with execute; it must be set before the task finishes for
     * the result to arrive.
     */
    public LoadCategoriesAsyncTask setListener(IAsyncListener<ArrayList<Category>> listener) {
        mListener = listener;
        return this;
    }
}
