/*
 * Simulates a tap on the kill-all button, so its click listener runs.
 */
package app.forcestop.ui.activity

internal suspend fun MainActivity.performRefreshClickCoroutine() {
    binding.killAllButton.performClick()
}
