/*
 * Stand-in for the native web server's plug-in library "j2eeplugin". Each native method of the
 * Java side is one function here that forwards its arguments to the static method of the same
 * name in nativeserver.NativeServer (stubs/), or nativeserver.Connection for the connector's
 * natives, and returns that method's result.
 */
#include <jni.h>

/* The stand-in class of the given name, looked up once into *cache. */
static jclass standin(JNIEnv *env, jclass *cache, const char *name)
{
    if (*cache == NULL) {
        jclass local = (*env)->FindClass(env, name);
        if (local == NULL)
            return NULL;
        *cache = (jclass) (*env)->NewGlobalRef(env, local);
    }
    return *cache;
}

static jclass server_cls = NULL;
static jclass connection_cls = NULL;

/*
 * Looks the static method up once per calling function, in nativeserver.NativeServer or, for
 * CONN_METHOD, nativeserver.Connection; NULL leaves the Java exception pending.
 */
#define STANDIN_METHOD(cache, class_name, name, sig) \
    static jmethodID mid = NULL; \
    jclass cls = standin(env, &cache, class_name); \
    if (cls != NULL && mid == NULL) \
        mid = (*env)->GetStaticMethodID(env, cls, name, sig)

#define METHOD(name, sig) STANDIN_METHOD(server_cls, "nativeserver/NativeServer", name, sig)

#define CONN_METHOD(name, sig) STANDIN_METHOD(connection_cls, "nativeserver/Connection", name, sig)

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

/* com.sun.web.monitoring: statistics pushed to the native side */

JNIEXPORT void JNICALL
Java_com_sun_web_monitoring_JvmManagementStats_updateJvmNativeStats(JNIEnv *env, jclass c,
        jintArray intData, jlongArray longData, jobjectArray stringData)
{
    METHOD("updateJvmNativeStats", "([I[J[Ljava/lang/String;)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, intData, longData, stringData);
}

JNIEXPORT void JNICALL
Java_com_sun_web_monitoring_JdbcConnectionPoolStats_updateConnectionPoolStats(JNIEnv *env,
        jclass c, jobjectArray poolNames, jintArray intData, jlongArray longData,
        jfloatArray floatData)
{
    METHOD("updateConnectionPoolStats", "([Ljava/lang/String;[I[J[F)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, poolNames, intData, longData, floatData);
}

JNIEXPORT void JNICALL
Java_com_sun_web_monitoring_SessionReplicationStats_jniUpdateSessionReplicationStats(JNIEnv *env,
        jclass c, jintArray intAttributes, jobjectArray strAttributes,
        jintArray countWebappStoreArray, jobjectArray instanceIdArray,
        jintArray webappStoreIntAttrs, jobjectArray webappStoreStrAttrs)
{
    METHOD("jniUpdateSessionReplicationStats",
           "([I[Ljava/lang/String;[I[Ljava/lang/String;[I[Ljava/lang/String;)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, intAttributes, strAttributes,
                countWebappStoreArray, instanceIdArray, webappStoreIntAttrs, webappStoreStrAttrs);
}

JNIEXPORT void JNICALL
Java_com_sun_web_monitoring_VirtualServerStats_updateWebModuleStats(JNIEnv *env, jclass c,
        jstring vsName, jstring contextPath, jintArray intData, jlongArray longData,
        jobjectArray servletNames, jintArray servletIntData, jlongArray servletLongData)
{
    METHOD("updateWebModuleStats",
           "(Ljava/lang/String;Ljava/lang/String;[I[J[Ljava/lang/String;[I[J)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, vsName, contextPath, intData, longData,
                servletNames, servletIntData, servletLongData);
}

JNIEXPORT void JNICALL
Java_com_sun_web_monitoring_VirtualServerStats_updateVirtualServerStats(JNIEnv *env, jclass c,
        jobjectArray vsNames, jintArray intData, jlongArray longData)
{
    METHOD("updateVirtualServerStats", "([Ljava/lang/String;[I[J)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, vsNames, intData, longData);
}

/* com.sun.webserver.connector.nsapi.NSAPIConnector: one HTTP exchange, by connection handle */

JNIEXPORT void JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniSetSize(JNIEnv *env, jobject o,
        jlong conn, jint size)
{
    CONN_METHOD("jniSetSize", "(JI)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, conn, size);
}

JNIEXPORT jint JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniFlushResponse(JNIEnv *env, jobject o,
        jlong conn)
{
    CONN_METHOD("jniFlushResponse", "(J)I");
    return mid == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, mid, conn);
}

JNIEXPORT void JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniFinishResponse(JNIEnv *env, jobject o,
        jlong conn)
{
    CONN_METHOD("jniFinishResponse", "(J)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, conn);
}

JNIEXPORT void JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniResetResponseHeaders(JNIEnv *env,
        jobject o, jlong conn)
{
    CONN_METHOD("jniResetResponseHeaders", "(J)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, conn);
}

JNIEXPORT jint JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniWrite(JNIEnv *env, jobject o,
        jlong conn, jbyteArray buf, jint off, jint len)
{
    CONN_METHOD("jniWrite", "(J[BII)I");
    return mid == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, mid, conn, buf, off, len);
}

JNIEXPORT jint JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniRead(JNIEnv *env, jobject o,
        jlong conn, jbyteArray buf, jint off, jint len)
{
    CONN_METHOD("jniRead", "(J[BII)I");
    return mid == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, mid, conn, buf, off, len);
}

JNIEXPORT void JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniSetAllResponseFields(JNIEnv *env,
        jobject o, jlong conn, jint code, jstring reason, jstring type, jint len, jstring enc,
        jboolean date, jobjectArray names, jint nbVal)
{
    CONN_METHOD("jniSetAllResponseFields",
        "(JILjava/lang/String;Ljava/lang/String;ILjava/lang/String;Z[Ljava/lang/String;I)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, conn, code, reason, type, len, enc, date,
                                     names, nbVal);
}

JNIEXPORT jstring JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniGetCertificate(JNIEnv *env, jobject o,
        jlong conn, jboolean defer)
{
    CONN_METHOD("jniGetCertificate", "(JZ)Ljava/lang/String;");
    return mid == NULL ? NULL
        : (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, conn, defer);
}

JNIEXPORT jint JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniInclude(JNIEnv *env, jobject o,
        jlong conn, jobject res, jobject os, jstring uri, jstring query)
{
    CONN_METHOD("jniInclude", "(JLjavax/servlet/http/HttpServletResponse;Ljava/io/OutputStream;"
        "Ljava/lang/String;Ljava/lang/String;)I");
    return mid == NULL ? -1
        : (*env)->CallStaticIntMethod(env, cls, mid, conn, res, os, uri, query);
}

JNIEXPORT jint JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniForward(JNIEnv *env, jobject o,
        jlong conn, jobject res, jobject is, jobject os, jstring uri, jstring query, jstring nuri)
{
    CONN_METHOD("jniForward", "(JLjavax/servlet/http/HttpServletResponse;Ljava/io/InputStream;"
        "Ljava/io/OutputStream;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return mid == NULL ? -1
        : (*env)->CallStaticIntMethod(env, cls, mid, conn, res, is, os, uri, query, nuri);
}

JNIEXPORT jstring JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIConnector_jniGetScheme(JNIEnv *env, jobject o,
        jlong conn)
{
    CONN_METHOD("jniGetScheme", "(J)Ljava/lang/String;");
    return mid == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, conn);
}

/* com.sun.webserver.connector.nsapi.NSAPIRunner */

JNIEXPORT void JNICALL
Java_com_sun_webserver_connector_nsapi_NSAPIRunner_jniRequestReconfiguration(JNIEnv *env,
        jclass c)
{
    METHOD("requestReconfiguration", "()V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid);
}

/* com.meltatra.server.http.session.MMapSessionManager: the native session store */

JNIEXPORT jlong JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1cppInit(JNIEnv *env, jobject o,
        jstring dir, jint valueSize, jint maxSessions, jint maxValuesPerSession, jint timeOut,
        jstring contextName, jint maxLocks)
{
    METHOD("_cppInit", "(Ljava/lang/String;IIIILjava/lang/String;I)J");
    return mid == NULL ? 0 : (*env)->CallStaticLongMethod(env, cls, mid, dir, valueSize,
            maxSessions, maxValuesPerSession, timeOut, contextName, maxLocks);
}

JNIEXPORT void JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1cppDestroy(JNIEnv *env, jobject o,
        jlong nativeMgr)
{
    METHOD("_cppDestroy", "(J)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, nativeMgr);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1isSessionMangerUsable(JNIEnv *env,
        jobject o, jlong nativeMgr)
{
    METHOD("_isSessionMangerUsable", "(J)Z");
    return mid == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, cls, mid, nativeMgr);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1isValidSession(JNIEnv *env,
        jobject o, jlong nativeMgr, jstring id)
{
    METHOD("_isValidSession", "(JLjava/lang/String;)Z");
    return mid == NULL ? JNI_FALSE
        : (*env)->CallStaticBooleanMethod(env, cls, mid, nativeMgr, id);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1destroySession(JNIEnv *env,
        jobject o, jlong nativeMgr, jstring id, jlong location)
{
    METHOD("_destroySession", "(JLjava/lang/String;J)Z");
    return mid == NULL ? JNI_FALSE
        : (*env)->CallStaticBooleanMethod(env, cls, mid, nativeMgr, id, location);
}

JNIEXPORT jint JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1run_1C_1side_1reaper(JNIEnv *env,
        jobject o, jlong nativeMgr)
{
    METHOD("_run_C_side_reaper", "(J)I");
    return mid == NULL ? 0 : (*env)->CallStaticIntMethod(env, cls, mid, nativeMgr);
}

JNIEXPORT void JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1cacheSessionFieldReference(
        JNIEnv *env, jobject o)
{
    METHOD("_cacheSessionFieldReference", "()V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSessionManager__1unlock(JNIEnv *env, jobject o,
        jlong csess, jstring id, jlong loc)
{
    METHOD("_unlock", "(JLjava/lang/String;J)Z");
    return mid == NULL ? JNI_FALSE
        : (*env)->CallStaticBooleanMethod(env, cls, mid, csess, id, loc);
}

/* com.meltatra.server.http.session.MMapSession: the native side sets fields of the session
   (times, valid and new flags), so the calls that set them pass the session object first */

JNIEXPORT jbyteArray JNICALL
Java_com_meltatra_server_http_session_MMapSession__1loadSessionData(JNIEnv *env, jobject o,
        jlong csess, jbyteArray id, jlong stoff)
{
    METHOD("_loadSessionData", "(Ljava/lang/Object;J[BJ)[B");
    return mid == NULL ? NULL
        : (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, mid, o, csess, id, stoff);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSession__1saveSessionData(JNIEnv *env, jobject o,
        jlong csess, jbyteArray id, jbyteArray val, jlong stoff, jlong maxInactiveInterval,
        jlong reqEndTime)
{
    METHOD("_saveSessionData", "(Ljava/lang/Object;J[B[BJJJ)Z");
    return mid == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, cls, mid, o, csess,
            id, val, stoff, maxInactiveInterval, reqEndTime);
}

JNIEXPORT jlong JNICALL
Java_com_meltatra_server_http_session_MMapSession__1createSession(JNIEnv *env, jobject o,
        jlong csess, jbyteArray id, jint maxInactive)
{
    METHOD("_createSession", "(Ljava/lang/Object;J[BI)J");
    return mid == NULL ? -1
        : (*env)->CallStaticLongMethod(env, cls, mid, o, csess, id, maxInactive);
}

JNIEXPORT jlong JNICALL
Java_com_meltatra_server_http_session_MMapSession__1getSession(JNIEnv *env, jobject o,
        jlong csess, jbyteArray id)
{
    METHOD("_getSession", "(J[B)J");
    return mid == NULL ? -1 : (*env)->CallStaticLongMethod(env, cls, mid, csess, id);
}

JNIEXPORT jboolean JNICALL
Java_com_meltatra_server_http_session_MMapSession__1invalidate(JNIEnv *env, jobject o,
        jlong csess, jbyteArray id)
{
    METHOD("_invalidate", "(J[B)Z");
    return mid == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, cls, mid, csess, id);
}

/* com.sun.web.search.util.ShexpUtil: shell-expression match of a path (path first, pattern second) */

JNIEXPORT jboolean JNICALL
Java_com_sun_web_search_util_ShexpUtil_match(JNIEnv *env, jclass c, jstring path, jstring pattern)
{
    METHOD("match", "(Ljava/lang/String;Ljava/lang/String;)Z");
    return mid == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, cls, mid, path, pattern);
}
