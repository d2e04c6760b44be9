package de.cyrilin.localtops.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.api.FavouritesApi;
import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.AllFavouritesList;
import de.cyrilin.localtops.client.model.CinemaFavourite;
import de.cyrilin.localtops.client.model.CinemaFavouriteRequest;
import de.cyrilin.localtops.client.model.DirectoryFavourite;
import de.cyrilin.localtops.client.model.DirectoryFavouriteRequest;
import de.cyrilin.localtops.client.model.FuelStationFavourite;
import de.cyrilin.localtops.client.model.FuelStationFavouriteRequest;
import de.cyrilin.localtops.client.model.FuelType;
import de.cyrilin.localtops.client.model.GetCinemaFavourite;
import de.cyrilin.localtops.client.model.GetDirectoryFavourite;
import de.cyrilin.localtops.client.model.GetFuelStationFavourite;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Central management for LocalTops registrations and work with stored files.
 */
public class LocalTopsStorage {

    private final static String TAG = "LocalTopsStorage";

    private static final String LOCALTOPS_TOKEN = "LocalTopsToken";

    /**
     * These constants are file names in app-private storage. Renaming one leaves the old file
     * unread.
     */
    private static final String FAV_FUEL_TYPE = "FavoriteFuelType";
    private static final String DEFAULT_FUEL_STATION_REGISTRATION = "DefaultFuelStationRegistration";
    private static final String SAVED_REGISTRATIONS = "SAVED_REGISTRATIONS";
    private static final String LIST_FUEL_TYPES = "fuelTypesList";
    private static final String BEARER_AUTH = "BearerAuth";

    /**
     * Starts true, so the first loadRegistrations call asks the server even when a file was read.
     * This class only ever sets it to false.
     */
    private static boolean savedRegistrationIsLocal = true;
    /**
     * Kept only in memory and never written to a file, so each process starts with tracking
     * enabled.
     */
    private static boolean trackingIsEnabled = true;

    /**
     * store token from file to runtime
     */
    private static String tokenInFile;
    /**
     * stored data in level for saved registrations, read first from file
     */
    private static RegistrationList savedRegistrations;
    /**
     * stored data in level for favorite fuel type
     */
    private static FuelType knownFavouriteFuelType;
    private static FuelStationFavourite defaultFuelStationRegistration;

    /**
     * Writes obj as JSON into app-private storage under filename. A null object deletes the file
     * instead, so storing null clears a value. A null context does nothing.
     */
    private static void saveToJson(final Context context, final Object obj, final String filename) {
        if (context == null) return;
        if (obj == null) {
            context.deleteFile(filename);
            return;
        }
        // Gson writes a String as a quoted JSON string. A token abc is stored as "abc" and read
        // back through loadFromJson with String.class.
        String jsonString = new Gson().toJson(obj); // UTF-8
        try {
            // Context.MODE_PRIVATE replaces any existing file content.
            FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(jsonString.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String filename) {
        if (bitmap == null) {
            Log.warn(TAG, "No bitmap to save: {}", filename);
            return;
        }
        try {
            FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // Saved as JPEG at quality 100. JPEG has no alpha channel, so transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            Log.warn(TAG, "Failed to bitmap from: {}", filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static Bitmap loadBitmapFromFile(Context context, String filename) {

        FileInputStream fis;
        try {
            fis = context.openFileInput(filename);
            // BitmapFactory returns null when the file cannot be decoded as an image.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            Log.warn(TAG, "File not found: {}", filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the context is null, the file is missing or the JSON is malformed, so
     * callers treat null as nothing stored. The finally block closes the stream in every case.
     */
    private static <T> T loadFromJson(final Context context, final Type type, final String filename) {
        if (context == null) return null;
        FileInputStream filestream = null;
        try {
            filestream = context.openFileInput(filename);
            InputStreamReader streamReader = new InputStreamReader(filestream, Charsets.UTF_8);
            return new Gson().fromJson(streamReader, type);
        } catch (FileNotFoundException e) {
            Log.warn(TAG, "File not found: {}", filename);
        } catch (JsonSyntaxException e) {
            Log.warn(TAG, "Failed to load file from: {}", filename);
        } finally {
            if (filestream != null) {
                try {
                    filestream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored token. It is read from file on the first call and kept in memory afterwards.
     *
     * @param context needed to handle the storage
     * @return stored token or an empty string if none is stored
     */
    public static String getLocalTopsToken(Context context) {
        // The empty string is cached too, so a missing token file is read only once per process
        // until a save.
        if (tokenInFile != null) return tokenInFile;
        String token = loadFromJson(context, String.class, LOCALTOPS_TOKEN);
        tokenInFile = token != null ? token : "";
        return tokenInFile;
    }

    /**
     * Helper to read the registrations list.
     * This list is read to memory on first call; entries without ID or content ID are dropped.
     *
     * @param context app-based context for registration
     * @return List of all current registrations for easier working
     */
    public static RegistrationList getSavedRegistrations(Context context) {
        // The cached instance itself is returned, not a copy. Callers that edit its lists edit the
        // cache, and the deletion callbacks below rely on that before they write the file.
        if (savedRegistrations != null) return savedRegistrations;
        savedRegistrations = loadFromJson(context,
                                          RegistrationList.class,
                                          SAVED_REGISTRATIONS
        );
        // A missing or unreadable file yields an empty list, so later lookups do not see a null
        // list.
        if (savedRegistrations == null) {
            savedRegistrations = new RegistrationList();
        } else { //remove potentially corrupted data
            // Entries lacking a favourite ID or a content ID are removed in place. A null list is
            // replaced by an empty one.
            if (savedRegistrations.getDirectory() != null) {
                Iterators.removeIf(savedRegistrations.getDirectory()
                        .iterator(), favourite -> favourite
                        .getId() == null || favourite
                        .getRecord() == null);
            } else {
                savedRegistrations.directory(new ArrayList<DirectoryFavourite>());
            }
            if (savedRegistrations.getCinemas() != null) {
                Iterators.removeIf(savedRegistrations.getCinemas()
                        .iterator(), favourite -> favourite
                        .getId() == null || favourite
                        .getCinema() == null);
            } else {
                savedRegistrations.cinemas(new ArrayList<CinemaFavourite>());
            }
            if (savedRegistrations.getFuelstations() != null) {
                Iterators.removeIf(savedRegistrations.getFuelstations()
                                                     .iterator(), favourite -> favourite
                        .getId() == null || favourite
                        .getStation() == null);
            } else {
                savedRegistrations.fuelstations(new ArrayList<FuelStationFavourite>());
            }
        }
        return savedRegistrations;
    }

    /**
     * Save local and asynchronously online favourite fuel station registration for this.
     *
     * @param context        app-based context for registration
     * @param registreAction what to change about this registration
     * @param callback       for online answer
     */
    public static void saveFuelStationRegistration(
            final Context context,
            final FuelStationFavourite registreAction,
            final ApiCallback<GetFuelStationFavourite> callback
    ) {
        // Fails synchronously with status 400 before any network call when the station ID is
        // missing. Nothing is stored locally.
        if (registreAction.getStation() == null) {
            callback.onFailure(new ApiException("missing content ID"), 400, ImmutableMap.of());
            return;
        }
        new LtApiAsync().favouritesFuelstationsPostAsync(
                new FuelStationFavouriteRequest.Modifiable().fuelstation(registreAction),
                fallbackUpdatingPostCallbackFuelstation(context, callback)
        );
    }

    /**
     * Conditionally save called online registration.
     *
     * @param context  app-based context to provide access to datafiles
     * @param callback to transparently give retrieved content to given callback
     */
    public static LtCall.UnifiedApiCallback<GetFuelStationFavourite> fallbackUpdatingPostCallbackFuelstation(
            final Context context, ApiCallback<GetFuelStationFavourite> callback
    ) {
        return LtCall.inAnyCaseNullable(apiResult -> {
            GetFuelStationFavourite model = apiResult.getModel();
            // Only a successful answer carrying data updates the local copy. Failures and empty
            // bodies leave it untouched.
            if (apiResult.isSuccessful() && model != null && model.getData() != null) {
                propagateUpdate(context, model
                        .getData(), AllFavouritesList.Modifiable::getFuelstations, FuelStationFavourite::getId);
            }
            // The local copy is updated before the caller's callback runs, so the callback already
            // sees the new entry in getSavedRegistrations.
            apiResult.propagateTo(callback);
        });
    }

    /**
     * Save local and asynchronously online mapped directory favourite registration for this.
     *
     * @param context        app-based context for registration
     * @param registreAction what to change about this registration
     * @param callback       for online answer
     */
    public static void saveRecordRegistration(
            final Context context,
            final DirectoryFavourite registreAction,
            final ApiCallback<GetDirectoryFavourite> callback
    ) {
        // Same synchronous 400 failure when the record ID is missing.
        if (registreAction.getRecord() == null) {
            callback.onFailure(new ApiException("missing content ID"), 400, ImmutableMap.of());
            return;
        }
        new LtApiAsync().favouritesDirectoryPostAsync(
                new DirectoryFavouriteRequest.Modifiable().directory(registreAction),
                fallbackUpdatingPostCallbackDirectory(context, callback)
        );
    }

    /**
     * Conditionally save called online registration.
     *
     * @param context  app-based context to provide access to datafiles
     * @param callback to transparently give retrieved content to given callback
     */
    public static LtCall.UnifiedApiCallback<GetDirectoryFavourite> fallbackUpdatingPostCallbackDirectory(
            final Context context, ApiCallback<GetDirectoryFavourite> callback
    ) {
        return LtCall.inAnyCaseNullable(apiResult -> {
            GetDirectoryFavourite model = apiResult.getModel();
            if (apiResult.isSuccessful() && model != null && model.getData() != null) {
                propagateUpdate(context, model
                        .getData(), AllFavouritesList.Modifiable::getDirectory, DirectoryFavourite::getId);
            }
            apiResult.propagateTo(callback);
        });
    }

    /**
     * Save local and asynchronously online cinea favourite registration for this.
     *
     * @param context          app-based context for registration
     * @param registrationData what to change about this registration
     * @param callback         for online answer
     */
    public static void saveCinemaRegistration(
            final Context context,
            final CinemaFavourite registrationData,
            final ApiCallback<GetCinemaFavourite> callback
    ) {
        // Same synchronous 400 failure when the cinema ID is missing.
        if (registrationData.getCinema() == null) {
            callback.onFailure(new ApiException("missing content ID"), 400, ImmutableMap.of());
            return;
        }
        new LtApiAsync().favouritesCinemasPostAsync(
                new CinemaFavouriteRequest.Modifiable().cinema(registrationData),
                fallbackUpdatingPostCallbackCinema(context, callback)
        );
    }

    /**
     * Conditionally save called online registration.
     *
     * @param context  app-based context to provide access to datafiles
     * @param callback to transparently give retrieved content to given callback
     */
    public static LtCall.UnifiedApiCallback<GetCinemaFavourite> fallbackUpdatingPostCallbackCinema(
            final Context context, ApiCallback<GetCinemaFavourite> callback
    ) {
        return LtCall.inAnyCaseNullable(apiResult -> {
            GetCinemaFavourite model = apiResult.getModel();
            if (apiResult.isSuccessful() && model != null && model.getData() != null) {
                propagateUpdate(context, model
                        .getData(), AllFavouritesList.Modifiable::getCinemas, CinemaFavourite::getId);
            }
            apiResult.propagateTo(callback);
        });
    }

    private static void saveAllRegistrations(Context context, RegistrationList registrationList) {
        if (registrationList == null) registrationList = new RegistrationList();
        // The memory cache is set before writing. saveToJson swallows write errors, so after a
        // failed write, memory and file differ until the next successful save.
        savedRegistrations = registrationList;
        saveToJson(context, registrationList, SAVED_REGISTRATIONS);
    }

    /**
     * Inserts or replaces one server-returned item in the cached list picked by listGetter,
     * matching on idGetter. It then writes all registrations to file.
     */
    private static <I> void propagateUpdate(
            final Context context, final I newData,
            final Function<RegistrationList, List<I>> listGetter,
            final Function<I, Integer> idGetter
    ) {
        if (newData == null) return;
        final RegistrationList saved = getSavedRegistrations(context);
        final RegistrationList dataList;
        boolean updated = false;
        if (saved != null) {
            final List<I> fuelstations = listGetter.apply(saved);
            if (fuelstations != null) {
                final Integer searchedId = idGetter.apply(newData);
                if (searchedId != null) {
                    for (int i = 0, len = fuelstations.size(); i < len; i++) {
                        final I checked = fuelstations.get(i);
                        // There is no break: every saved entry with the same ID is replaced, and
                        // updated is true if at least one matched.
                        if (searchedId.equals(idGetter.apply(checked))) {
                            fuelstations.set(i, newData);
                            updated = true;
                        }
                    }
                }
            }
            dataList = saved;
        } else {
            dataList = new RegistrationList();
        }
        // Without a matching ID, or when the new item has no ID, the item is appended instead.
        if (!updated) {
            final List<I> listInsert = listGetter.apply(dataList);
            // The list is never null here, because getSavedRegistrations and the RegistrationList
            // constructors fill in empty lists.
            listInsert.add(newData);
        }
        saveAllRegistrations(context, dataList);
    }

    /**
     * Locally save key for online retrieritation.
     *
     * @param context   needed to handle the storage
     * @param tokenFile to save for later use
     */
    public static void saveLocalTopsToken(Context context, String tokenFile) {
        tokenInFile = tokenFile;
        // Passing null deletes the token file and caches null. The next getLocalTopsToken then
        // finds no file and returns "".
        saveToJson(context, tokenFile, LOCALTOPS_TOKEN);
    }

    public static String generateAndSavedDummyToken(final Context context) {
        final UUID uuid = UUID.randomUUID();
        // Folds the 128 random bits into 64 by XOR of both halves. For example, halves 0x0F and
        // 0xF0 give 0xFF, stored as "dummy:255". A negative result is negated before formatting.
        final long leastSignificantLong = uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        final String dummyToken = "dummy:" + Long
                .toString(leastSignificantLong < 0 ? -1L * leastSignificantLong : leastSignificantLong);
        // Overwrites whatever token was cached or stored before.
        tokenInFile = dummyToken;
        saveToJson(context, dummyToken, LOCALTOPS_TOKEN);
        return dummyToken;
    }

    /**
     * Load fuel types from local file. Never will contain null values.
     *
     * @param context app-level context to identify the app-storage
     * @return list of the stored fuel types, empty if none are stored
     */
    public static ImmutableList<FuelType> loadFuelTypes(Context context) {
        // The TypeToken subclass keeps the full type ArrayList<FuelType>. With a plain class
        // literal, Gson would not know the element type and would not build FuelType objects.
        List<FuelType> jsonStructured = loadFromJson(context, new TypeToken<ArrayList<FuelType>>() {}.getType(), LIST_FUEL_TYPES);
        if (jsonStructured == null) return ImmutableList.of();
        // The null filter is required: ImmutableList.copyOf throws on null elements, and Gson
        // produces them for JSON null entries.
        return ImmutableList.copyOf(Iterables.filter(jsonStructured, Predicates.notNull()));
    }

    /**
     * Stores all given elements as lof file for later use
     *
     * @param context app-level context to identify the app-storage
     */
    public static void saveFuelTypes(Context context, ImmutableList<FuelType> fuels) {
        saveToJson(context, fuels, LIST_FUEL_TYPES);
    }

    /**
     * Load registrations for fuels, cinemas and records either from memory when already loaded online,
     * or from online API (only then asynchronously); an online result is saved locally.
     *
     * @param appContext    app-level context to identify the app-storage
     * @param forceUpdate   always load from the online API
     * @param regsCallbback Asynchronous result container
     */
    public static void loadRegistrations(
            final Context appContext,
            final boolean forceUpdate,
            final ApiCallback<RegistrationList> regsCallbback
    ) {
        // Goes online when forced, when nothing is cached, or while the cache still comes only
        // from disk. The first successful online load clears savedRegistrationIsLocal; later calls
        // are then answered from memory.
        if (forceUpdate || savedRegistrationIsLocal || savedRegistrations == null) {
            new LtApiAsync().favouritesGetAsync(LtCall.inAnyCase(apiResult -> {
                if (apiResult.isFailure() || apiResult.model == null || apiResult.model.getData() == null) {
                    regsCallbback
                            .onFailure(apiResult.exception, apiResult.httpStatus, apiResult.headers);
                    return;
                }
                // Wrapping in RegistrationList replaces null lists from the server with empty
                // ones.
                RegistrationList regsModel = new RegistrationList(apiResult.model.getData());
                // Memory cache and file are replaced before the flag flips and before the caller
                // is told, so the callback already sees the new state through
                // getSavedRegistrations.
                saveAllRegistrations(appContext, regsModel);
                savedRegistrationIsLocal = false;
                regsCallbback.onSuccess(regsModel, apiResult.httpStatus, apiResult.headers);
            }));
        } else {
            // Answered synchronously on the calling thread, with status 203 (Non-Authoritative
            // Information) and no headers.
            regsCallbback.onSuccess(savedRegistrations, 203, ImmutableMap.of());
        }
    }

    public static FuelStationFavourite getDefaultFuelStationRegistration(final Context context) {
        // Once cached, the file is not read again by this method. Outside this method, only
        // saveDefaultFuelStationRegistration replaces the value.
        if (defaultFuelStationRegistration != null) //cached
            return defaultFuelStationRegistration;
        FuelStationFavourite stored = loadFromJson(context, FuelStationFavourite.class, DEFAULT_FUEL_STATION_REGISTRATION);
        // Any missing field is filled from the defaults below; fields that are present are kept.
        if (stored == null || stored.getFuelType() == null || stored.getPushDays() == null || stored
                .getPushFromTime() == null || stored.getPushToTime() == null || stored
                .getPushPriceLimit() == null) { //fill in missing values with defaults
            final FuelStationFavourite.Modifiable updated = new FuelStationFavourite.Modifiable(stored);
            updated.setFuelType(nonNullOr(updated
                                                  .getFuelType(), getFavoriteFuelType(context, true)
                    .getType()));
            updated.setPushFromTime(nonNullOr(updated.getPushFromTime(), "08:00"));
            updated.setPushToTime(nonNullOr(updated.getPushToTime(), "20:00"));
            updated.setPushDays(nonNullOr(updated.getPushDays(), 127));
            updated.setPushPriceLimit(nonNullOr(updated.getPushPriceLimit(), 2.0));
            stored = updated;
            // The completed defaults are only cached, not written. The file keeps its incomplete
            // content, and getDefaultFuelStationRegistrationOrNull still returns it unchanged.
            defaultFuelStationRegistration = stored;
        } else {
            defaultFuelStationRegistration = stored;
        }
        return defaultFuelStationRegistration;
    }

    /**
     * Reads the file on every call, bypassing both the cache and the default filling. Returns null
     * when nothing was saved.
     */
    public static FuelStationFavourite getDefaultFuelStationRegistrationOrNull(final Context context) {
        return loadFromJson(context, FuelStationFavourite.class, DEFAULT_FUEL_STATION_REGISTRATION);
    }

    private static <X> X nonNullOr(final X incomplete, final X nullReplacer) {
        return incomplete != null ? incomplete : nullReplacer;
    }

    public static void saveDefaultFuelStationRegistration(
            final Context context,
            final FuelStationFavourite defaultForSave
    ) {
        FuelStationFavourite saveDefaults = defaultForSave;
        FuelType fuelByType = FuelTypesTool.getFuelByTypeName(saveDefaults.getFuelType());
        // A special fuel type is stored as its base type, and the cache holds the converted value
        // too.
        if (FuelTypesTool.isSpecialFuelType(fuelByType))
            saveDefaults = new FuelStationFavourite.Modifiable(saveDefaults)
                    .fuelType(fuelByType.getBaseType());
        defaultFuelStationRegistration = saveDefaults;
        saveToJson(context, defaultFuelStationRegistration, DEFAULT_FUEL_STATION_REGISTRATION);
    }

    /**
     * Load already saved favourite fuel type.
     *
     * @param isFirstInTool whether to fall back to "super" when no fuel type is stored
     * @return favourite fuel for context
     */
    public static FuelType getFavoriteFuelType(Context context, boolean isFirstInTool) {
        // first look in cache from internal memory
        if (knownFavouriteFuelType != null) return knownFavouriteFuelType;
        // no cache, read file
        knownFavouriteFuelType = loadFromJson(context, FuelType.class, FAV_FUEL_TYPE);
        // A stored type is compared with the entry of the same name from the fuel type list. When
        // they differ, it is replaced by that entry and rewritten.
        if (knownFavouriteFuelType != null) {
            FuelType checkWithList = FuelTypesTool.getFuelByTypeName(knownFavouriteFuelType
                                                                             .getType(), false);
            if (checkWithList != null
                && !checkWithList.equals(knownFavouriteFuelType)) {
                // replace the stored type by its equivalent from the fuel type list
                knownFavouriteFuelType = checkWithList;
                saveFavoriteFuelType(context, knownFavouriteFuelType);
            }
        }
        // not set by local/cache storage
        if (knownFavouriteFuelType == null) {
            // The fallback is not cached, so while no favourite is stored, each call reads the
            // file again.
            return isFirstInTool ? FuelTypesTool.getFuelByTypeName("super") : null;
        }
        return knownFavouriteFuelType;
    }

    /**
     * Locally save fuel type marked favorite from user previously preferences setup.
     *
     * @param context needed to handle the storage
     * @param fuelTyp marked as favorite saved
     */
    public static void saveFavoriteFuelType(Context context, FuelType fuelTyp) {
        // A null type clears the cache and deletes the file.
        knownFavouriteFuelType = fuelTyp;
        saveToJson(context, fuelTyp, FAV_FUEL_TYPE);
    }

    public static void trackingIsEnabled(boolean isEnabled) {
        trackingIsEnabled = isEnabled;
    }

    public static boolean getTrackingIsEnabled() {
        return trackingIsEnabled;
    }

    /**
     * Check if the required cinema is already a registered cinema
     *
     * @param context  app-level context to find the app-storage
     * @param cinemaID what to search for
     */
    public static boolean isCinemaFavourite(Context context, String cinemaID) {
        final List<CinemaFavourite> cinemaRegistrations = getSavedRegistrations(context)
                .getCinemaRegistrations();
        if (cinemaRegistrations != null) {
            for (CinemaFavourite registration : cinemaRegistrations) {
                // String.valueOf turns a null cinema ID into "null", so such an entry matches only
                // the literal text "null".
                if (String.valueOf(registration.getCinema()).equals(cinemaID)) return true;
            }
        }
        return false;
    }

    /**
     * Check if the required gas station is already a registered
     *
     * @param context app-level context to find the app-storage
     * @param fuelID  what to search for
     */
    public static boolean isFuelStationFavourite(Context context, final int fuelID) {
        return findFavouriteForStation(context, fuelID) != null;
    }

    /**
     * Helper to return on given search parameters the registration
     *
     * @param context app-level context to find the app-storage
     * @param fuelID  station ID to search for
     * @return target registration for this source point
     */
    public static FuelStationFavourite findFavouriteForStation(
            final Context context, final int fuelID
    ) {
        final List<FuelStationFavourite> favourites = getSavedRegistrations(context)
                .getFuelStationRegistrations();
        if (favourites != null) {
            for (FuelStationFavourite favourite : favourites) {
                // The null check must come first, because comparing the Integer with an int
                // unboxes it.
                if (favourite.getStation() != null
                    && favourite.getStation() == fuelID) {
                    return favourite;
                }
            }
        }
        return null;
    }

    /**
     * Run asynchronously to delete from remote server list
     *
     * @param context  data source for caching
     * @param callback to forward the online result
     */
    public static void removeFuelStationRegistrationByFavId(
            final Context context,
            final int favId,
            final ApiCallback<Void> callback
    ) {
        new FavouritesApi().favouritesFuelstationsIdDeleteAsync(
                favId,
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final ArrayList<FuelStationFavourite> fuelstations = getSavedRegistrations(context)
                            .getFuelstations();
                    if (fuelstations != null) {
                        // This also drops entries without an ID. The null test must stay first,
                        // because favId == entry.getId() unboxes. removeIf returns true only when
                        // something was removed, so the file is written only then.
                        if (Iterables.removeIf(fuelstations, entry -> entry
                                .getId() == null || favId == entry.getId())) {
                            // The removal already happened in the cached list. setFuelstations
                            // stores a copy of it, and then the whole registration set is written.
                            savedRegistrations.setFuelstations(fuelstations);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    public static void fallbackUpdatingDeleteFuelstation(
            final int id, Context context,
            ApiCallback<Void> callback
    ) {
        LtApiAsync apiAsync = new LtApiAsync();
        apiAsync.favouritesFuelstationsIdDeleteAsync(id, LtCall.inAnyCaseNullable(apiResult -> {
            if (apiResult.isSuccessful()) {
                // Local entries are removed only after a successful server delete. The caller's
                // callback gets the result after any local change.
                propagateDeletion(context,
                                  AllFavouritesList.Modifiable::getFuelstations,
                                  fav -> Objects.equals(id, fav.getId())
                );
            }
            apiResult.propagateTo(callback);
        }));
    }

    /**
     * Run asynchronously to delete from remote server list
     *
     * @param context  data source for caching
     * @param callback to forward the online result
     * @see #fallbackUpdatingDeleteFuelstation(int, Context, ApiCallback)
     */
    @Deprecated
    public static void removeFuelStationRegistrationByStationId(
            final Context context,
            final int stationId,
            final ApiCallback<Void> callback
    ) {
        // Looks up the first favourite for the station and deletes it by its favourite ID.
        List<FuelStationFavourite> registrations = getSavedRegistrations(context)
                .getFuelStationRegistrations();
        if (registrations == null) {
            registrations = new ArrayList<>();
        }
        FuelStationFavourite stationFound = null;
        for (FuelStationFavourite favourite : registrations) {
            if (Objects.equals(favourite.getStation(), stationId)) {
                stationFound = favourite;
                break;
            }
        }
        if (stationFound == null) {
            // Fails synchronously with 404 when no local favourite matches.
            callback.onFailure(new ApiException("station ID " + stationId + " not found in favs"),
                               404,
                               ImmutableMap.of()
            );
            return;
        }
        final Integer removeId = stationFound.getId();
        if (removeId == null) {
            callback.onFailure(new ApiException("local copy not found stationId=" + stationId),
                               404,
                               ImmutableMap.of()
            );
            return;
        }
        // Unboxed once into a final int, so the lambda compares with ==.
        final int removeIdCall = removeId;
        new FavouritesApi().favouritesFuelstationsIdDeleteAsync(
                stationFound.getId(),
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final ArrayList<FuelStationFavourite> fuelstations = getSavedRegistrations(context)
                            .getFuelstations();
                    if (fuelstations != null) {
                        if (Iterables.removeIf(fuelstations, entry -> entry
                                .getId() == null || removeIdCall == entry.getId())) {
                            savedRegistrations.setFuelstations(fuelstations);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    /**
     * Helper to return on given search parameters the registration
     *
     * @param context app-level context to find the app-storage
     * @param favId   favourite ID to search for
     * @return target registration for this source point
     */
    public static FuelStationFavourite getFuelStationFavourite(final Context context, final int favId) {
        final List<FuelStationFavourite> favourites = getSavedRegistrations(context)
                .getFuelStationRegistrations();
        if (favourites != null) {
            for (FuelStationFavourite favourite : favourites) {
                // The null check must come first, because comparing the Integer with an int
                // unboxes it.
                if (favourite.getId() != null
                    && favourite.getId() == favId) {
                    return favourite;
                }
            }
        }
        return null;
    }

    /**
     * Run asynchronously to delete from remote server list
     *
     * @param context  data source for caching
     * @param callback to forward the online result
     */
    public static void removeCinemaRegistrationByFavId(
            final Context context, final int favId, final ApiCallback<Void> callback
    ) {
        new FavouritesApi().favouritesCinemasIdDeleteAsync(
                favId,
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final List<CinemaFavourite> cinemaRegistrations = getSavedRegistrations(context)
                            .getCinemaRegistrations();
                    if (cinemaRegistrations != null) {
                        if (Iterables.removeIf(cinemaRegistrations, entry -> entry
                                .getId() == null || favId == entry.getId())) {
                            savedRegistrations.setCinemaRegistrations(cinemaRegistrations);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    /**
     * Run asynchronously to delete from remote server list
     *
     * @param context  data source for caching
     * @param cinemaId cinema to remove from the favourites
     * @param callback to forward the online result
     * @see #fallbackUpdatingDeleteCinema(int, Context, ApiCallback)
     */
    @Deprecated
    public static void removeCinemaRegistrationByCinemaId(
            final Context context, final int cinemaId, final ApiCallback<Void> callback
    ) {
        List<CinemaFavourite> registrations = getSavedRegistrations(context)
                .getCinemaRegistrations();
        if (registrations == null) {
            registrations = new ArrayList<>();
        }
        CinemaFavourite registrationFound = null;
        for (CinemaFavourite favourite : registrations) {
            if (Objects.equals(favourite.getCinema(), cinemaId)) {
                registrationFound = favourite;
                break;
            }
        }
        if (registrationFound == null) {
            callback.onFailure(new ApiException("Nothing to remove"),
                               404,
                               ImmutableMap.of()
            );
            return;
        }
        final Integer removeId = registrationFound.getId();
        if (removeId == null) {
            callback.onFailure(new ApiException("local copy not found cinemaId=" + cinemaId),
                               404,
                               ImmutableMap.of()
            );
            return;
        }
        final int removeInt = removeId;
        new FavouritesApi().favouritesCinemasIdDeleteAsync(
                removeInt,
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final List<CinemaFavourite> cinemaRegistrations
                            = getSavedRegistrations(context).getCinemaRegistrations();
                    if (cinemaRegistrations != null) {
                        if (Iterables.removeIf(cinemaRegistrations, entry -> entry
                                .getId() == null || removeInt == entry.getId())) {
                            savedRegistrations.setCinemaRegistrations(cinemaRegistrations);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    public static void fallbackUpdatingDeleteCinema(
            final int id, Context context,
            ApiCallback<Void> callback
    ) {
        LtApiAsync apiAsync = new LtApiAsync();
        apiAsync.favouritesCinemasIdDeleteAsync(id, LtCall.inAnyCaseNullable(apiResult -> {
            if (apiResult.isSuccessful()) {
                propagateDeletion(context,
                                  AllFavouritesList.Modifiable::getCinemas,
                                  fav -> Objects.equals(id, fav.getId())
                );
            }
            apiResult.propagateTo(callback);
        }));
    }

    /**
     * Run asynchronously to delete from remote server list
     *
     * @param context  data source for caching
     * @param callback to forward the online result
     */
    public static void removeRecordRegistrationByFavId(
            final Context context,
            final int favId,
            final ApiCallback<Void> callback
    ) {
        new FavouritesApi().favouritesDirectoryIdDeleteAsync(
                favId,
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final ArrayList<DirectoryFavourite> entries = getSavedRegistrations(
                            context).getDirectory();
                    if (entries != null) {
                        if (Iterables.removeIf(entries, entry -> entry
                                .getId() == null || favId == entry.getId())) {
                            savedRegistrations.setDirectory(entries);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    public static void fallbackUpdatingDeleteDirectory(
            final int id, Context context,
            ApiCallback<Void> callback
    ) {
        LtApiAsync apiAsync = new LtApiAsync();
        apiAsync.favouritesDirectoryIdDeleteAsync(id, LtCall.inAnyCaseNullable(apiResult -> {
            if (apiResult.isSuccessful()) {
                propagateDeletion(context,
                                  AllFavouritesList.Modifiable::getDirectory,
                                  fav -> Objects.equals(id, fav.getId())
                );
            }
            apiResult.propagateTo(callback);
        }));
    }

    private static boolean isNotEmpty(final Collection<?> possibleCollection) {
        return possibleCollection != null && !possibleCollection.isEmpty();
    }

    private static <X> ArrayList<X> orEmpty(final ArrayList<X> source) {
        return source != null ? source : new ArrayList<X>();
    }

    /**
     * Removes matching items from the locally saved registrations and saves them if anything was removed.
     *
     * @param context  to use local cache function
     * @param getter   data model getter
     * @param selector matches to deleted
     * @param <I>      item from database
     */
    private static <I> void propagateDeletion(
            final Context context,
            final Function<RegistrationList, List<I>> getter,
            final Predicate<I> selector
    ) {
        final RegistrationList state = getSavedRegistrations(context);
        if (state == null) return; // no current data => nothing can be deleted locally
        final List<I> items = getter.apply(state);
        if (items == null) return;
        boolean changed = false;
        // The iterator's remove is used because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<I> iterator = items.iterator();
        while (iterator.hasNext()) {
            I item = iterator.next();
            if (selector.apply(item)) {
                iterator.remove();
                changed = true;
            }
        }
        if (changed) {
            // Writes only when something was removed. state is the cached instance, so memory
            // already holds the change.
            saveAllRegistrations(context, state);
        }
        return;
    }

    @Deprecated
    public static void removeRecordRegistrationByDirectoryId(
            final Context context,
            final String pubId,
            final String recId,
            final ApiCallback<Void> callback
    ) {
        List<DirectoryFavourite> registries = getSavedRegistrations(context)
                .getRecordRegistrations();
        if (registries == null) {
            registries = new ArrayList<>();
        }
        DirectoryFavourite fromActualDB = null;
        for (DirectoryFavourite favourite : registries) {
            // Record and publisher must both match, and the first matching entry wins.
            if (StringTool.nonemptyAndEqual(String.valueOf(favourite.getRecord()), recId)) {
                if (StringTool.nonemptyAndEqual(String.valueOf(favourite.getPublisher()), pubId)) {
                    fromActualDB = favourite;
                    break;
                }
            }
        }
        // A missing entry and an entry without favourite ID both fail with 404 before any network
        // call.
        if (fromActualDB == null || fromActualDB.getId() == null) {
            callback.onFailure(new ApiException("local copy not found recordId=" + recId + " publisherId=" + pubId),
                               404,
                               ImmutableMap.of()
            );
            return;
        }
        final int removeId = fromActualDB.getId();
        new FavouritesApi().favouritesDirectoryIdDeleteAsync(
                fromActualDB.getId(),
                LtCall.withApiCallback(callback).ifSuccessNullable(apiResult -> {
                    final ArrayList<DirectoryFavourite> list = getSavedRegistrations(context)
                            .getDirectory();
                    if (list != null) {
                        if (Iterables.removeIf(list, fav -> fav.getId() == null
                                                            || removeId == fav.getId())) {
                            savedRegistrations.setDirectory(list);
                            saveToJson(context, savedRegistrations, SAVED_REGISTRATIONS);
                        }
                    }
                })
        );
    }

    /**
     * Its three lists are never null after construction or any setter, because setters store
     * copies and turn null into an empty list.
     */
    public static class RegistrationList extends AllFavouritesList.Modifiable {

        public RegistrationList() {
            super();
            setFuelstations(Lists.<FuelStationFavourite>newArrayList());
            setDirectory(Lists.<DirectoryFavourite>newArrayList());
            setCinemas(Lists.<CinemaFavourite>newArrayList());
        }

        public RegistrationList(final AllFavouritesList original) {
            super(original);
            // The super setters avoid copying a freshly created list a second time.
            if (getFuelstations() == null) super
                    .setFuelstations(Lists.<FuelStationFavourite>newArrayList());
            if (getDirectory() == null) super.setDirectory(Lists.<DirectoryFavourite>newArrayList());
            if (getCinemas() == null) super.setCinemas(Lists.<CinemaFavourite>newArrayList());
        }

        private static <X> ArrayList<X> copyOrEmpty(final List<X> original) {
            return original == null ? new ArrayList<X>() : new ArrayList<X>(original);
        }

        /**
         * Attention! Copies the list on ivocation.
         *
         * @param cinemas list from source of the data (write only)
         */
        @Deprecated
        public void setCinemaRegistrations(List<CinemaFavourite> cinemas) {
            super.setCinemas(copyOrEmpty(cinemas));
        }

        @Deprecated
        public List<DirectoryFavourite> getRecordRegistrations() {
            return getDirectory();
        }

        /**
         * Attention! Copies the list on ivocation.
         *
         * @param records list from source of the data (write only)
         */
        public void setRecordRegistrations(List<DirectoryFavourite> records) {
            super.setDirectory(copyOrEmpty(records));
        }

        @Deprecated
        public List<FuelStationFavourite> getFuelStationRegistrations() {
            return getFuelstations();
        }

        /**
         * Attention! Copies the list on ivocation.
         *
         * @param fuelstations list from source of the data (write only)
         */
        @Deprecated
        public void setFuelStationRegistrations(List<FuelStationFavourite> fuelstations) {
            super.setFuelstations(copyOrEmpty(fuelstations));
        }

        @Deprecated
        public List<CinemaFavourite> getCinemaRegistrations() {return getCinemas();}

        /**
         * Counts all three lists, treating null as empty. For example, 2 records, no cinemas and 3
         * stations give 5.
         */
        public int getItemCount() {
            int c = 0;
            if (getDirectory() != null && getDirectory().size() > 0) {
                c += getDirectory().size();
            }
            if (getCinemas() != null && getCinemas().size() > 0) {
                c += getCinemas().size();
            }
            if (getFuelstations() != null && getFuelstations().size() > 0) {
                c += getFuelstations().size();
            }
            return c;
        }

        /**
         * Every setter override stores a fresh copy, so the list passed in is not the one kept.
         * For example, after setFuelstations(list), a later list.add(x) leaves x out of this
         * registration list. Change entries through the getter instead.
         */
        @Override
        public void setFuelstations(final ArrayList<FuelStationFavourite> fuelstations) {
            super.setFuelstations(copyOrEmpty(fuelstations));
        }

        @Override
        public void setDirectory(final ArrayList<DirectoryFavourite> directory) {
            super.setDirectory(copyOrEmpty(directory));
        }

        @Override
        public void setCinemas(final ArrayList<CinemaFavourite> cinemas) {
            super.setCinemas(copyOrEmpty(cinemas));
        }
    }

}
