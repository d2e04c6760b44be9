/*
 * Stand-in of the native map engine "msm" for de.velravik.android.api under Robolectric: only the natives
 * that the app's jobs reach. It keeps the paths, server values and last error, checks the folders handed
 * to Api.init, converts WGS84 to its internal coordinates (spherical Mercator, metres) and keeps the
 * waypoints the app builds for its map pins (position, icon, name, user attributes). It geocodes from a
 * small table of places (below): a typed address matched word by word, and the nearest addresses to a
 * position; the task's end is told to Geocoder's task listener a moment after the call returns. Its map
 * viewers render nothing: each keeps what the calls set (frame, centre, viewing distance, perspective,
 * the waypoints shown, colour profile, map content) and converts between frame and internal coordinates
 * by a plain projection of that centre and distance; a search for POIs around a point finds the waypoints
 * the viewers show. It holds no map data and no licence: Licence.checkLicence always answers NO_LICENCE and
 * the online licence request always finishes with NO_LICENCE, so ApiHelperCommon reports the licence error
 * to its listeners.
 */
#include <jni.h>
#include <errno.h>
#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <sys/stat.h>
#include <unistd.h>

#define API_OK 0
#define API_WRONG_PARAM (-3)
#define API_WRONG_PATH (-6)
#define API_NO_LICENCE (-13)
#define API_NETWORK_DISABLED (-54)

static int last_error = API_OK;
static char last_error_text[768] = "";
static int licence_error = 0;
static int network_enabled = 0;
static int gps_enabled = 0;
static double gps_last[3];

#define MAX_VALUES 32
static char value_keys[MAX_VALUES][64];
static char value_texts[MAX_VALUES][256];
static int value_count = 0;

/* finished tasks: handle -> return value, description and what was found: places (a geocoding task) or
 * waypoints (a POI search, which holds them) */
#define MAX_TASKS 256
#define MAX_FOUND 16
enum { FOUND_PLACES, FOUND_WAYPOINTS, FOUND_HANDLES };
static struct { int used; int ret; char text[256]; int kind, n; int found[MAX_FOUND]; } tasks[MAX_TASKS];

/* the handles, waypoints and viewers are used from the app's threads, the API thread and the render thread */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void set_error(int code, const char *text) {
    last_error = code;
    snprintf(last_error_text, sizeof last_error_text, "%s", text);
}

static jobject api_error(JNIEnv *env, int code) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/enums/ApiError");
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "getByInt", "(I)Lde/velravik/android/api/enums/ApiError;");
    return (*env)->CallStaticObjectMethod(env, cls, m, code);
}

static int is_dir(const char *p) { struct stat st; return p && stat(p, &st) == 0 && S_ISDIR(st.st_mode); }
static int is_file(const char *p) { struct stat st; return p && stat(p, &st) == 0 && S_ISREG(st.st_mode); }

static int task_new(int ret, const char *text) {
    for (int i = 1; i < MAX_TASKS; i++) {
        if (!tasks[i].used) {
            tasks[i].used = 1;
            tasks[i].ret = ret;
            tasks[i].kind = FOUND_PLACES;
            tasks[i].n = 0;
            snprintf(tasks[i].text, sizeof tasks[i].text, "%s", text);
            return i;
        }
    }
    return 0;
}

static int handle_of(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Handle");
    jfieldID f = (*env)->GetFieldID(env, cls, "handle", "I");
    int h = (*env)->GetIntField(env, obj, f);
    return (h > 0 && h < MAX_TASKS && tasks[h].used) ? h : 0;
}

/* ---- Api ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_init(JNIEnv *env, jclass c, jstring data, jstring res, jstring xml) {
    const char *d = data ? (*env)->GetStringUTFChars(env, data, NULL) : NULL;
    const char *r = res ? (*env)->GetStringUTFChars(env, res, NULL) : NULL;
    const char *x = xml ? (*env)->GetStringUTFChars(env, xml, NULL) : NULL;
    char text[700];
    int code = API_OK;
    if (!is_dir(d) || !is_dir(r)) {
        code = API_WRONG_PATH;
        snprintf(text, sizeof text, "map data or resource folder missing: %s %s", d ? d : "null", r ? r : "null");
    } else if (!is_file(x)) {
        code = API_WRONG_PATH;
        snprintf(text, sizeof text, "mapservices xml missing: %s", x ? x : "null");
    } else {
        snprintf(text, sizeof text, "initialised with %s", d);
    }
    set_error(code, text);
    if (d) (*env)->ReleaseStringUTFChars(env, data, d);
    if (r) (*env)->ReleaseStringUTFChars(env, res, r);
    if (x) (*env)->ReleaseStringUTFChars(env, xml, x);
    return api_error(env, code);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_uninitialize(JNIEnv *env, jclass c) {
    network_enabled = 0;
    set_error(API_OK, "");
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_getLastError(JNIEnv *env, jclass c) {
    return api_error(env, last_error);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Api_getLastErrorDescription(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, last_error_text);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_setServerValue(JNIEnv *env, jclass c, jstring key, jstring value) {
    if (!key || !value) return api_error(env, API_WRONG_PARAM);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    int i;
    for (i = 0; i < value_count && strcmp(value_keys[i], k) != 0; i++) ;
    int code = API_OK;
    if (i == MAX_VALUES) code = -33;
    else {
        snprintf(value_keys[i], sizeof value_keys[i], "%s", k);
        snprintf(value_texts[i], sizeof value_texts[i], "%s", v);
        if (i == value_count) value_count++;
    }
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, value, v);
    return api_error(env, code);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Api_getServerValueNative(JNIEnv *env, jclass c, jstring key) {
    if (!key) return NULL;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    jstring ret = NULL;
    for (int i = 0; i < value_count; i++)
        if (strcmp(value_keys[i], k) == 0) ret = (*env)->NewStringUTF(env, value_texts[i]);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return ret;
}

/* the engine's own settings: the stand-in has none, so each answers the default given */
JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Api_getSettingsParam(JNIEnv *env, jclass c, jstring section,
        jstring property, jstring fallback) {
    return fallback;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_enableNetworkConnectionsNative(JNIEnv *env, jclass c, jboolean enable) {
    network_enabled = enable;
    return api_error(env, API_OK);
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Api_IsNetworkConnectionEnabledNative(JNIEnv *env, jclass c) {
    return network_enabled;
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_Api_initApiCallbacks(JNIEnv *env, jclass c) {}

/* ---- Logging: the engine's debug log, which the map screens switch on; this stand-in writes none ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Logging_enableDebugLogging(JNIEnv *env, jclass c) {
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Logging_configureLogCategory(JNIEnv *env, jclass c, jstring category, jint level) {
    return api_error(env, API_OK);
}

/* ---- Licence: never valid; the online request fails ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Licence_checkLicence(JNIEnv *env, jclass c) {
    licence_error = API_NO_LICENCE;
    set_error(API_NO_LICENCE, "no valid licence");
    return api_error(env, API_NO_LICENCE);
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_Licence_getLastError(JNIEnv *env, jclass c) {
    return licence_error;
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_Licence_initLicenceCallbacks(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_de_velravik_android_api_Licence_initTaskCallbacks(JNIEnv *env, jclass c) {}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Licence_requireLicenceOnline(JNIEnv *env, jclass c) {
    /* the licence server refuses every device; without network the request cannot be sent */
    int code = network_enabled ? API_NO_LICENCE : API_NETWORK_DISABLED;
    const char *text = network_enabled ? "licence server refused: no licence for this device" : "network connections disabled";
    int h = task_new(code, text);
    licence_error = code;
    set_error(code, text);
    jclass taskCls = (*env)->FindClass(env, "de/velravik/android/api/Task");
    jmethodID ctor = (*env)->GetMethodID(env, taskCls, "<init>", "(ILjava/lang/Class;)V");
    jobject task = (*env)->NewObject(env, taskCls, ctor, h, (*env)->FindClass(env, "java/lang/Void"));
    /* the request is finished at once: tell the registered task listener */
    jfieldID f = (*env)->GetStaticFieldID(env, c, "taskListener", "Lde/velravik/android/api/TaskListener;");
    jobject listener = (*env)->GetStaticObjectField(env, c, f);
    if (listener) {
        jclass lc = (*env)->FindClass(env, "de/velravik/android/api/TaskListener");
        jmethodID fin = (*env)->GetMethodID(env, lc, "taskFinished", "(Lde/velravik/android/api/BaseTask;)V");
        (*env)->CallVoidMethod(env, listener, fin, task);
    }
    return task;
}

/* ---- tasks and handles ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_BaseTask_getReturnValue(JNIEnv *env, jobject t) {
    int h = handle_of(env, t);
    return api_error(env, h ? tasks[h].ret : -29);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_BaseTask_getLastErrorDescription(JNIEnv *env, jobject t) {
    int h = handle_of(env, t);
    return (*env)->NewStringUTF(env, h ? tasks[h].text : "invalid task");
}

JNIEXPORT jdouble JNICALL Java_de_velravik_android_api_BaseTask_getProgress(JNIEnv *env, jobject t) {
    return handle_of(env, t) ? 1.0 : 0.0;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_BaseTask_cancelNative(JNIEnv *env, jobject t) {
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_BaseTask_joinNative(JNIEnv *env, jobject t) {
    int h = handle_of(env, t);
    return api_error(env, h ? tasks[h].ret : -29);
}

static int itr_new(int kind, int n, const int *found);
JNIEXPORT jint JNICALL Java_de_velravik_android_api_Task_getResultObject(JNIEnv *env, jobject t) {
    int h = handle_of(env, t);
    return h ? itr_new(tasks[h].kind, tasks[h].n, tasks[h].found) : 0;
}

static void wp_release(int h);
static void itr_release(int h);
static void viewer_release(JNIEnv *env, int h);
static int wp_slot(int h);
static int wp_hold(int slot);
static void hold_found(int kind, int n, const int *found, int by);
JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_hndRelease(JNIEnv *env, jclass c, jint h) {
    if (h > 0 && h < MAX_TASKS && tasks[h].used) {
        tasks[h].used = 0;
        hold_found(tasks[h].kind, tasks[h].n, tasks[h].found, -1);
    }
    wp_release(h);
    itr_release(h);
    viewer_release(env, h);
    return 0;
}

/* handles onto the same waypoint are identical and hash alike */
JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_getHash(JNIEnv *env, jclass c, jint h) {
    int slot = wp_slot(h);
    return slot >= 0 ? -1 - slot : h;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_isIdentical(JNIEnv *env, jclass c, jint a, jint b) {
    int slot = wp_slot(a);
    return slot >= 0 ? slot == wp_slot(b) : a == b;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_duplicateHandle(JNIEnv *env, jclass c, jint h) {
    int slot = wp_slot(h);
    if (slot >= 0) return wp_hold(slot);
    if (h <= 0 || h >= MAX_TASKS || !tasks[h].used) return 0;
    char text[256];
    snprintf(text, sizeof text, "%s", tasks[h].text);
    int d = task_new(tasks[h].ret, text);
    if (d) {
        tasks[d].kind = tasks[h].kind;
        tasks[d].n = tasks[h].n;
        memcpy(tasks[d].found, tasks[h].found, sizeof tasks[d].found);
        hold_found(tasks[d].kind, tasks[d].n, tasks[d].found, 1);
    }
    return d;
}

/* ---- callback registrations: the Java side keeps the listener ---- */
JNIEXPORT void JNICALL Java_de_velravik_android_api_Geocoder_initTaskCallbacks(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_de_velravik_android_api_PoiSearch_initTaskCallbacks(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_de_velravik_android_api_PoiSearch_initPoiSearchCallbacks(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_de_velravik_android_api_Gps_initGpsCallbacks(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_de_velravik_android_api_NativeHelper_setTrafficAttributeFunction(JNIEnv *env, jclass c) {}

/* ---- system paths, positions ---- */
JNIEXPORT void JNICALL Java_de_velravik_android_api_NativeHelper_setSystemPaths(JNIEnv *env, jclass c, jstring a, jstring b, jstring d) {}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gps_enable(JNIEnv *env, jclass c, jboolean enable) {
    gps_enabled = enable;
    return api_error(env, API_OK);
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_NativeHelper_gpsUpdate(JNIEnv *env, jclass c, jdouble lon, jdouble lat,
        jdouble alt, jdouble acc, jdouble speed, jdouble dir, jlong time) {
    if (!gps_enabled) return;
    gps_last[0] = lon; gps_last[1] = lat; gps_last[2] = alt;
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_NativeHelper_compassUpdate(JNIEnv *env, jclass c, jdouble m, jdouble t) {}

/* ---- coordinates: internal = spherical Mercator in metres (x east, y north) ---- */
#define EARTH_R 6378137.0
static jobject position(JNIEnv *env, double x, double y) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Position");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(DD)V");
    return (*env)->NewObject(env, cls, ctor, x, y);
}

static void coords(JNIEnv *env, jobject p, double *x, double *y) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Position");
    *x = (*env)->CallDoubleMethod(env, p, (*env)->GetMethodID(env, cls, "getXCoord", "()D"));
    *y = (*env)->CallDoubleMethod(env, p, (*env)->GetMethodID(env, cls, "getYCoord", "()D"));
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Projection_WGS84ToInternalCoordinates(JNIEnv *env, jclass c, jobject p) {
    if (!p) return NULL;
    double lon, lat;
    coords(env, p, &lon, &lat);
    return position(env, EARTH_R * lon * M_PI / 180.0, EARTH_R * log(tan(M_PI / 4.0 + lat * M_PI / 360.0)));
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Projection_internalCoordinatesToWGS84(JNIEnv *env, jclass c, jobject p) {
    if (!p) return NULL;
    double x, y;
    coords(env, p, &x, &y);
    return position(env, x / EARTH_R * 180.0 / M_PI, (2.0 * atan(exp(y / EARTH_R)) - M_PI / 2.0) * 180.0 / M_PI);
}

/* ---- waypoints the app builds for its map pins: position, icon, name and user attributes. A waypoint is
 * held by the handles onto it (the Java objects; a POI search hands out further handles onto the waypoints it
 * finds) and by the tasks, iterators and viewers that have it; it is freed when nothing holds it ---- */
#define WP_BASE 4096
#define MAX_WPS 1024
#define MAX_WPH 2048
#define MAX_ATTRS 8
struct place;
static struct { int refs; double x, y; char icon[128], name[128]; int n; char keys[MAX_ATTRS][64], vals[MAX_ATTRS][128];
    const struct place *place; } wps[MAX_WPS];
static int wph[MAX_WPH]; /* handle - WP_BASE -> its waypoint + 1, 0 when free */

static int wp_slot(int h) {
    return h >= WP_BASE && h < WP_BASE + MAX_WPH && wph[h - WP_BASE] ? wph[h - WP_BASE] - 1 : -1;
}

static void wp_drop(int slot) {
    pthread_mutex_lock(&lock);
    wps[slot].refs--;
    pthread_mutex_unlock(&lock);
}

/* a new handle onto the waypoint [slot] */
static int wp_hold(int slot) {
    pthread_mutex_lock(&lock);
    int h = 0;
    for (int i = 0; i < MAX_WPH && !h; i++) {
        if (!wph[i]) {
            wph[i] = slot + 1;
            wps[slot].refs++;
            h = WP_BASE + i;
        }
    }
    pthread_mutex_unlock(&lock);
    return h;
}

static void wp_release(int h) {
    pthread_mutex_lock(&lock);
    int slot = wp_slot(h);
    if (slot >= 0) {
        wph[h - WP_BASE] = 0;
        wps[slot].refs--;
    }
    pthread_mutex_unlock(&lock);
}

static int wp_of(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Handle");
    return wp_slot((*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "handle", "I")));
}

/* the waypoints or handles that a task or an iterator found are held as long as it is */
static void hold_found(int kind, int n, const int *found, int by) {
    pthread_mutex_lock(&lock);
    for (int i = 0; kind == FOUND_WAYPOINTS && i < n; i++) wps[found[i]].refs += by;
    pthread_mutex_unlock(&lock);
}

static void copy_str(JNIEnv *env, jstring from, char *to, size_t size) {
    const char *t = from ? (*env)->GetStringUTFChars(env, from, NULL) : NULL;
    snprintf(to, size, "%s", t ? t : "");
    if (t) (*env)->ReleaseStringUTFChars(env, from, t);
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_Waypoint_create(JNIEnv *env, jclass c) {
    int slot = -1;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_WPS && slot < 0; i++) {
        if (wps[i].refs <= 0) {
            memset(&wps[i], 0, sizeof wps[i]);
            wps[i].refs = 1; /* reserved until the handle holds it */
            slot = i;
        }
    }
    pthread_mutex_unlock(&lock);
    if (slot < 0) return 0;
    int h = wp_hold(slot);
    wp_drop(slot);
    return h;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Waypoint_setPosition(JNIEnv *env, jobject w, jobject p) {
    int i = wp_of(env, w);
    if (i < 0 || !p) return api_error(env, API_WRONG_PARAM);
    coords(env, p, &wps[i].x, &wps[i].y);
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Waypoint_getPositionNative(JNIEnv *env, jobject w) {
    int i = wp_of(env, w);
    return i < 0 ? NULL : position(env, wps[i].x, wps[i].y);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Waypoint_setPoiIcon(JNIEnv *env, jobject w, jstring s) {
    int i = wp_of(env, w);
    if (i < 0) return api_error(env, API_WRONG_PARAM);
    copy_str(env, s, wps[i].icon, sizeof wps[i].icon);
    return api_error(env, API_OK);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Waypoint_getPoiIcon(JNIEnv *env, jobject w) {
    int i = wp_of(env, w);
    return i < 0 ? NULL : (*env)->NewStringUTF(env, wps[i].icon);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Waypoint_setName(JNIEnv *env, jobject w, jstring s) {
    int i = wp_of(env, w);
    if (i < 0) return api_error(env, API_WRONG_PARAM);
    copy_str(env, s, wps[i].name, sizeof wps[i].name);
    return api_error(env, API_OK);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Waypoint_getName(JNIEnv *env, jobject w) {
    int i = wp_of(env, w);
    return i < 0 ? NULL : (*env)->NewStringUTF(env, wps[i].name);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Waypoint_setUserAttribute(JNIEnv *env, jobject w, jstring k, jstring v) {
    int i = wp_of(env, w);
    if (i < 0 || !k) return api_error(env, API_WRONG_PARAM);
    char key[64];
    copy_str(env, k, key, sizeof key);
    int a = 0;
    while (a < wps[i].n && strcmp(wps[i].keys[a], key) != 0) a++;
    if (a == MAX_ATTRS) return api_error(env, API_WRONG_PARAM);
    if (a == wps[i].n) { wps[i].n++; snprintf(wps[i].keys[a], sizeof wps[i].keys[a], "%s", key); }
    copy_str(env, v, wps[i].vals[a], sizeof wps[i].vals[a]);
    return api_error(env, API_OK);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Waypoint_getUserAttribute(JNIEnv *env, jobject w, jstring k) {
    int i = wp_of(env, w);
    if (i < 0 || !k) return NULL;
    char key[64];
    copy_str(env, k, key, sizeof key);
    for (int a = 0; a < wps[i].n; a++) {
        if (strcmp(wps[i].keys[a], key) == 0) return (*env)->NewStringUTF(env, wps[i].vals[a]);
    }
    return NULL;
}

/* ---- geocoding: the places the replacement server's entries lie at (stubs/server/data/entries.json) and
 * the city centres of its places; a centre has no street and is found by a typed city only ---- */
static const struct place { const char *street, *house, *zip, *district, *city; double lat, lon; } places[] = {
    {"", "", "10178", "Mitte", "Berlin", 52.52, 13.405},
    {"", "", "20095", "Hamburg-Altstadt", "Hamburg", 53.5511, 9.9937},
    {"", "", "80331", "Altstadt-Lehel", "München", 48.1351, 11.582},
    {"", "", "50667", "Altstadt-Nord", "Köln", 50.9375, 6.9603},
    {"Kastanienallee", "12", "10435", "Prenzlauer Berg", "Berlin", 52.5386, 13.4097},
    {"Schönhauser Allee", "80", "10439", "Prenzlauer Berg", "Berlin", 52.5447, 13.413},
    {"Torstraße", "101", "10119", "Mitte", "Berlin", 52.5293, 13.4011},
    {"Friedrichstraße", "150", "10117", "Mitte", "Berlin", 52.517, 13.3889},
    {"Sonnenallee", "221", "12059", "Neukölln", "Berlin", 52.481, 13.447},
    {"Unter den Linden", "40", "10117", "Mitte", "Berlin", 52.517, 13.392},
    {"Knaackstraße", "3", "10405", "Prenzlauer Berg", "Berlin", 52.5365, 13.4175},
    {"Alexanderplatz", "1", "10178", "Mitte", "Berlin", 52.5219, 13.4132},
    {"Kurfürstendamm", "26", "10719", "Charlottenburg", "Berlin", 52.503, 13.33},
    {"Große Elbstraße", "40", "22767", "Altona", "Hamburg", 53.544, 9.939},
    {"Ottenser Hauptstraße", "5", "22765", "Ottensen", "Hamburg", 53.5527, 9.927},
    {"Seestraße", "3", "80802", "Schwabing", "München", 48.156, 11.59},
    {"Kunibertskloster", "11", "50668", "Altstadt-Nord", "Köln", 50.9446, 6.9605},
};
#define N_PLACES ((int) (sizeof places / sizeof places[0]))
#define SEPARATORS " ,-/"

/* whether [word] is one of the words of [field] (ASCII letters compared without case) */
static int has_word(const char *field, const char *word) {
    char copy[128], *save = NULL;
    snprintf(copy, sizeof copy, "%s", field);
    for (char *w = strtok_r(copy, SEPARATORS, &save); w; w = strtok_r(NULL, SEPARATORS, &save))
        if (strcasecmp(w, word) == 0) return 1;
    return 0;
}

/* a place matches when each word of the expression is a word of its street, number, zip, district or city */
static int matches(const struct place *p, const char *expression) {
    char copy[256], *save = NULL;
    int words = 0;
    snprintf(copy, sizeof copy, "%s", expression);
    for (char *w = strtok_r(copy, SEPARATORS, &save); w; w = strtok_r(NULL, SEPARATORS, &save), words++) {
        if (!has_word(p->street, w) && !has_word(p->house, w) && !has_word(p->zip, w)
                && !has_word(p->district, w) && !has_word(p->city, w)) return 0;
    }
    return words > 0;
}

/* the Java side keeps its pending task only once the call has returned: the end is told a moment later,
 * from a thread of its own attached to the VM, to the listener registered then with the class that started
 * the task (Geocoder, PoiSearch) */
static JavaVM *vm;
struct finishing { jobject task; jclass owner; jmethodID finished; };

static void *report_finished(void *arg) {
    struct finishing *f = arg;
    JNIEnv *env;
    usleep(250000);
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    jobject listener = (*env)->GetStaticObjectField(env, f->owner,
            (*env)->GetStaticFieldID(env, f->owner, "taskListener", "Lde/velravik/android/api/TaskListener;"));
    if (listener) (*env)->CallVoidMethod(env, listener, f->finished, f->task);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    (*env)->DeleteGlobalRef(env, f->task);
    (*env)->DeleteGlobalRef(env, f->owner);
    (*vm)->DetachCurrentThread(vm);
    free(f);
    return NULL;
}

/* the task [h] whose result iterates over WaypointIterator, its end told to [owner]'s listener */
static jobject waypoints_task(JNIEnv *env, jclass owner, int h) {
    if (!vm) (*env)->GetJavaVM(env, &vm);
    jclass taskCls = (*env)->FindClass(env, "de/velravik/android/api/Task");
    jmethodID ctor = (*env)->GetMethodID(env, taskCls, "<init>", "(ILjava/lang/Class;)V");
    jobject task = (*env)->NewObject(env, taskCls, ctor, h, (*env)->FindClass(env, "de/velravik/android/api/WaypointIterator"));
    struct finishing *f = malloc(sizeof *f);
    pthread_t thread;
    f->task = (*env)->NewGlobalRef(env, task);
    f->owner = (*env)->NewGlobalRef(env, owner);
    f->finished = (*env)->GetMethodID(env, (*env)->FindClass(env, "de/velravik/android/api/TaskListener"),
            "taskFinished", "(Lde/velravik/android/api/BaseTask;)V");
    if (pthread_create(&thread, NULL, report_finished, f) == 0) pthread_detach(thread);
    else {
        (*env)->DeleteGlobalRef(env, f->task);
        (*env)->DeleteGlobalRef(env, f->owner);
        free(f);
    }
    return task;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Geocoder_listAddressExpressionNative(JNIEnv *env, jclass c,
        jstring expression, jstring iso) {
    char text[256];
    copy_str(env, expression, text, sizeof text);
    int h = task_new(API_OK, "");
    if (!h) return NULL;
    for (int i = 0; i < N_PLACES && tasks[h].n < MAX_FOUND; i++)
        if (matches(&places[i], text)) tasks[h].found[tasks[h].n++] = i;
    return waypoints_task(env, c, h);
}

/* the addresses (places with a street) nearest to an internal position, nearest first */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Geocoder_getNearestAddressByCountNative(JNIEnv *env, jclass c,
        jobject p, jint limit) {
    if (!p) return NULL;
    double x, y, d[N_PLACES];
    coords(env, p, &x, &y);
    double lon = x / EARTH_R * 180.0 / M_PI, lat = (2.0 * atan(exp(y / EARTH_R)) - M_PI / 2.0) * 180.0 / M_PI;
    int h = task_new(API_OK, "");
    if (!h) return NULL;
    for (int i = 0; i < N_PLACES; i++) {
        double dx = (places[i].lon - lon) * cos(lat * M_PI / 180.0), dy = places[i].lat - lat;
        d[i] = dx * dx + dy * dy;
    }
    while (tasks[h].n < limit && tasks[h].n < MAX_FOUND) {
        int best = -1;
        for (int i = 0; i < N_PLACES; i++) {
            int taken = !*places[i].street;
            for (int k = 0; k < tasks[h].n && !taken; k++) taken = tasks[h].found[k] == i;
            if (!taken && (best < 0 || d[i] < d[best])) best = i;
        }
        if (best < 0) break;
        tasks[h].found[tasks[h].n++] = best;
    }
    return waypoints_task(env, c, h);
}

/* ---- iterators over what was found: a task's places (each step hands out a waypoint of its own), a
 * task's waypoints (each step a further handle onto the waypoint) or a list of handles ---- */
#define ITR_BASE 2048
#define MAX_ITRS 256
static struct { int used, kind, n, next, found[MAX_FOUND]; } itrs[MAX_ITRS];

static int itr_new(int kind, int n, const int *found) {
    int h = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_ITRS && !h; i++) {
        if (!itrs[i].used) {
            itrs[i].used = 1;
            itrs[i].kind = kind;
            itrs[i].n = n;
            itrs[i].next = 0;
            memcpy(itrs[i].found, found, n * sizeof *found);
            h = ITR_BASE + i;
        }
    }
    pthread_mutex_unlock(&lock);
    if (h) hold_found(kind, n, found, 1);
    return h;
}

static void itr_release(int h) {
    if (h < ITR_BASE || h >= ITR_BASE + MAX_ITRS || !itrs[h - ITR_BASE].used) return;
    itrs[h - ITR_BASE].used = 0;
    hold_found(itrs[h - ITR_BASE].kind, itrs[h - ITR_BASE].n, itrs[h - ITR_BASE].found, -1);
}

static int itr_of(int h) { return h >= ITR_BASE && h < ITR_BASE + MAX_ITRS && itrs[h - ITR_BASE].used ? h - ITR_BASE : -1; }

static int itr_item(int i, int pos) {
    int found = itrs[i].found[pos];
    if (itrs[i].kind == FOUND_WAYPOINTS) return wp_hold(found);
    if (itrs[i].kind == FOUND_HANDLES) return found;
    int h = Java_de_velravik_android_api_Waypoint_create(NULL, NULL);
    if (h) {
        const struct place *p = &places[found];
        int slot = wp_slot(h);
        wps[slot].place = p;
        wps[slot].x = EARTH_R * p->lon * M_PI / 180.0;
        wps[slot].y = EARTH_R * log(tan(M_PI / 4.0 + p->lat * M_PI / 360.0));
    }
    return h;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrBegin(JNIEnv *env, jobject o, jint h) {
    int i = itr_of(h);
    if (i >= 0) itrs[i].next = 0;
    return i >= 0;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrGetNext(JNIEnv *env, jobject o, jint h) {
    int i = itr_of(h);
    return i < 0 || itrs[i].next >= itrs[i].n ? 0 : itr_item(i, itrs[i].next++);
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrGetCount(JNIEnv *env, jobject o, jint h) {
    int i = itr_of(h);
    return i < 0 ? 0 : itrs[i].n;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrGetAt(JNIEnv *env, jobject o, jint h, jint pos) {
    int i = itr_of(h);
    return i < 0 || pos < 0 || pos >= itrs[i].n ? 0 : itr_item(i, pos);
}

/* the address parts of a waypoint; a waypoint the app built itself has none */
#define ADDRESS_PART(name, field) \
JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Waypoint_##name(JNIEnv *env, jobject w) { \
    int i = wp_of(env, w); \
    return i < 0 ? NULL : (*env)->NewStringUTF(env, wps[i].place ? wps[i].place->field : ""); \
}
ADDRESS_PART(getCity, city)
ADDRESS_PART(getDistrict, district)
ADDRESS_PART(getZIP, zip)
ADDRESS_PART(getStreet, street)
ADDRESS_PART(getHouseNo, house)

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Waypoint_getCountry(JNIEnv *env, jobject w) {
    int i = wp_of(env, w);
    return i < 0 ? NULL : (*env)->NewStringUTF(env, wps[i].place ? "Deutschland" : "");
}

/* ---- enums: by their int value ---- */
static jobject enum_of(JNIEnv *env, const char *name, int value) {
    char sig[128];
    snprintf(sig, sizeof sig, "(I)L%s;", name);
    jclass cls = (*env)->FindClass(env, name);
    return (*env)->CallStaticObjectMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "getByInt", sig), value);
}

static int int_of(JNIEnv *env, jobject e) {
    return (*env)->CallIntMethod(env, e, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, e), "getIntVal", "()I"));
}

static int raw_handle(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Handle");
    return obj ? (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "handle", "I")) : 0;
}

static jobject list_of(JNIEnv *env, int itr, const char *item) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/IteratorImpl");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/Class;)V"), itr,
            (*env)->FindClass(env, item));
}

/* ---- map contents: the kinds of map a viewer can show (the stand-in holds no data for them) ---- */
#define CONTENT_BASE 8300
static const struct { int type; const char *copyright; } contents[] = {
    {5 /* VECTOR */, "Kartenengine-Ersatz ohne Kartendaten"},
    {0 /* ROAD */, "Kartenengine-Ersatz ohne Kartendaten"},
};
#define N_CONTENTS ((int) (sizeof contents / sizeof contents[0]))

static int content_of(JNIEnv *env, jobject content) {
    int i = raw_handle(env, content) - CONTENT_BASE;
    return i >= 0 && i < N_CONTENTS ? i : -1;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_MapContent_getMapContentListNative(JNIEnv *env, jclass c) {
    int handles[N_CONTENTS];
    for (int i = 0; i < N_CONTENTS; i++) handles[i] = CONTENT_BASE + i;
    return list_of(env, itr_new(FOUND_HANDLES, N_CONTENTS, handles), "de/velravik/android/api/MapContent");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_MapContent_getTypeNative(JNIEnv *env, jobject content) {
    int i = content_of(env, content);
    return i < 0 ? NULL : enum_of(env, "de/velravik/android/api/enums/MapType", contents[i].type);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_MapContent_getFormattedCopyRightNative(JNIEnv *env, jobject content) {
    int i = content_of(env, content);
    return i < 0 ? NULL : (*env)->NewStringUTF(env, contents[i].copyright);
}

/* ---- map viewers: each keeps what the calls set and renders nothing. Frame and internal coordinates are
 * converted by a plain projection: the frame's centre shows the viewer's centre and its shorter side spans
 * the viewing distance on the ground ---- */
#define VIEWER_BASE 8192
#define MAX_VIEWERS 16
#define MAX_SHOWN 512
static struct viewer {
    int used, destroyed;
    char name[64];
    int x, y, w, h, orientation;
    double cx, cy, distance; /* centre in internal coordinates, viewing distance in metres */
    int perspective, vehicle_icon, tracking, guidance, content;
    char colour_profile[64];
    int n_shown, shown[MAX_SHOWN]; /* the waypoints shown */
    jobject listener;
    int event; /* the render loop event */
    pthread_cond_t wake;
} viewers[MAX_VIEWERS];
static jobject day_night_mode = NULL;

static int viewer_slot(int h) {
    return h >= VIEWER_BASE && h < VIEWER_BASE + MAX_VIEWERS && viewers[h - VIEWER_BASE].used ? h - VIEWER_BASE : -1;
}

/* the viewer of a Mapviewer, NULL once it is destroyed */
static struct viewer *viewer_of(JNIEnv *env, jobject map) {
    int i = viewer_slot(raw_handle(env, map));
    return i >= 0 && !viewers[i].destroyed ? &viewers[i] : NULL;
}

static void hide_all(struct viewer *v) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < v->n_shown; i++) wps[v->shown[i]].refs--;
    v->n_shown = 0;
    pthread_mutex_unlock(&lock);
}

static void destroy_viewer(JNIEnv *env, struct viewer *v) {
    hide_all(v);
    if (v->listener) (*env)->DeleteGlobalRef(env, v->listener);
    v->listener = NULL;
    pthread_mutex_lock(&lock);
    v->destroyed = 1;
    pthread_cond_broadcast(&v->wake);
    pthread_mutex_unlock(&lock);
}

static void viewer_release(JNIEnv *env, int h) {
    int i = viewer_slot(h);
    if (i < 0) return;
    if (!viewers[i].destroyed) destroy_viewer(env, &viewers[i]);
    pthread_cond_destroy(&viewers[i].wake);
    viewers[i].used = 0;
}

/* tells the viewer's listener (IwMapView) what changed */
static void tell(JNIEnv *env, struct viewer *v, const char *method, const char *sig, ...) {
    if (!v->listener) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, v->listener,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, v->listener), method, sig), args);
    va_end(args);
}

static double lat_of(double y) { return 2.0 * atan(exp(y / EARTH_R)) - M_PI / 2.0; }

static int shorter_side(const struct viewer *v) {
    int side = v->w < v->h ? v->w : v->h;
    return side > 0 ? side : 1;
}

/* internal metres per frame pixel */
static double scale(const struct viewer *v) { return v->distance / shorter_side(v) / cos(lat_of(v->cy)); }

JNIEXPORT jint JNICALL Java_de_velravik_android_api_Mapviewer_create(JNIEnv *env, jclass c) {
    int h = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_VIEWERS && !h; i++) {
        if (!viewers[i].used) {
            memset(&viewers[i], 0, sizeof viewers[i]);
            pthread_cond_init(&viewers[i].wake, NULL);
            viewers[i].used = 1;
            viewers[i].distance = 1000;
            h = VIEWER_BASE + i;
        }
    }
    pthread_mutex_unlock(&lock);
    return h;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_destroyNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    destroy_viewer(env, v);
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setName(JNIEnv *env, jobject map, jstring name) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    copy_str(env, name, v->name, sizeof v->name);
    return api_error(env, API_OK);
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_Mapviewer_initMapviewerCallbacks(JNIEnv *env, jobject map, jobject listener) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return;
    if (v->listener) (*env)->DeleteGlobalRef(env, v->listener);
    v->listener = listener ? (*env)->NewGlobalRef(env, listener) : NULL;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setFrame(JNIEnv *env, jobject map, jint x, jint y,
        jint w, jint h, jobject orientation) {
    struct viewer *v = viewer_of(env, map);
    if (!v || w < 0 || h < 0) return api_error(env, API_WRONG_PARAM);
    v->x = x;
    v->y = y;
    v->w = w;
    v->h = h;
    v->orientation = orientation ? int_of(env, orientation) : 0;
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_render(JNIEnv *env, jobject map) {
    return api_error(env, viewer_of(env, map) ? API_OK : API_WRONG_PARAM);
}

/* the render thread waits for the event between two frames; a destroyed viewer wakes it for good */
JNIEXPORT void JNICALL Java_de_velravik_android_api_Mapviewer_setRenderLoopEvent(JNIEnv *env, jobject map) {
    int i = viewer_slot(raw_handle(env, map));
    if (i < 0) return;
    pthread_mutex_lock(&lock);
    viewers[i].event = 1;
    pthread_cond_broadcast(&viewers[i].wake);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Mapviewer_waitForRenderLoopEvent(JNIEnv *env, jobject map, jlong millis) {
    int i = viewer_slot(raw_handle(env, map));
    if (i < 0) return 0;
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    if (millis > 86400000L) millis = 86400000L;
    until.tv_sec += millis / 1000 + (until.tv_nsec + millis % 1000 * 1000000L) / 1000000000L;
    until.tv_nsec = (until.tv_nsec + millis % 1000 * 1000000L) % 1000000000L;
    pthread_mutex_lock(&lock);
    while (!viewers[i].event && !viewers[i].destroyed)
        if (pthread_cond_timedwait(&viewers[i].wake, &lock, &until) == ETIMEDOUT) break;
    int got = viewers[i].event;
    viewers[i].event = 0;
    pthread_mutex_unlock(&lock);
    return got;
}

/* ---- what a viewer keeps: perspective, vehicle icon, location tracking, route guidance, colour profile,
 * map content (rotation is never enabled, there is no oblique view) ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setPerspectiveNative(JNIEnv *env, jobject map, jobject p) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !p) return api_error(env, API_WRONG_PARAM);
    v->perspective = int_of(env, p);
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getPerspectiveNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v ? enum_of(env, "de/velravik/android/api/enums/MapPerspective", v->perspective) : NULL;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_showVehicleIcon(JNIEnv *env, jobject map, jboolean show) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    v->vehicle_icon = show;
    return api_error(env, API_OK);
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Mapviewer_isVehicleIconVisible(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v && v->vehicle_icon;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_enableLocationTrackingNative(JNIEnv *env, jobject map,
        jboolean follow, jint pause) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    v->tracking = follow;
    return api_error(env, API_OK);
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Mapviewer_isLocationTrackingEnabledNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v && v->tracking;
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Mapviewer_isRotationEnabledNative(JNIEnv *env, jobject map) {
    return 0;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setRouteGuidanceModeNative(JNIEnv *env, jobject map, jboolean on) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    v->guidance = on;
    return api_error(env, API_OK);
}

JNIEXPORT jboolean JNICALL Java_de_velravik_android_api_Mapviewer_getRouteGuidanceModeNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v && v->guidance;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setColorProfileNative(JNIEnv *env, jobject map, jstring name) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !name) return api_error(env, API_WRONG_PARAM);
    copy_str(env, name, v->colour_profile, sizeof v->colour_profile);
    return api_error(env, API_OK);
}

JNIEXPORT jstring JNICALL Java_de_velravik_android_api_Mapviewer_getColorProfileNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v ? (*env)->NewStringUTF(env, v->colour_profile) : NULL;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setMapContent(JNIEnv *env, jobject map, jobject content) {
    struct viewer *v = viewer_of(env, map);
    int i = content_of(env, content);
    if (!v || i < 0) return api_error(env, API_WRONG_PARAM);
    v->content = i;
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getMapContent(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return NULL;
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/MapContent");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(I)V"), CONTENT_BASE + v->content);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getObliqueViewDirectionNative(JNIEnv *env, jobject map) {
    return NULL;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setDayNightModeNative(JNIEnv *env, jclass c, jobject mode) {
    if (day_night_mode) (*env)->DeleteGlobalRef(env, day_night_mode);
    day_night_mode = mode ? (*env)->NewGlobalRef(env, mode) : NULL;
    return api_error(env, API_OK);
}

/* ---- centre and viewing distance; a change is told to the listener ---- */
static void move_centre(JNIEnv *env, struct viewer *v, double x, double y) {
    if (x == v->cx && y == v->cy) return;
    v->cx = x;
    v->cy = y;
    tell(env, v, "mapCenterChange", "(II)V", v->x + v->w / 2, v->y + v->h / 2);
}

static void zoom(JNIEnv *env, struct viewer *v, double distance) {
    if (distance == v->distance) return;
    v->distance = distance;
    tell(env, v, "mapZoomed", "()V");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setCenterPointNative(JNIEnv *env, jobject map, jobject p) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !p) return api_error(env, API_WRONG_PARAM);
    double x, y;
    coords(env, p, &x, &y);
    move_centre(env, v, x, y);
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getCenterPointNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v ? position(env, v->cx, v->cy) : NULL;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setViewingDistanceNative(JNIEnv *env, jobject map,
        jdouble distance, jboolean animated) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !(distance > 0)) return api_error(env, API_WRONG_PARAM);
    zoom(env, v, distance);
    return api_error(env, API_OK);
}

JNIEXPORT jdouble JNICALL Java_de_velravik_android_api_Mapviewer_getViewingDistance(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v ? v->distance : 0;
}

/* the distance at which the frame takes in the rectangle of the two internal positions */
JNIEXPORT jdouble JNICALL Java_de_velravik_android_api_Mapviewer_getViewingDistanceForRegionNative(JNIEnv *env, jobject map,
        jobject a, jobject b) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !a || !b) return 0;
    double ax, ay, bx, by;
    coords(env, a, &ax, &ay);
    coords(env, b, &bx, &by);
    double per_pixel = fmax(fabs(ax - bx) / (v->w > 0 ? v->w : 1), fabs(ay - by) / (v->h > 0 ? v->h : 1));
    return per_pixel * shorter_side(v) * cos(lat_of((ay + by) / 2));
}

JNIEXPORT jdouble JNICALL Java_de_velravik_android_api_Mapviewer_getGroundResolutionNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    return v ? v->distance / shorter_side(v) : 0;
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getFrameCoordFromGeoCoordNative(JNIEnv *env, jobject map, jobject p) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !p) return NULL;
    double x, y, s = scale(v);
    coords(env, p, &x, &y);
    return position(env, v->x + v->w / 2.0 + (x - v->cx) / s, v->y + v->h / 2.0 - (y - v->cy) / s);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_getGeoCoordFromFrameCoordNative(JNIEnv *env, jobject map, jobject p) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !p) return NULL;
    double x, y, s = scale(v);
    coords(env, p, &x, &y);
    return position(env, v->cx + (x - v->x - v->w / 2.0) * s, v->cy - (y - v->y - v->h / 2.0) * s);
}

/* ---- the waypoints a viewer shows (it holds them while it does) ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_showWaypointNative(JNIEnv *env, jobject map, jobject w, jboolean show) {
    struct viewer *v = viewer_of(env, map);
    int slot = wp_of(env, w), code = API_OK;
    if (!v || slot < 0) return api_error(env, API_WRONG_PARAM);
    pthread_mutex_lock(&lock);
    int i = 0;
    while (i < v->n_shown && v->shown[i] != slot) i++;
    if (show && i == v->n_shown) {
        if (i == MAX_SHOWN) code = API_WRONG_PARAM;
        else {
            v->shown[v->n_shown++] = slot;
            wps[slot].refs++;
        }
    } else if (!show && i < v->n_shown) {
        v->shown[i] = v->shown[--v->n_shown];
        wps[slot].refs--;
    }
    pthread_mutex_unlock(&lock);
    return api_error(env, code);
}

JNIEXPORT void JNICALL Java_de_velravik_android_api_Mapviewer_hideAllWaypointsNative(JNIEnv *env, jobject map) {
    struct viewer *v = viewer_of(env, map);
    if (v) hide_all(v);
}

/* ---- gestures on a viewer: a move shifts the centre by the finger's way, a pinch zooms by its factor; the
 * listener is told when the motion starts and stops (the stand-in does not animate, a flick moves nothing) ---- */
static jobject gesture(JNIEnv *env, jobject map, const char *told) {
    struct viewer *v = viewer_of(env, map);
    if (!v) return api_error(env, API_WRONG_PARAM);
    if (told) tell(env, v, told, "()V");
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_singleTapGesture(JNIEnv *env, jclass c, jobject map, jobject p) {
    return gesture(env, map, NULL);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_flickGesture(JNIEnv *env, jclass c, jobject map, jobject p, jobject velocity) {
    return gesture(env, map, NULL);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_singleTouchMoveGestureStarted(JNIEnv *env, jclass c, jobject map, jobject p) {
    return gesture(env, map, "mapMotionStart");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_singleTouchMoveGestureEnded(JNIEnv *env, jclass c, jobject map, jobject p) {
    return gesture(env, map, "mapMotionStop");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_pinchGestureStarted(JNIEnv *env, jclass c, jobject map, jobject a, jobject b) {
    return gesture(env, map, "mapMotionStart");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_pinchGestureEnded(JNIEnv *env, jclass c, jobject map, jobject a, jobject b) {
    return gesture(env, map, "mapMotionStop");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_singleTouchMoveGesture(JNIEnv *env, jclass c, jobject map,
        jobject delta, jobject to) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !delta) return api_error(env, API_WRONG_PARAM);
    double dx, dy, s = scale(v);
    coords(env, delta, &dx, &dy);
    move_centre(env, v, v->cx - dx * s, v->cy + dy * s);
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Gesture_pinchGesture(JNIEnv *env, jclass c, jobject map, jobject centre,
        jobject size, jobject delta, jdouble factor) {
    struct viewer *v = viewer_of(env, map);
    if (!v || !(factor > 0)) return api_error(env, API_WRONG_PARAM);
    zoom(env, v, v->distance / factor);
    return api_error(env, API_OK);
}

/* ---- POIs: the stand-in has no POI data; its top-level category has no subcategories and there are no POI
 * sources. A search around a point finds the waypoints the viewers show within the radius, nearest first ---- */
#define CATEGORY_TOP 8400

static jobject top_category(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/PoiCategory");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(I)V"), CATEGORY_TOP);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_PoiCategory_getToplevelCategory(JNIEnv *env, jclass c) {
    return top_category(env);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_PoiCategory_getCurrentlyVisibleCategory(JNIEnv *env, jclass c, jobject map) {
    return top_category(env);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_PoiCategory_getSubCategories(JNIEnv *env, jobject category) {
    return list_of(env, 0, "de/velravik/android/api/PoiCategory");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_PoiSource_getPoiSourcesNative(JNIEnv *env, jclass c) {
    return list_of(env, 0, "de/velravik/android/api/PoiSource");
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_PoiSearch_searchPoisAroundPointNative(JNIEnv *env, jclass c, jobject p,
        jint radius, jobject categories, jstring text) {
    if (!p) return NULL;
    double x, y, d[MAX_FOUND];
    coords(env, p, &x, &y);
    int h = task_new(API_OK, "");
    if (!h) return NULL;
    tasks[h].kind = FOUND_WAYPOINTS;
    int n = 0, *found = tasks[h].found;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_VIEWERS; i++) {
        for (int k = 0; viewers[i].used && !viewers[i].destroyed && k < viewers[i].n_shown; k++) {
            int slot = viewers[i].shown[k], at = 0;
            double metres = hypot(wps[slot].x - x, wps[slot].y - y) * cos(lat_of(y));
            for (int j = 0; j < n && at >= 0; j++) at = found[j] == slot ? -1 : at + (d[j] <= metres);
            if (at < 0 || metres > radius || at == MAX_FOUND) continue;
            if (n < MAX_FOUND) n++;
            memmove(found + at + 1, found + at, (n - 1 - at) * sizeof *found);
            memmove(d + at + 1, d + at, (n - 1 - at) * sizeof *d);
            found[at] = slot;
            d[at] = metres;
        }
    }
    tasks[h].n = n;
    pthread_mutex_unlock(&lock);
    hold_found(FOUND_WAYPOINTS, n, found, 1);
    return waypoints_task(env, c, h);
}

/* ---- power saving and route crossings: nothing is rendered and no route is followed ---- */
JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Api_setPowerSavingModeNative(JNIEnv *env, jclass c, jint state, jboolean overwrite) {
    return api_error(env, API_OK);
}

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Navigation_stopFollowRouteCrossingsNative(JNIEnv *env, jclass c) {
    return api_error(env, API_OK);
}
