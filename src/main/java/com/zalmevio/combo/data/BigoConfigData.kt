/*
 * Gson-deserialized app key and channel pair, preserved by Keep from shrinking.
 */
package com.zalmevio.combo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BigoConfigData (
    @SerializedName("app_key")
    val app_key: String,
    @SerializedName("channel")
    val channel: String,
)
