/*
 * Stand-in for the native library jni_tmgIoLinkUsb2 (the JNI binding of the USB IO-Link master
 * driver), which cannot be had. Each native method of de.galrivio.iolink.tmg.IoLinkMaster2 calls
 * the static Java method of the same name and signature in tmgiolinkusb2.PluggedMaster (stubs/),
 * which hands the call to the master a test or program has plugged in on this machine. Exceptions
 * thrown there reach the caller as they are.
 *
 * Build (Linux): gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *   -o libjni_tmgIoLinkUsb2.so jni_tmgIoLinkUsb2.c
 */
#include <jni.h>

static jclass pluggedMaster(JNIEnv *env)
{
    return (*env)->FindClass(env, "tmgiolinkusb2/PluggedMaster");
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getMasterInfo(JNIEnv *env, jclass self, jint handle)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getMasterInfo", "(I)Lde/galrivio/iolink/tmg/v2/MasterInfo;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getDllInfo(JNIEnv *env, jclass self)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getDllInfo", "()Lde/galrivio/iolink/tmg/common/DllInfo;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m);
}

JNIEXPORT jint JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_create(JNIEnv *env, jclass self, jstring portName)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "create", "(Ljava/lang/String;)I");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticIntMethod(env, c, m, portName);
}

JNIEXPORT void JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_setIOLinkMode(JNIEnv *env, jclass self, jint handle, jint port)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return;
    }
    m = (*env)->GetStaticMethodID(env, c, "setIOLinkMode", "(II)V");
    if (m == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, c, m, handle, port);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getMode(JNIEnv *env, jclass self, jint handle, jint port)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getMode", "(II)Lde/galrivio/iolink/tmg/v2/Info;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port);
}

JNIEXPORT void JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_setCommand(JNIEnv *env, jclass self, jint handle, jint port, jobject command)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return;
    }
    m = (*env)->GetStaticMethodID(env, c, "setCommand", "(IILde/galrivio/iolink/tmg/v2/Command;)V");
    if (m == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, c, m, handle, port, command);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getSensorStatus(JNIEnv *env, jclass self, jint handle, jint port)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getSensorStatus", "(II)Lde/galrivio/iolink/tmg/v2/SensorStatusEx;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getModeEx(JNIEnv *env, jclass self, jint handle, jint port, jboolean onlyStatus)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getModeEx", "(IIZ)Lde/galrivio/iolink/tmg/v2/InfoEx;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, onlyStatus);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_readOutputs(JNIEnv *env, jclass self, jint handle, jint port, jbyteArray data)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "readOutputs", "(II[B)Lde/galrivio/iolink/tmg/v2/ReadResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, data);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_readInputs(JNIEnv *env, jclass self, jint handle, jint port, jbyteArray data)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "readInputs", "(II[B)Lde/galrivio/iolink/tmg/v2/ReadResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, data);
}

JNIEXPORT void JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_writeOutputs(JNIEnv *env, jclass self, jint handle, jint port, jbyteArray data, jint length)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return;
    }
    m = (*env)->GetStaticMethodID(env, c, "writeOutputs", "(II[BI)V");
    if (m == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, c, m, handle, port, data, length);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_transferProcessData(JNIEnv *env, jclass self, jint handle, jint port, jbyteArray procDataOut, jint nPdOutSize, jbyteArray procDataIn)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "transferProcessData", "(II[BI[B)Lde/galrivio/iolink/tmg/v2/ReadResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, procDataOut, nPdOutSize, procDataIn);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_readReq(JNIEnv *env, jclass self, jint handle, jint port, jint nAddr, jint nSubAddr, jbyteArray data)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "readReq", "(IIII[B)Lde/galrivio/iolink/tmg/v2/ReadRequestResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, nAddr, nSubAddr, data);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_writeReq(JNIEnv *env, jclass self, jint handle, jint port, jint nAddr, jint nSubAddr, jbyteArray data, jint length)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "writeReq", "(IIII[BI)Lde/galrivio/iolink/tmg/v2/WriteRequestResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle, port, nAddr, nSubAddr, data, length);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_readEvent(JNIEnv *env, jclass self, jint handle)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "readEvent", "(I)Lde/galrivio/iolink/tmg/v2/ReadEventResult;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m, handle);
}

JNIEXPORT void JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_destroy(JNIEnv *env, jclass self, jint handle)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return;
    }
    m = (*env)->GetStaticMethodID(env, c, "destroy", "(I)V");
    if (m == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, c, m, handle);
}

JNIEXPORT jlong JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_enableTransparentMode(JNIEnv *env, jclass self, jint handle, jint port, jint setCycleTime, jboolean isEventReportingEnabled, jint setMinCycleTime, jint setMaxCycleTime, jint setInputDataLength, jint setOutputDataLength, jint setInputPDLength, jint setOutputPDLength, jint setFlags, jint setTimeout, jbyteArray setRequest, jbyteArray setResponse)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "enableTransparentMode", "(IIIZIIIIIIII[B[B)J");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticLongMethod(env, c, m, handle, port, setCycleTime, isEventReportingEnabled, setMinCycleTime, setMaxCycleTime, setInputDataLength, setOutputDataLength, setInputPDLength, setOutputPDLength, setFlags, setTimeout, setRequest, setResponse);
}

JNIEXPORT jobject JNICALL Java_de_galrivio_iolink_tmg_IoLinkMaster2_getUSBDevices(JNIEnv *env, jclass self)
{
    jclass c = pluggedMaster(env);
    jmethodID m;
    if (c == NULL) {
        return 0;
    }
    m = (*env)->GetStaticMethodID(env, c, "getUSBDevices", "()Ljava/util/List;");
    if (m == NULL) {
        return 0;
    }
    return (*env)->CallStaticObjectMethod(env, c, m);
}
