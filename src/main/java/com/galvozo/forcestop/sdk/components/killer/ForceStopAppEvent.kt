package com.galvozo.forcestop.sdk.components.killer

import android.os.Parcel
import android.os.Parcelable

/**
 * One step of a force-stop run, sent from the accessibility delegate service to its callbacks
 * inside a Bundle. [applicationId] is the app the step is about; for the run-wide states it is the
 * app the run is at (empty when the run has no apps).
 */
class ForceStopAppEvent(val applicationId: String, val state: ForceStopAppState) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(applicationId)
        dest.writeInt(state.ordinal)
    }

    override fun describeContents() = 0

    override fun toString() = "ForceStopAppEvent($applicationId, $state)"

    companion object CREATOR : Parcelable.Creator<ForceStopAppEvent> {
        override fun createFromParcel(source: Parcel) =
            ForceStopAppEvent(source.readString() ?: "", ForceStopAppState.values()[source.readInt()])

        override fun newArray(size: Int) = arrayOfNulls<ForceStopAppEvent>(size)
    }
}
