/*
 * Categories of junk that an entry or a group can belong to.
 */
package app.forcestop.bean

enum class JunkType {
     APP_CASH, AD_CASH, TEMP_FILE, APK_FILE, FILE_JUNK
}
