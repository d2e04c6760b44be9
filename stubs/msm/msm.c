/*
 * Stand-in of the native map engine "msm" for de.velravik.android.api under Robolectric: only the natives
 * that the app's jobs reach. It keeps the paths, server values and last error, checks the folders handed
 * to Api.init, converts WGS84 to its internal coordinates (spherical Mercator, metres) and keeps the
 * waypoints the app builds for its map pins (position, icon, name, user attributes). It geocodes from a
 * small table of places (below): a typed address matched word by word, and the nearest addresses to a
 * position; the task's end is told to Geocoder's task listener a moment after the call returns. It
 * holds no map data and no licence: Licence.checkLicence always answers NO_LICENCE and the online licence request
 * always finishes with NO_LICENCE, so ApiHelperCommon reports the licence error to its listeners.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <strings.h>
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

/* finished tasks: handle -> return value, description and, for a geocoding task, the places found */
#define MAX_TASKS 256
#define MAX_FOUND 16
static struct { int used; int ret; char text[256]; int n; int found[MAX_FOUND]; } tasks[MAX_TASKS];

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

/* ---- Mapviewer ---- */
static jobject day_night_mode = NULL;

JNIEXPORT jobject JNICALL Java_de_velravik_android_api_Mapviewer_setDayNightModeNative(JNIEnv *env, jclass c, jobject mode) {
    if (day_night_mode) (*env)->DeleteGlobalRef(env, day_night_mode);
    day_night_mode = mode ? (*env)->NewGlobalRef(env, mode) : NULL;
    return api_error(env, API_OK);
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
    if (!key || !value) return api_error(env, -3);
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

static int itr_new(int task);
JNIEXPORT jint JNICALL Java_de_velravik_android_api_Task_getResultObject(JNIEnv *env, jobject t) {
    int h = handle_of(env, t);
    return h ? itr_new(h) : 0;
}

static void wp_release(int h);
static void itr_release(int h);
JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_hndRelease(JNIEnv *env, jclass c, jint h) {
    if (h > 0 && h < MAX_TASKS) tasks[h].used = 0;
    wp_release(h);
    itr_release(h);
    return 0;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_getHash(JNIEnv *env, jclass c, jint h) {
    return h;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_isIdentical(JNIEnv *env, jclass c, jint a, jint b) {
    return a == b;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_HandleUtils_duplicateHandle(JNIEnv *env, jclass c, jint h) {
    if (h <= 0 || h >= MAX_TASKS || !tasks[h].used) return 0;
    char text[256];
    snprintf(text, sizeof text, "%s", tasks[h].text);
    int d = task_new(tasks[h].ret, text);
    if (d) {
        tasks[d].n = tasks[h].n;
        memcpy(tasks[d].found, tasks[h].found, sizeof tasks[d].found);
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

/* ---- waypoints the app builds for its map pins: position, icon, name and user attributes ---- */
#define WP_BASE 4096
#define MAX_WPS 1024
#define MAX_ATTRS 8
struct place;
static struct { int used; double x, y; char icon[128], name[128]; int n; char keys[MAX_ATTRS][64], vals[MAX_ATTRS][128];
    const struct place *place; } wps[MAX_WPS];

static void wp_release(int h) { if (h >= WP_BASE && h < WP_BASE + MAX_WPS) wps[h - WP_BASE].used = 0; }

static int wp_of(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->FindClass(env, "de/velravik/android/api/Handle");
    int h = (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "handle", "I")) - WP_BASE;
    return (h >= 0 && h < MAX_WPS && wps[h].used) ? h : -1;
}

static void copy_str(JNIEnv *env, jstring from, char *to, size_t size) {
    const char *t = from ? (*env)->GetStringUTFChars(env, from, NULL) : NULL;
    snprintf(to, size, "%s", t ? t : "");
    if (t) (*env)->ReleaseStringUTFChars(env, from, t);
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_Waypoint_create(JNIEnv *env, jclass c) {
    for (int i = 0; i < MAX_WPS; i++) {
        if (!wps[i].used) {
            memset(&wps[i], 0, sizeof wps[i]);
            wps[i].used = 1;
            return WP_BASE + i;
        }
    }
    return 0;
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
 * from a thread of its own attached to the VM, to the listener registered with Geocoder then */
static JavaVM *vm;
static jclass geocoder_class;
static jfieldID listener_field;
static jmethodID finished_method;

static void *report_finished(void *task) {
    JNIEnv *env;
    usleep(250000);
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    jobject listener = (*env)->GetStaticObjectField(env, geocoder_class, listener_field);
    if (listener) (*env)->CallVoidMethod(env, listener, finished_method, (jobject) task);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    (*env)->DeleteGlobalRef(env, (jobject) task);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static jobject geocoding_task(JNIEnv *env, jclass geocoder, int h) {
    if (!vm) {
        (*env)->GetJavaVM(env, &vm);
        geocoder_class = (*env)->NewGlobalRef(env, geocoder);
        listener_field = (*env)->GetStaticFieldID(env, geocoder, "taskListener", "Lde/velravik/android/api/TaskListener;");
        finished_method = (*env)->GetMethodID(env, (*env)->FindClass(env, "de/velravik/android/api/TaskListener"),
                "taskFinished", "(Lde/velravik/android/api/BaseTask;)V");
    }
    jclass taskCls = (*env)->FindClass(env, "de/velravik/android/api/Task");
    jmethodID ctor = (*env)->GetMethodID(env, taskCls, "<init>", "(ILjava/lang/Class;)V");
    jobject task = (*env)->NewObject(env, taskCls, ctor, h, (*env)->FindClass(env, "de/velravik/android/api/WaypointIterator"));
    pthread_t thread;
    jobject ref = (*env)->NewGlobalRef(env, task);
    if (pthread_create(&thread, NULL, report_finished, ref) == 0) pthread_detach(thread);
    else (*env)->DeleteGlobalRef(env, ref);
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
    return geocoding_task(env, c, h);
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
    return geocoding_task(env, c, h);
}

/* ---- iterators over a task's places: each step hands out a waypoint handle of its own ---- */
#define ITR_BASE 2048
#define MAX_ITRS 256
static struct { int used, n, next, found[MAX_FOUND]; } itrs[MAX_ITRS];

static int itr_new(int task) {
    for (int i = 0; i < MAX_ITRS; i++) {
        if (!itrs[i].used) {
            itrs[i].used = 1;
            itrs[i].n = tasks[task].n;
            itrs[i].next = 0;
            memcpy(itrs[i].found, tasks[task].found, sizeof itrs[i].found);
            return ITR_BASE + i;
        }
    }
    return 0;
}

static void itr_release(int h) { if (h >= ITR_BASE && h < ITR_BASE + MAX_ITRS) itrs[h - ITR_BASE].used = 0; }

static int itr_of(int h) { return h >= ITR_BASE && h < ITR_BASE + MAX_ITRS && itrs[h - ITR_BASE].used ? h - ITR_BASE : -1; }

static int place_waypoint(int place) {
    int h = Java_de_velravik_android_api_Waypoint_create(NULL, NULL);
    if (h) {
        const struct place *p = &places[place];
        wps[h - WP_BASE].place = p;
        wps[h - WP_BASE].x = EARTH_R * p->lon * M_PI / 180.0;
        wps[h - WP_BASE].y = EARTH_R * log(tan(M_PI / 4.0 + p->lat * M_PI / 360.0));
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
    return i < 0 || itrs[i].next >= itrs[i].n ? 0 : place_waypoint(itrs[i].found[itrs[i].next++]);
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrGetCount(JNIEnv *env, jobject o, jint h) {
    int i = itr_of(h);
    return i < 0 ? 0 : itrs[i].n;
}

JNIEXPORT jint JNICALL Java_de_velravik_android_api_IteratorImpl_itrGetAt(JNIEnv *env, jobject o, jint h, jint pos) {
    int i = itr_of(h);
    return i < 0 || pos < 0 || pos >= itrs[i].n ? 0 : place_waypoint(itrs[i].found[pos]);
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
