package screen

/** Marks a screen that shows the small native ad: BaseActivity loads it for it. */
interface SmallNativeAdCallback
