/*
 * Keeps a visit count for each subscriber's detail page in the local database and uses it to
 * decide when the review teaser appears. Counting reads the first stored counter for the
 * subscriber and, instead of writing to the database itself, posts a create or modify event on the
 * event bus. shouldShowTeaser runs the same query and tests the count against a visit interval
 * read from resources.
 */
package de.tormetix.android.detail.teaser;

import android.content.Context;

import java.util.List;

import de.tormetix.android.R;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.DetailPageCounter;
import de.tormetix.android.models.entities.DetailPageCounterDao;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.DatabaseObjectEvent;

public class DetailTeaserModel {

    /**
     * Only the first counter returned for the subscriber is used; any further rows with the same
     * id are ignored.
     */
    public static void countDetailPageVisit(Context context, String subscriberId) {
        final List<DetailPageCounter> counterList = DaoSessionHolder.getDaoSession(context).getDetailPageCounterDao().queryBuilder()
                .where(DetailPageCounterDao.Properties.SubscriberId.eq(subscriberId))
                .list();

        // The first visit creates a counter that starts at 1.
        if (counterList.isEmpty()) {
            DetailPageCounter counter = new DetailPageCounter();
            counter.setSubscriberId(subscriberId);
            counter.setVisits(1);
            addDetailPageVisitToDatabase(counter);
        } else {
            DetailPageCounter existingCounter = counterList.get(0);
            // The count is raised on the loaded entity, and the changed entity is then posted for
            // saving.
            existingCounter.setVisits(existingCounter.getVisits() + 1);
            updateDetailPageVisitInDatabase(existingCounter);
        }

    }

    /**
     * Nothing is inserted here; a DatabaseObjectEvent marked CREATE carries the entity to whatever
     * listens on the event bus.
     */
    private static void addDetailPageVisitToDatabase(DetailPageCounter detailPageCounter) {
        DatabaseObjectEvent databaseObjectEvent = new DatabaseObjectEvent();
        databaseObjectEvent.setDatabaseObject(detailPageCounter);
        databaseObjectEvent.setEditType(DatabaseObjectEvent.EditType.CREATE);
        EventBusUtil.getInstance().postEvent(databaseObjectEvent);
    }

    private static void updateDetailPageVisitInDatabase(DetailPageCounter detailPageCounter) {
        DatabaseObjectEvent databaseObjectEvent = new DatabaseObjectEvent();
        databaseObjectEvent.setDatabaseObject(detailPageCounter);
        databaseObjectEvent.setEditType(DatabaseObjectEvent.EditType.MODIFY);
        EventBusUtil.getInstance().postEvent(databaseObjectEvent);
    }

    public static boolean shouldShowTeaser(Context context, String subscriberId) {
        final List<DetailPageCounter> counterList = DaoSessionHolder.getDaoSession(context).getDetailPageCounterDao().queryBuilder()
                .where(DetailPageCounterDao.Properties.SubscriberId.eq(subscriberId))
                .list();
        // This interval must not be zero, because the modulo below would then throw an
        // ArithmeticException.
        int detailPageVisitsUntilTeaser = context.getResources().getInteger(R.integer.detail_page_visits_until_teaser);

        if (!counterList.isEmpty()) {
            int visitCount = counterList.get(0).getVisits();
            // With an interval of 5, visit counts 5, 10 and 15 return true, and counts 1 to 4 or 6
            // return false.
            return (visitCount % detailPageVisitsUntilTeaser) == 0;
        }
        // A subscriber with no stored counter never sees the teaser.
        return false;
    }
}
