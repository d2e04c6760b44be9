package de.velravik.android.api;

import java.util.HashMap;

/**
 * Singleton class for managing registered {@link de.velravik.android.api.IwMapView} objects. To register a {@link de.velravik.android.api.IwMapView}
 * with the class:
 *
 * <pre>
 * IwMapViewManager.Instance().registerMapViewer(this, getIwId());
 * </pre>
 *
 * To unregister (eg. onDetachedFromWindow()):
 *
 * <pre>
 * IwMapViewManager.Instance().unregisterMapViewer(getIwId());
 * </pre>
 *
 * The IwMapViewManager holds the references to the {@link de.velravik.android.api.IwMapView}s by a HashMap. The HashMap allows
 * a search for a specific {@link Mapviewer} via the id of a {@link de.velravik.android.api.IwMapView}.
 */
public class IwMapViewManager
{
	/**
	 * Holder idiom: the singleton is created lazily and thread-safely by class initialization.
	 */
	public static final class InstanceHolder
    {
        static final IwMapViewManager INSTANCE = new IwMapViewManager();

        private InstanceHolder()
        {
        }
    }

    public static IwMapViewManager Instance()
    {
        return InstanceHolder.INSTANCE;
    }

	/**
	 * Register, unregister, getAllIwMapViews and getNewUniqueId access this map under mutex.
	 */
	private static HashMap<Integer, IwMapView> mapViewMap = new HashMap<Integer, IwMapView>();
    private int lastAssignedId = -1;
	private Object mutex = new Object();

	private IwMapViewManager()
	{
	}

	/**
	 * Empties the internal references to IwMapViews
	 */
	public void emptyIwMapViewMap() {
	    synchronized (mutex) {
	        mapViewMap.clear();
	    }
	}
	/**
	 * Returns an array of all registered {@link de.velravik.android.api.IwMapView}s. 
	 *
	 * @return IwMapView[] all registered {@link de.velravik.android.api.IwMapView}s
	 */
	public IwMapView[] getAllIwMapViews()
	{
	    synchronized (mutex) {
	        // An empty registry yields a zero-length array, never null.
	        if (mapViewMap.values().size() == 0) {
	            return new IwMapView[0];
	        }
	        IwMapView[] mapViews = new IwMapView[mapViewMap.values().size()];
	        mapViewMap.values().toArray(mapViews);
	        return mapViews;   
	    }
	}
	
	/**
	 * Returns the {@link de.velravik.android.api.IwMapView} with a specific id. 
	 *
	 * @param id the id of the {@link de.velravik.android.api.IwMapView}
	 * @return the {@link de.velravik.android.api.IwMapView}
	 */
	public IwMapView getIwMapView(int id)
	{
	    // Returns null for an id with no registered view.
	    synchronized (mutex) {
	        return mapViewMap.get(id);
	    }
	}

	/**
	 * Returns the {@link Mapviewer} with a specific id. If the internal map representation
	 * is not yet set or the id does not exist, {@code null} is returned.
	 * 
	 * @param id the id of the {@link de.velravik.android.api.IwMapView}
	 * @return the {@link Mapviewer}
	 */
	public Mapviewer getMapviewer(int id)
	{
	    IwMapView iwMapView;
	   
	    iwMapView = getIwMapView(id);
	    
	    if (iwMapView == null) {
	        return null;
	    }

	    return iwMapView.getMapviewer();
	}
	 
	/**
	 * This method creates a unique id for every {@link de.velravik.android.api.IwMapView}.
	 * It traverses a range of ints until it finds a not taken id.
	 * 
	 * @return int id
	 */
	public int getNewUniqueId()
	{
        synchronized (mutex) {
            // The search starts after the last assigned id, so freed lower ids are not revisited.
            // For example, after ids 0, 1 and 2 are assigned and 1 is unregistered, the next id is
            // 3.
            for (int i = lastAssignedId + 1; i < Integer.MAX_VALUE; i++) {
                if (!mapViewMap.containsKey(i)) {
                    lastAssignedId = i;
                    return i;
                }
            }
        }
        // Reached only if every id up to Integer.MAX_VALUE - 1 is taken. Resetting makes the next
        // search start at 0.
        lastAssignedId = -1;
		return -1;
	}
	 	 
	/**
	 * Registers an {@link de.velravik.android.api.IwMapView} with the id. 
	 * 
	 * @param mapView a {@link de.velravik.android.api.IwMapView}
	 * @param id the id of the {@link de.velravik.android.api.IwMapView}
	 * 
	 * @see de.velravik.android.api.IwMapViewManager#unregisterMapViewer(int)
	 */
	public void registerMapViewer(IwMapView mapView, int id)
	{ 
        synchronized (mutex) {
            // An existing view under the same id is replaced.
            mapViewMap.put(id, mapView);
        }
	}
	 
	/**
	 * Unregisters the {@link de.velravik.android.api.IwMapView} with the id. 
	 * 
	 * @param iwId the id of the {@link de.velravik.android.api.IwMapView}
	 * 
	 * @see de.velravik.android.api.IwMapViewManager#registerMapViewer(de.velravik.android.api.IwMapView, int)
	 */
	public void unregisterMapViewer(int iwId)
	{
        synchronized (mutex) {
            mapViewMap.remove(iwId);
        }
	}
}
