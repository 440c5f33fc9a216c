package model

/**
 * One share target: its fixed id (1 to 5), icon and title resources.
 */
class ShareItem(
    @JvmField val id: Int,
    @JvmField val icon: Int,
    @JvmField val title: Int,
)
