/*
 * Runs asynchronous POI searches around a map position and passes the waypoints found to a
 * per-call callback. doPoiSearch starts a search task and stores the caller's callback in
 * listenerMap, keyed by that task. Because the constructor registers this object as a task
 * listener, taskFinished receives completed tasks, removes the matching callback and delivers the
 * results as a list. Failed tasks are only logged, and their callbacks stay in the map.
 */
package de.tormetix.android.map;

import de.velravik.android.api.BaseTask;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.PoiCategory;
import de.velravik.android.api.PoiSearch;
import de.velravik.android.api.PoiSearchListener;
import de.velravik.android.api.PoiSource;
import de.velravik.android.api.Position;
import de.velravik.android.api.Task;
import de.velravik.android.api.TaskListener;
import de.velravik.android.api.Waypoint;
import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.PoiHandlingCallbackType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PoiClickHelper implements PoiSearchListener, TaskListener {
    public interface IPoiSearchFinished {
        void onPoiFound(List<Waypoint> wp);
    }

    /**
     * An entry is removed only when its task finishes with ApiError.OK.
     */
    Map<Task, IPoiSearchFinished> listenerMap;

    public PoiClickHelper() {
        // These registrations route task completions and POI callbacks to this instance.
        PoiSearch.registerPoiSearchListener(this);
        PoiSearch.registerTaskListener(this);
        listenerMap = new HashMap<>();
    }

    public void doPoiSearch(Mapviewer mapviewer, Position pos, int radius, IPoiSearchFinished listener) {
        // The search covers the subcategories of the category currently visible in the given
        // mapviewer.
        Task<Iterable<Waypoint>> task = PoiSearch.searchPoisAroundPoint(
                pos, radius, getCatsToSearch(mapviewer), "");

        listenerMap.put(task, listener);
    }

    /**
     * Copies the visible category's subcategories into a List because the search call takes a
     * list.
     */
    private List<PoiCategory> getCatsToSearch(Mapviewer mapviewer) {
        List<PoiCategory> list = new ArrayList<PoiCategory>();
        for (PoiCategory category : PoiCategory.getCurrentlyVisibleCategory(mapviewer).getSubCategories()) {
            list.add(category);
        }

        return list;
    }


    @Override
    public boolean poiHandling(PoiHandlingCallbackType callbackType, PoiSource poiSource) {
        Timber.d("PoiSource: "+poiSource.getName());
        return false;
    }

    @Override
    public void taskFinished(final BaseTask finishedTask) {
        // The cast assumes that every finished task reported here is a Task. A task that was not
        // started by doPoiSearch finds no callback and is ignored.
        Task t = (Task)finishedTask;
        if (finishedTask.getReturnValue() == ApiError.OK) {
            Iterable<Waypoint> wp = (Iterable<Waypoint>)t.getResult();
            ArrayList<Waypoint> wpList = new ArrayList<>();
            for (Waypoint waypoint: wp) {
                wpList.add(waypoint);
            }
            // Removing the entry means each callback fires at most once and is not held after it
            // runs.
            IPoiSearchFinished listener = listenerMap.remove(t);
            if(listener != null) {
                listener.onPoiFound(wpList);
            }
        } else {
            Timber.e("PoiSearchError: " + finishedTask.getReturnValue() + " " + finishedTask.getLastErrorDescription());

        }
    }

    @Override
    public void taskProgress(BaseTask baseTask) {

    }

    @Override
    public boolean poiNotificationReceived(Waypoint waypoint) {
        return false;
    }
}
