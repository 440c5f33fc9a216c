/*
 * Banner settings that Gson reads from JSON, each nullable string taken from its serialized key.
 */
package app.forcestop.bean

import com.google.gson.annotations.SerializedName

/**
 * isShowBanner has no key annotation and defaults to false.
 */
data class HiSavanBannerRemoteConfig(

    @SerializedName("show_probability")
    val show_probability: String?,

    @SerializedName("advertising_banner_url")
    val advertising_banner_url: String?,

    @SerializedName("advertising_link")
    val advertising_link: String?,

    var isShowBanner: Boolean = false
)
