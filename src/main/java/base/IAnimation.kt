package base

/** Marks a page that plays a scan animation. */
interface IAnimation
