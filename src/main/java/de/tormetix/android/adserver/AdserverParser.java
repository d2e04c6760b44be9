/*
 * Turns raw adserver response text into model objects: XML into a MobileCreative through a
 * restricted XStream instance, and JSON into ResultListAds through Gson. Both methods are
 * stateless. They catch parse failures and return null, so callers treat a bad or empty response
 * the same as no ad.
 */
package de.tormetix.android.adserver;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import de.tormetix.android.adserver.models.adserver.ClickThroughUrl;
import de.tormetix.android.adserver.models.adserver.Image;
import de.tormetix.android.adserver.models.adserver.MobileCreative;
import de.tormetix.android.adserver.models.liw.ResultListAds;

import java.util.Collection;

import timber.log.Timber;

class AdserverParser {

    static MobileCreative createMobileCreativeFromXML(StringBuilder response) {

        MobileCreative mobileCreative = null;
        String stringResponse = response.toString();
        // An empty body or the exact empty-results document skips parsing and yields null. Any
        // other text goes to XStream, including that same document with added whitespace.
        if (isNotEmptyResponse(stringResponse)) {
            try {
                XStream stream = new XStream();
                // Every type is denied first. Then only null, primitives, String, any Collection
                // subtype, and classes under the adserver models package and its subpackages are
                // allowed, so XML that names any other class is rejected.
                stream.addPermission(NoTypePermission.NONE);
                stream.addPermission(NullPermission.NULL);
                stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                stream.allowTypes(new Class[]{String.class});
                stream.allowTypeHierarchy(Collection.class);
                stream.allowTypesByWildcard(new String[]{"de.tormetix.android.adserver.models.adserver.**"});
                // Reads the XStream annotations of the three model classes. The alias below then
                // maps the root element name MobileCreative to the model class.
                stream.processAnnotations(MobileCreative.class);
                stream.processAnnotations(Image.class);
                stream.processAnnotations(ClickThroughUrl.class);
                stream.alias("MobileCreative", MobileCreative.class);
                mobileCreative = (MobileCreative) stream.fromXML(stringResponse);
            } catch (Exception e) {
                // Any failure ends here and leaves the result null, including a permission
                // rejection or a root object that does not cast to MobileCreative.
                e.printStackTrace();
            }
        }
        return mobileCreative;
    }

    static ResultListAds createResultListAdFromJson(StringBuilder responseSet) {
        String json = responseSet.toString();
        ResultListAds resultLiwAde = null;
        Gson gson = new Gson();

        try {
            // Gson returns null for an empty string, so an empty body also yields null. Only
            // syntax and state errors are caught, and other runtime exceptions from Gson reach the
            // caller.
            resultLiwAde = gson.fromJson(json, ResultListAds.class);
        } catch (JsonSyntaxException | IllegalStateException exception) {
            exception.printStackTrace();
            Timber.e("ERROR: " + exception.getMessage());
        }

        return resultLiwAde;
    }

    private static boolean isNotEmptyResponse(String stringResponse) {
        return !TextUtils.isEmpty(stringResponse) && !stringResponse.equals("<?xml version=\"1.0\" encoding=\"utf-8\"?><Results />");
    }


}
