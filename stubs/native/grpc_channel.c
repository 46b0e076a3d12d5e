/*
 * Stand-in for the app's native library, which is not in the project: GetGRPCChannelImpl's
 * findGrpcHost and findGrpcPort answer from the settings grpc.host and grpc.port (Java system
 * properties), which point at this machine's backend stand-in; without them, localhost:50051.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *key, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key),
                                                    (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL
Java_com_quatanix_data_repository_GetGRPCChannelImpl_findGrpcHost(JNIEnv *env, jobject self) {
    return setting(env, "grpc.host", "localhost");
}

JNIEXPORT jint JNICALL
Java_com_quatanix_data_repository_GetGRPCChannelImpl_findGrpcPort(JNIEnv *env, jobject self) {
    jstring port = setting(env, "grpc.port", "50051");
    const char *digits = (*env)->GetStringUTFChars(env, port, NULL);
    jint value = atoi(digits);
    (*env)->ReleaseStringUTFChars(env, port, digits);
    return value;
}
