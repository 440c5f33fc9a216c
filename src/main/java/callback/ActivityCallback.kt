package callback

/** Marks the screen that hosts the running-apps list (MainActivity). */
interface ActivityCallback
