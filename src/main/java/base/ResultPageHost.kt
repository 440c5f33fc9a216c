package base

/** Marks a page that shows its own result (with recommendations) instead of the result page. */
interface ResultPageHost
