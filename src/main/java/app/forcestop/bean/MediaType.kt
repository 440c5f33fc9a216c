/*
 * Five media kinds: image, video, audio, APK and other.
 */
package app.forcestop.bean

enum class MediaType {
     IMAGE, VIDEO, AUDIO,  APK, OTHER
}
