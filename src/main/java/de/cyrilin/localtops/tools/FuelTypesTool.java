/*
 * Gives the app one place to obtain fuel types and to split prices into parts.
 * doWithFreshFuelTypesOrFallback fetches the list asynchronously and keeps a successful result
 * both in memory for the session and in local storage. Otherwise it answers with the stored copy
 * or the built-in fallback list. The synchronous helpers read the same static state: lookups by
 * type key go through a map cached against the current list, and getFuelTypes loads the stored
 * copy on first use. ParsedFuelPrice splits a price into euro, cent and tenth-of-cent strings.
 */
package de.cyrilin.localtops.tools;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.FuelType;
import de.cyrilin.localtops.client.model.GetFuelTypes;
import de.cyrilin.localtops.client.model.PriceBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FuelTypesTool {

    private static final String TAG = "FuelTypesTool";
    /**
     * Pairs the list a type-keyed map was built from with that map; starting with a null list
     * forces the first lookup to build it.
     */
    private static Map.Entry<ImmutableList<FuelType>, ImmutableMap<String, FuelType>> byTypenameMap = Maps.immutableEntry(null, null);

    /**
     * Set from local storage by initFueltypes or from a successful fetch; stays null if neither
     * has happened.
     */
    static private ImmutableList<FuelType> locallyStoredCopy;
    /**
     * Set only by a successful fetch; while non-null, non-forced requests answer from it without
     * calling the API.
     */
    private static ImmutableList<FuelType> retrievedThisSession;

    /**
     * Related means equal type keys, or either one's base type equals the other's type key, e.g.
     * premium_diesel and diesel; two variants that only share a base are not related. Both types
     * must be non-null.
     */
    public static boolean areFuelTypesRelated(FuelType ftA, FuelType ftB) {
        String typeA = ftA.getType();
        String typeB = ftB.getType();
        if (typeA.equals(typeB)) return true;
        String baseTypeA = ftA.getBaseType();
        String baseTypeB = ftB.getBaseType();
        return !StringTool.isEmpty(baseTypeA) && baseTypeA.equals(typeB) || !StringTool.isEmpty(baseTypeB) && baseTypeB.equals(typeA);
    }

    public static void doWithFreshFuelTypesOrFallback(Context context, ApiCallback<ImmutableList<FuelType>> then) {
        doWithFreshFuelTypesOrFallback(context, false, then);
    }

    public static void doWithFreshFuelTypesOrFallback(Context context, boolean alwaysRetrieve, ApiCallback<ImmutableList<FuelType>> then) {
        // A list already fetched this session short-circuits the call and is reported with status
        // 203 and no headers.
        if (retrievedThisSession != null && !alwaysRetrieve) {
            then.onSuccess(retrievedThisSession, 203, ImmutableMap.of());
            return;
        }
        new LtApiAsync().fuelTypesGetAsync(LtCall.inAnyCaseNullable(stationsCallReponse -> {
            GetFuelTypes getFuelTypes = stationsCallReponse.model;
            if (getFuelTypes != null && getFuelTypes.getData() != null) {
                // Both fields share one immutable copy, so the lookup map, checked by reference,
                // is rebuilt only once for it.
                locallyStoredCopy = retrievedThisSession = ImmutableList.copyOf(getFuelTypes.getData());
                LocalTopsStorage.saveFuelTypes(context, locallyStoredCopy);
                then.onSuccess(retrievedThisSession, stationsCallReponse.httpStatus, stationsCallReponse.headers);
            } else {
                if (alwaysRetrieve) {
                    // trying to ensure fresh data so return whatever we got from the API and don't fail with fallback
                    then.onFailure(stationsCallReponse.exception, stationsCallReponse.httpStatus, stationsCallReponse.headers);
                } else {
                    // we try to eventually succeed with stale data aka fallback
                    initFueltypes(context, false);
                    // initFueltypes reads storage only if nothing usable is in memory; if storage
                    // gives null too, the built-in list is used.
                    ImmutableList<FuelType> fuelTypes = FuelTypesTool.locallyStoredCopy == null ? FuelTypesFallback.fallbackFuelTypes : FuelTypesTool.locallyStoredCopy;
                    // Folds the failed status into the 2xx range so the caller still sees it: 404
                    // gives 200 + 40 + 4 = 244 and 500 gives 250; the tens digit is dropped, so
                    // 418 gives 248.
                    int httpStatus = 200 + ((stationsCallReponse.httpStatus / 100) * 10) + stationsCallReponse.httpStatus % 10;
                    then.onSuccess(fuelTypes, httpStatus, stationsCallReponse.headers);
                }
            }
        }));
    }

    public static FuelType getFuelByTypeName(final String type) {
        return getFuelByTypeName(type, true);
    }

    public static FuelType getFuelByTypeName(final String type, boolean provideFallbackIfMissing) {
        // Lookups use whichever list is current: the stored or fetched copy, or else the built-in
        // one.
        ImmutableList<FuelType> fuels = locallyStoredCopy;
        if (fuels == null) fuels = FuelTypesFallback.fallbackFuelTypes;
        // Compared by reference, so the map is rebuilt only when a different list object becomes
        // current, not when contents change.
        if (byTypenameMap.getKey() != fuels) {
            ImmutableMap.Builder<String, FuelType> builder = ImmutableMap.builder();
            for (FuelType fuelType : fuels) {
                // Entries without a type key are skipped; duplicate keys would make build() throw.
                if (fuelType.getType() != null) builder.put(fuelType.getType(), fuelType);
            }
            byTypenameMap = Maps.immutableEntry(fuels, builder.build());
        }
        FuelType fuelType = byTypenameMap.getValue().get(type);
        if (fuelType != null) return fuelType;
        // An unknown key yields a placeholder whose name and type are the argument. Its id comes
        // from the last built-in entry whose display name equals the argument, or 0 if none:
        // "Super plus" matches ids 3 and 9 and gets 9.
        if (provideFallbackIfMissing) {
            int fallbackId = 0;
            for (FuelType fallbackFuel : FuelTypesFallback.fallbackFuelTypes) {
                if (fallbackFuel.getName().equals(type)) {
                    fallbackId = fallbackFuel.getId();
                }
            }
            return new FuelType.Modifiable().id(fallbackId).name(type).type(type);
        }
        return null;
    }

    public static ImmutableList<FuelType> getFuelTypes(Context context) {
        // Returns whatever storage gives if nothing was fetched; unlike the lookups it does not
        // substitute the built-in list.
        if (locallyStoredCopy == null) initFueltypes(context, false);
        return locallyStoredCopy;
    }

    public static List<FuelType> getTopLevelFuelTypesList(List<FuelType> fuelTypesList) {

        List<FuelType> result = new ArrayList<>();
        for (FuelType type : fuelTypesList) {
            // A null or empty base type marks a top-level type; input order is kept.
            if (type.getBaseType() == null || type.getBaseType().equals("")) {
                result.add(type);
            }
        }
        return result;
    }

    public static void initFueltypes(Context context, boolean andRefresh) {
        // The refresh runs asynchronously and only logs failures; the storage load below does not
        // wait for it, and a later successful fetch replaces locallyStoredCopy.
        if (andRefresh) doWithFreshFuelTypesOrFallback(context, LtCall.ifFailure(c -> Log.warn(TAG, "failed to refresh fuel types", c)));
        if (locallyStoredCopy == null || locallyStoredCopy.isEmpty()) {
            locallyStoredCopy = LocalTopsStorage.loadFuelTypes(context);
        }
    }

    public static boolean isSpecialFuelType(FuelType fuelType) {
        if (fuelType == null) return false;
        // Any non-null base type counts, even an empty one.
        return fuelType.getBaseType() != null;
    }

    public static boolean isTypeName(String type) {
        // True only for keys in the current list, since the placeholder fallback is turned off.
        return getFuelByTypeName(type, false) != null;
    }

    public static ParsedFuelPrice parsedFuelPrice(PriceBlock price) {
        return new ParsedFuelPrice(price);
    }

    public static List<FuelType> sortFuelTypes(List<FuelType> fuelTypes) {
        // Sorts by sortIndex, putting null entries and ones without a sortIndex last; returns an
        // immutable copy and leaves the input unchanged.
        return Ordering.natural().onResultOf((Function<FuelType, Integer>) fuelType -> {
            Integer i = fuelType == null ? null : fuelType.getSortIndex();
            return i == null ? Integer.MAX_VALUE : i;
        }).immutableSortedCopy(fuelTypes);
    }

    public static class ParsedFuelPrice {

        public final String euro;
        public final String cent;
        public final String deciCent;

        public ParsedFuelPrice(PriceBlock priceBlock) {
            // A missing block or price becomes 0, which leaves all three parts empty.
            this(priceBlock != null && priceBlock.getPrice() != null ? priceBlock.getPrice().doubleValue() : 0.);
        }

        public ParsedFuelPrice(Double price) {
            String euro = "";
            String cent = "";
            String deciCent = "";
            // Null, zero and negative prices leave all three parts as empty strings.
            if (price != null && !(price <= 0)) {
                // Appending zeros ensures three digits after the point; further digits are cut,
                // not rounded. 1.459 becomes "1.459000", giving 1, 45 and 9, and 1.5 becomes
                // "1.5000", giving 1, 50 and 0.
                String priceString = price + (price.toString().contains(".") ? "000" : ".000");
                Pattern pattern = Pattern.compile("(\\d+)\\.(\\d\\d)(\\d).*");
                Matcher matcher = pattern.matcher(priceString);
                if (matcher.matches()) {
                    euro = matcher.group(1);
                    cent = matcher.group(2);
                    deciCent = matcher.group(3);
                } else {
                    // Text the pattern can't split, such as 1.0E7 in scientific notation, goes
                    // whole into euro.
                    euro = "" + price;
                }
            }
            this.euro = euro;
            this.cent = cent;
            this.deciCent = deciCent;
        }

        private ParsedFuelPrice(String euro, String cent, String deciCent) {
            this.euro = euro;
            this.cent = cent;
            this.deciCent = deciCent;
        }
    }

}
