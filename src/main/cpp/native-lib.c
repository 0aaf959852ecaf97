#include <jni.h>

/* The remote config URL, given at build time (the pom's config.url). */
JNIEXPORT jstring JNICALL
Java_com_landarel_localvideo_Activity_SplashScreen_stringFromJNI(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, CONFIG_URL);
}
