/* Stand-in for the game's native library: CommonSDK's six native methods, each printing one line
   with its name and arguments through Java's System.out. */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, systemClass, outField);
    jclass streamClass = (*env)->GetObjectClass(env, out);
    jmethodID method = (*env)->GetMethodID(env, streamClass, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, method, (*env)->NewStringUTF(env, line));
}

/* Copies a Java string into buf; null prints as "null". */
static const char *str(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        snprintf(buf, size, "null");
    } else {
        const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return buf;
}

#define LINE 4096
#define ARG 1024

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeCallBackVacResult(JNIEnv *env, jclass cls, jint type, jstring result, jstring orderId, jint consumption) {
    char line[LINE], a[ARG], b[ARG];
    snprintf(line, LINE, "nativeCallBackVacResult(%d, %s, %s, %d)", type, str(env, result, a, ARG), str(env, orderId, b, ARG), consumption);
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeCallBackFBAuthReult(JNIEnv *env, jclass cls, jint code, jstring token, jstring error) {
    char line[LINE], a[ARG], b[ARG];
    snprintf(line, LINE, "nativeCallBackFBAuthReult(%d, %s, %s)", code, str(env, token, a, ARG), str(env, error, b, ARG));
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeSendShareLogByPlatformType(JNIEnv *env, jclass cls, jint type, jint gameType, jstring shareId) {
    char line[LINE], a[ARG];
    snprintf(line, LINE, "nativeSendShareLogByPlatformType(%d, %d, %s)", type, gameType, str(env, shareId, a, ARG));
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeCallBackGoogleVacData(JNIEnv *env, jclass cls, jstring algorithm, jstring sign, jstring orderNumber) {
    char line[LINE], a[ARG], b[ARG], c[ARG];
    snprintf(line, LINE, "nativeCallBackGoogleVacData(%s, %s, %s)", str(env, algorithm, a, ARG), str(env, sign, b, ARG), str(env, orderNumber, c, ARG));
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeCallbackGetAFOneLinkInviteUrl(JNIEnv *env, jclass cls, jstring inviteCode, jint inviteSource) {
    char line[LINE], a[ARG];
    snprintf(line, LINE, "nativeCallbackGetAFOneLinkInviteUrl(%s, %d)", str(env, inviteCode, a, ARG), inviteSource);
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_game_common_CommonSDK_nativeCallBackFireBaseMessaging(JNIEnv *env, jclass cls, jstring title, jint type) {
    char line[LINE], a[ARG];
    snprintf(line, LINE, "nativeCallBackFireBaseMessaging(%s, %d)", str(env, title, a, ARG), type);
    println(env, line);
}
