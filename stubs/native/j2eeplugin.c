/*
 * Stand-in for the native web server's plug-in library "j2eeplugin". Each native method of the
 * Java side is one function here that forwards its arguments to the static method of the same
 * name in nativeserver.NativeServer (stubs/) and returns that method's result.
 */
#include <jni.h>

static jclass server(JNIEnv *env)
{
    static jclass cls = NULL;
    if (cls == NULL) {
        jclass local = (*env)->FindClass(env, "nativeserver/NativeServer");
        if (local == NULL)
            return NULL;
        cls = (jclass) (*env)->NewGlobalRef(env, local);
    }
    return cls;
}

/* Looks the static method up once per calling function; NULL leaves the Java exception pending. */
#define METHOD(name, sig) \
    static jmethodID mid = NULL; \
    jclass cls = server(env); \
    if (cls != NULL && mid == NULL) \
        mid = (*env)->GetStaticMethodID(env, cls, name, sig)

/* com.sun.webserver.logging.NSAPIServerHandler */

JNIEXPORT void JNICALL
Java_com_sun_webserver_logging_NSAPIServerHandler_log_1error(JNIEnv *env, jclass c,
        jint level, jstring message)
{
    METHOD("log_error", "(ILjava/lang/String;)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, level, message);
}

/* com.sun.webserver.connector.nsapi.NSAPIConnector */

JNIEXPORT jboolean JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_isSingleProcess(JNIEnv *env, jclass c)
{
    METHOD("isSingleProcess", "()Z");
    return mid == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, cls, mid);
}
