/*
 * Registering listeners here consists of one call, requestFocusIfInCall, on this controller.
 */
package app.call

/**
 * 注册监听器。
 */
internal suspend fun CallAudioController.registerListeners() {
    this.requestFocusIfInCall()
}
