package app.forcestop.listener

/** Marks a screen that shows a full-screen ad: BaseActivity loads ad slot 0 for it. */
interface AdCallback
