/*
 * Stand-in for the game engine, libmycity: not the engine, which is not here and is not rebuilt.
 * It holds every native method that the Java code calls, and does no game work. Each call is
 * printed as one line, "name(arg, arg, ...)", on standard error, and is also appended to the file
 * that the environment variable MYCITY_ENGINE_RECORD names, so that a run or a test can read back
 * what reached the engine. Strings are printed with newlines and tabs written as \n and \t.
 * The yes/no questions answer from a key-to-boolean table (setConfigBool/getConfigBool), under
 * their own method names, false until a run or test sets them; the string questions answer plain
 * values.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JNI(name) JNICALL Java_ru_valrelix_##name
#define TEXT_LEN 4096

static void record(const char *fmt, ...)
{
    char line[4 * TEXT_LEN];
    va_list args;
    va_start(args, fmt);
    vsnprintf(line, sizeof line, fmt, args);
    va_end(args);
    fprintf(stderr, "%s\n", line);
    const char *path = getenv("MYCITY_ENGINE_RECORD");
    FILE *out = path ? fopen(path, "a") : NULL;
    if (out) {
        fprintf(out, "%s\n", line);
        fclose(out);
    }
}

/* Copies a Java string into out, escaped for a one-line record; a null string gives "null". */
static const char *text(JNIEnv *env, jstring s, char *out)
{
    if (s == NULL)
        return strcpy(out, "null");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    size_t n = 0;
    for (const char *c = chars; *c && n < TEXT_LEN - 3; c++) {
        if (*c == '\n' || *c == '\t') {
            out[n++] = '\\';
            out[n++] = *c == '\n' ? 'n' : 't';
        } else {
            out[n++] = *c;
        }
    }
    out[n] = 0;
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return out;
}

static const char *yes_no(jboolean b) { return b ? "true" : "false"; }

/* ---- the key-to-boolean table ---- */

#define MAX_KEYS 64
static char keys[MAX_KEYS][TEXT_LEN];
static jboolean values[MAX_KEYS];
static int key_count = 0;

/* The index of key in the table, or key_count when it is not there. */
static int slot(const char *key)
{
    int i = 0;
    while (i < key_count && strcmp(keys[i], key) != 0)
        i++;
    return i;
}

static jboolean question(const char *key)
{
    int i = slot(key);
    jboolean answer = i < key_count ? values[i] : JNI_FALSE;
    record("%s() = %s", key, yes_no(answer));
    return answer;
}

void JNI(util_NativeInterface_setConfigBool)(JNIEnv *env, jobject c, jstring key, jboolean value)
{
    char k[TEXT_LEN];
    text(env, key, k);
    record("setConfigBool(%s, %s)", k, yes_no(value));
    int i = slot(k);
    if (i == MAX_KEYS)
        return;
    if (i == key_count) {
        snprintf(keys[i], sizeof keys[i], "%s", k);
        key_count++;
    }
    values[i] = value;
}

jboolean JNI(util_NativeInterface_getConfigBool)(JNIEnv *env, jobject c, jstring key)
{
    char k[TEXT_LEN];
    return question(text(env, key, k));
}

jboolean JNI(util_NativeInterface_isGoogleIABEnabled)(JNIEnv *env, jobject c) { return question("isGoogleIABEnabled"); }
jboolean JNI(util_NativeInterface_isAmazonIAPEnabled)(JNIEnv *env, jobject c) { return question("isAmazonIAPEnabled"); }
jboolean JNI(util_NativeInterface_isSamsungIAPEnabled)(JNIEnv *env, jobject c) { return question("isSamsungIAPEnabled"); }
jboolean JNI(util_NativeInterface_isGATrackerEnabled)(JNIEnv *env, jobject c) { return question("isGATrackerEnabled"); }
jboolean JNI(util_NativeInterface_skipAmazonTestModeCheck)(JNIEnv *env, jobject c) { return question("skipAmazonTestModeCheck"); }
jboolean JNI(mycity_CrashHandler_isACRAEnabled)(JNIEnv *env, jobject o) { return question("isACRAEnabled"); }
jboolean JNI(mycity_CityGameActivity_nativeMainMenuOpen)(JNIEnv *env, jobject c) { return question("nativeMainMenuOpen"); }

/* ---- string questions ---- */

static jstring answer(JNIEnv *env, const char *name, const char *value)
{
    record("%s() = %s", name, value);
    return (*env)->NewStringUTF(env, value);
}

jstring JNI(util_NativeInterface_getFlurryApiKey)(JNIEnv *env, jobject c) { return answer(env, "getFlurryApiKey", "flurry-api-key"); }
jstring JNI(util_NativeInterface_getGATrackerKey)(JNIEnv *env, jobject c) { return answer(env, "getGATrackerKey", "ga-tracker-key"); }
jstring JNI(util_NativeInterface_getGoogleCheckoutKey)(JNIEnv *env, jobject c) { return answer(env, "getGoogleCheckoutKey", "google-checkout-key"); }
jstring JNI(util_NativeInterface_getBuildVersion)(JNIEnv *env, jobject c) { return answer(env, "getBuildVersion", "1.0"); }
jstring JNI(util_NativeInterface_getBillingPrefix)(JNIEnv *env, jobject c) { return answer(env, "getBillingPrefix", "mycity"); }

/* ---- calls without arguments ---- */

#define CALL(cls, name) void JNI(cls##_##name)(JNIEnv *env, jobject o) { record(#name "()"); }

CALL(util_NativeInterface, nativeInit)
CALL(util_NativeInterface, onPause)
CALL(util_NativeInterface, onStop)
CALL(util_NativeInterface, onResume)
CALL(util_NativeInterface, onStart)
CALL(util_NativeInterface, onTimeChanged)
CALL(util_NativeInterface, shutdownStorageGracefully)
CALL(mycity_CityGameActivity, nativeGLstart)
CALL(mycity_CityGameActivity, nativeGLstop)
CALL(mycity_NativeGLRenderer, nativeOnDrawFrame)
CALL(mycity_NativeGLRenderer, nativeOnSurfaceCreated)
CALL(lib_cgPopup, destroyNativeGuiPopups)
CALL(lib_cgPopup, clearInputQueue)
CALL(lib_AppReset, resetGame)

void JNI(lib_NativeAssetLoader_init_1native_1part)(JNIEnv *env, jobject c) { record("init_native_part()"); }

/* ---- calls with arguments ---- */

void JNI(util_NativeInterface_setPixelDensity)(JNIEnv *env, jobject c, jfloat density)
{
    record("setPixelDensity(%g)", density);
}

void JNI(util_NativeInterface_setPaths)(JNIEnv *env, jobject c, jstring files, jstring cache, jstring external_cache)
{
    char f[TEXT_LEN], a[TEXT_LEN], e[TEXT_LEN];
    record("setPaths(%s, %s, %s)", text(env, files, f), text(env, cache, a), text(env, external_cache, e));
}

void JNI(util_NativeInterface_setDeviceInfo)(JNIEnv *env, jobject c, jstring info)
{
    char i[TEXT_LEN];
    record("setDeviceInfo(%s)", text(env, info, i));
}

void JNI(util_NativeInterface_onWindowFocusChanged)(JNIEnv *env, jobject c, jboolean has_focus)
{
    record("onWindowFocusChanged(%s)", yes_no(has_focus));
}

void JNI(util_NativeInterface_nativePurchaseItem)(JNIEnv *env, jobject c, jstring item, jstring prefix, jstring sku, jstring title)
{
    char a[TEXT_LEN], b[TEXT_LEN], s[TEXT_LEN], t[TEXT_LEN];
    record("nativePurchaseItem(%s, %s, %s, %s)", text(env, item, a), text(env, prefix, b), text(env, sku, s), text(env, title, t));
}

void JNI(mycity_CityGameActivity_nativeInitClassLoader)(JNIEnv *env, jobject c, jobject loader)
{
    record("nativeInitClassLoader(%s)", loader ? "loader" : "null");
}

void JNI(mycity_CityGameActivity_nativeTouchDown)(JNIEnv *env, jobject o, jfloat x, jfloat y)
{
    record("nativeTouchDown(%g, %g)", x, y);
}

void JNI(mycity_CityGameActivity_nativeTouchMove)(JNIEnv *env, jobject o, jfloat x, jfloat y, jfloat dx, jfloat dy, jfloat x0, jfloat y0)
{
    record("nativeTouchMove(%g, %g, %g, %g, %g, %g)", x, y, dx, dy, x0, y0);
}

void JNI(mycity_CityGameActivity_nativeTouchUp)(JNIEnv *env, jobject o, jfloat x, jfloat y, jboolean single)
{
    record("nativeTouchUp(%g, %g, %s)", x, y, yes_no(single));
}

void JNI(mycity_CityGameActivity_nativeTouchZoom)(JNIEnv *env, jobject o, jfloat factor)
{
    record("nativeTouchZoom(%g)", factor);
}

void JNI(mycity_NativeGLRenderer_nativeOnSurfaceChanged)(JNIEnv *env, jobject o, jint width, jint height, jfloat density)
{
    record("nativeOnSurfaceChanged(%d, %d, %g)", width, height, density);
}

void JNI(lib_NativeAssetLoader_saveAsset2ReadBuffer)(JNIEnv *env, jobject c, jbyteArray buffer)
{
    if (buffer == NULL) {
        record("saveAsset2ReadBuffer(null)");
        return;
    }
    char bytes[TEXT_LEN];
    jsize length = (*env)->GetArrayLength(env, buffer);
    jsize n = length < TEXT_LEN - 1 ? length : TEXT_LEN - 1;
    (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) bytes);
    bytes[n] = 0;
    record("saveAsset2ReadBuffer(%d bytes: %s)", (int) length, bytes);
}

void JNI(util_FaceBookWrapper_nativeFBOnSessionStateChange)(JNIEnv *env, jobject c, jboolean opened, jstring token)
{
    char t[TEXT_LEN];
    record("nativeFBOnSessionStateChange(%s, %s)", yes_no(opened), text(env, token, t));
}
