/*
 * Four states a clean operation moves through, ending in success or failure.
 */
package app.forcestop.bean

enum class CleanState {
     START, RUNNING, SUCCESS, FAIL
}
