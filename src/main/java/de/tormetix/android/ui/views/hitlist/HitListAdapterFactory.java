package de.tormetix.android.ui.views.hitlist;

import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.data.hitlists.AtmHitList;
import de.tormetix.android.data.hitlists.CinemaHitList;
import de.tormetix.android.data.hitlists.FollowUpMessageHitList;
import de.tormetix.android.data.hitlists.LocalMessageHitList;
import de.tormetix.android.data.hitlists.LogecoHitList;
import de.tormetix.android.data.hitlists.RecordRegistrationHitList;
import de.tormetix.android.data.hitlists.SubscriberHitList;
import de.cyrilin.localtops.client.model.Conspicuity;

import java.util.Map;

/**
 * This Object is responsible for returning a correct Adapter for a given HitListBase.
 * It decides that based on the type of the given HitListBase.
 */
public final class HitListAdapterFactory {

    /**
     * Shared instance. The factory keeps no state, so one instance can serve every caller.
     */
    public static final HitListAdapterFactory INSTANCE = new HitListAdapterFactory();

    /**
     * Returns the correct Adapter instance for the given HitListBase.
     * @param hitListBase The HitListBase for which a correct Adapter implementation should be found.
     * @param context The Context in which the HitListBase and it´s Adapter should be used.
     * @return An AbstractHitListAdapter that is able to display the HitListBase inside the given Context.
     * Will return NULL if no correct instance is available for the given HitListBase.
     */
    public static AbstractHitListAdapter getAdapter(HitListBase hitListBase, Conspicuity.ContextEnum context) {
        // The first matching instanceof wins. If one hit list type ever extends another, the
        // subtype must be checked first.
        if (hitListBase instanceof SubscriberHitList) {
            // Only this adapter receives the context argument.
            return new HitItemAdapter((SubscriberHitList) hitListBase, context);
        }
        else if (hitListBase instanceof CinemaHitList) {
            return new CinemaAdapter((CinemaHitList) hitListBase, false, "");
        }
        else if (hitListBase instanceof LocalMessageHitList) {
            return new LocalMessageAdapter((LocalMessageHitList) hitListBase);
        }
        else if (hitListBase instanceof AtmHitList) {
            return new AtmItemAdapter((AtmHitList) hitListBase);
        }
        else if (hitListBase instanceof LogecoHitList) {
            return new LogecoAdapter((LogecoHitList) hitListBase);
        }
        else if (hitListBase instanceof FollowUpMessageHitList) {
            return new FollowUpMessageAdapter((FollowUpMessageHitList) hitListBase);
        }
        // Reached for a null hitListBase (instanceof is false on null) and for unlisted types such
        // as RecordRegistrationHitList. Callers must handle null.
        return null;
    }

    /**
     * This Method returns the correct Adapter for the given HitListBase if it is from the MyFav Kontext.
     * @param hitListBase The HitListBase for which the Adapter is correct.
     * @param context The Context in which the HitListBase is getting displayed.
     * @param myFavs Not used.
     * @return The AbstractHitListAdapter implementation for this HitListBase or null.
     */
    public static AbstractHitListAdapter getMyFavAdapter(HitListBase hitListBase, Conspicuity.ContextEnum context, Map myFavs) {
        // Same dispatch as getAdapter, except that this one handles RecordRegistrationHitList and
        // does not handle FollowUpMessageHitList. myFavs is never read.
        if (hitListBase instanceof SubscriberHitList) {
            return new HitItemAdapter((SubscriberHitList) hitListBase, context);
        }
        else if (hitListBase instanceof CinemaHitList) {
            return new CinemaAdapter((CinemaHitList) hitListBase, false, "");
        }
        else if (hitListBase instanceof LocalMessageHitList) {
            return new LocalMessageAdapter((LocalMessageHitList) hitListBase);
        }
        else if (hitListBase instanceof RecordRegistrationHitList) {
            return new RecordRegistrationAdapter((RecordRegistrationHitList) hitListBase);
        }
        else if (hitListBase instanceof AtmHitList) {
            return new AtmItemAdapter((AtmHitList) hitListBase);
        }
        else if (hitListBase instanceof LogecoHitList) {
            return new LogecoAdapter((LogecoHitList) hitListBase);
        }
        // Returned for null input, FollowUpMessageHitList and any other unlisted type.
        return null;
    }
}
