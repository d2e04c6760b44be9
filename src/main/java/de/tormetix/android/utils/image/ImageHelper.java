package de.tormetix.android.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.TradeRubrik;
import de.tormetix.android.utils.AssetHelper;

import java.lang.reflect.Type;
import java.util.List;

/**
 * This helper class returns the Drawable for subscribers
 * with a missingImage
 */
public class ImageHelper {

    public static final String TAG = "ImageHelper";
    public static final String SUBSCRIBER_RUBRICS = "subscriber_rubrics.json";

    /**
     * gets the correct drawable from its name
     *
     * @param iconName The name of the drawable located in res/drawable
     * @param context  The context in which it is called
     * @return The drawable for display
     */
    public static Drawable getDrawableByIconName(String iconName,
                                                 Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) throws
        // Resources.NotFoundException, so an unknown name falls through to the fallback icon
        // below.
        final int resourceId = resources.getIdentifier(iconName, "drawable",
                context.getPackageName());
        Drawable icon;
        try {
            icon = ContextCompat.getDrawable(context, resourceId);
        } catch (Resources.NotFoundException ex) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_idn_meta_surroundings);
        }
        return icon;
    }

    /**
     * searches for the correct image name from its TradeRubrik-ID
     *
     * @param id The ID you are searching the image name for
     * @param context  The context in which it is called
     * @return The correct image name
     */
    public static String findIconNameByTradeRubrikID(String id,
                                                     Context context) {
        // Stays empty when the asset parses to null or no entry has this ID.
        String iconName = "";

        // The asset is read and parsed again on every call; nothing is cached between lookups.
        final String jsonString = AssetHelper.loadJSONFromAsset(SUBSCRIBER_RUBRICS, context);
        final Gson gson = new Gson();
        Type subscriberGuidebookType = new TypeToken<List<TradeRubrik>>() {
        }.getType();
        List<TradeRubrik> tradeRubrikList = gson.fromJson(jsonString, subscriberGuidebookType);
        if (tradeRubrikList != null) {
            // The loop does not stop at a match, so with duplicate IDs the last matching entry
            // wins. A null getId() on any entry throws.
            for (TradeRubrik tradeRubrik : tradeRubrikList) {

                if (tradeRubrik.getId().equals(id)) {
                    iconName = tradeRubrik.getIconName();
                }
            }
        }
        return iconName;
    }


}
