/*
 * Applies each DatabaseObjectEvent to the greenDAO store and reports the result. onEvent asks
 * daoFactory for the DAO matching the runtime type of the event's object, runs the write chosen by
 * the edit type, then calls the event's callback and, if requested, posts an UpdateViewEvent
 * through EventBusUtil. One shared instance is kept, and each getInstance call replaces the
 * application context that daoFactory later uses to obtain the DaoSession.
 */
package de.tormetix.android.utils.eventbus;

import de.tormetix.android.TormeTixApplication;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.BitplacesTags;
import de.tormetix.android.models.entities.Category;
import de.tormetix.android.models.entities.DaoSession;
import de.tormetix.android.models.entities.DashboardGridItem;
import de.tormetix.android.models.entities.DetailPageCounter;
import de.tormetix.android.models.entities.Profile;
import de.tormetix.android.models.entities.SavedPlaces;
import de.tormetix.android.models.entities.SubCategory;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.utils.eventbus.events.DatabaseObjectEvent;
import de.tormetix.android.utils.eventbus.events.UpdateViewEvent;
import de.greenrobot.dao.AbstractDao;

public class DatabaseEventListener {

	/* #################################################################################################################
	 * PRIVATE
	 * #############################################################################################################
	 */

	private static DatabaseEventListener instance;
	private TormeTixApplication context;

	/* #################################################################################################################
	 * PUBLIC
	 * #############################################################################################################
	 */

	public static DatabaseEventListener getInstance(TormeTixApplication context) {
		if (instance == null) {
			instance = new DatabaseEventListener();
		}

		// Overwritten on every call, so DAO lookups use the application passed most recently.
		instance.context = context;
		return instance;
	}

	/**
	 * EventBus calls this for each posted DatabaseObjectEvent once the instance is registered. An
	 * object of an unsupported type makes daoFactory throw before any write, callback or view
	 * event.
	 */
	public void onEvent(final DatabaseObjectEvent dboe) {
		// Reference the DatabaseObject
		Object object = dboe.getDatabaseObject();

		// Call the factory
		AbstractDao dao = daoFactory(dboe.getDatabaseObject());

		switch (dboe.getEditType()) {
		case CREATE:
			dao.insert(object);
			break;
		case DELETE:
			dao.delete(object);
			break;
		case MODIFY:
			dao.update(object);
			// falls through to insertOrReplace
		case INSERT_OR_REPLACE:
			dao.insertOrReplace(object);
			break;
		// Any other edit type writes nothing, yet the callback and view event below still run.
		default:
			break;
		}

		// Call commit on callback
		if (dboe.getCallbackObject() != null) {
			// Runs after the DAO call returns and receives the same object that was written.
			dboe.getCallbackObject().onTransactionCommitted(object);
		}

		// Fires an event to update views that are being observed
		if (dboe.isUpdateViews()) {
			// Posted as a sticky event, so a view that subscribes later still receives the most
			// recent update.
			EventBusUtil.getInstance().postEvent(updateViewEventFactory(object));
		}
	}

	/* #################################################################################################################
	 * HELPER
	 * #############################################################################################################
	 */

	private AbstractDao daoFactory(Object object) {
		DaoSession daoSession = DaoSessionHolder.getDaoSession(context);

		// The first matching instanceof check decides the DAO, so this order matters if one entity
		// type extends another.
		if (object instanceof DashboardGridItem) {
			return daoSession.getDashboardGridItemDao();
		}
		else if (object instanceof Category) {
			return daoSession.getCategoryDao();
		}
		else if (object instanceof UserHistoryItem) {
			return daoSession.getUserHistoryItemDao();
		}
		else if (object instanceof SubCategory) {
			return daoSession.getSubCategoryDao();
		}
		else if (object instanceof Profile) {
			return daoSession.getProfileDao();
		}
		else if (object instanceof SavedPlaces) {
			return daoSession.getSavedPlacesDao();
		}
		else if (object instanceof BitplacesTags) {
			return daoSession.getBitplacesTagsDao();
		}
		else if (object instanceof DetailPageCounter){
			return daoSession.getDetailPageCounterDao();
		}

		// A null object passes none of the checks, and getClass then throws NullPointerException
		// instead.
		throw new UnsupportedOperationException(
				"DatabaseEventListener: Factory doesn't know yet which DAO create for " + object.getClass());
	}

	private UpdateViewEvent updateViewEventFactory(Object object) {
		UpdateViewEvent uve = new UpdateViewEvent();
		// Only these three types set an event type; for the other DAO-backed types the event is
		// posted without setEventType being called.
		if (object instanceof DashboardGridItem) {
			uve.setEventType(UpdateViewEvent.UpdateViewEventType.DASHBOARDGRIDITEM);
		}
		else if (object instanceof Category) {
			uve.setEventType(UpdateViewEvent.UpdateViewEventType.CATEGORY);
		}
		else if (object instanceof SavedPlaces) {
			uve.setEventType(UpdateViewEvent.UpdateViewEventType.SAVEDPLACES);
		}
		return uve;
	}

}
