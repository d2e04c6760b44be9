package de.tormetix.android.utils;

import android.app.Activity;

import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.BaseTask;
import de.velravik.android.api.Geocoder;
import de.velravik.android.api.Task;
import de.velravik.android.api.TaskListener;
import de.velravik.android.api.Waypoint;

/**
 * This class helps to get waypoints for addresses
 * <p>
 * Example:
 * <p>
 * <code>
 * public class MainActivity extends Activity implements
 * WaypointFinder.WaypointFoundListener {
 * <p>
 * <p>
 * WaypointFinder waypointFinder;
 * <p>
 * public void onCreate(Bundle bundle){
 * //some code
 * waypointFinder = new WaypointFinder(this, this);
 * //some code
 * }
 * <p>
 * //some code <p>
 * <p>
 * //is called when a waypoint was found according to the address
 * public void onWaypointFound(Waypoint waypoint){
 * //some code
 * }
 * <p>
 * //some more code
 * <p>
 * //start the search
 * public void onAddressChanged(String address){
 * waypointFinder.findWaypointWithAddress(address);
 * }
 * <p>
 * </code>
 */
public class WaypointFinder implements TaskListener {

	/**
	 * Kept only to deliver results through runOnUiThread.
	 */
	private Activity activity;
	private Task<Iterable<Waypoint>> addressTask;
	private WaypointFoundListener waypointFoundListener;

	public WaypointFinder(Activity activity, WaypointFoundListener waypointFoundListener) {
		this.activity = activity;
		this.waypointFoundListener = waypointFoundListener;
	}

	/**
	 * find a waypoint with the given address
	 *
	 * @param addressText the address of a location
	 */
	public void findWaypointWithAddress(String addressText) {
		// If the API is not initialized, no search starts, no callback follows, and addressTask
		// keeps the previous task.
		if (ApiHelper.Instance().isApiInitialized()) {
			// Each call replaces addressTask, so only the most recent search can report a result.
			Geocoder.registerTaskListener(this);
			addressTask = Geocoder.listAddressExpression(addressText, "D");
		}
	}

	@Override
	public void taskProgress(BaseTask task) {
		// not implemented
	}

	@Override
	public void taskFinished(BaseTask taskBase) {
		// Finished tasks other than the current addressTask are ignored.
		if (taskBase.equals(addressTask)) {
			final Iterable<Waypoint> result = addressTask.getResult();
			if (result == null) {
				return;
			}
			// Only the first waypoint is delivered, on the UI thread. Empty or null results
			// produce no callback at all.
			if (result.iterator().hasNext()) {
				activity.runOnUiThread(() ->
						waypointFoundListener.onWaypointFound(result.iterator().next()));

			}
		}
	}

	/**
	 * notifies about findings
	 */
	public interface WaypointFoundListener {
		/**
		 * called when a waypoint was found according to the given address
		 *
		 * @param waypoint the waypoint for the given address
		 */
		void onWaypointFound(Waypoint waypoint);

	}
}
