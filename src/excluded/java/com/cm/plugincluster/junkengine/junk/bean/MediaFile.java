/*
 * Holds one media item's metadata and defines how items sort, compare equal and cross process
 * boundaries. compareTo ranks items by a type rank derived from mediaType, then by addedTime, then
 * by path, while equals looks only at path. writeToParcel and CREATOR must handle the same fields
 * in the same order, because Parcel reads are positional.
 */
package com.cm.plugincluster.junkengine.junk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import x6.BaseMediaItem;
import y6.MediaSource;

public class MediaFile extends BaseMediaItem implements Parcelable {

    public int audioType = 0;
    public String apk = "";
    public long lastPlayTime = 0;
    public long lastPlayLength=0;
    public long lastModified;
    public String apkVersion = "";
    public String thumbnail="";
    public int videoType=0;

    public MediaFile() {
        super(MediaSource.UNKNOWN);
        new HashMap<>();
        selected = false;
    }

    public int mediaType=0;

    public String mimeType="";
    public String path="";

    public long id;
    public long addedTime=0;

    public String title="";

    public String artist = "";


    public long duration;
    public long dateTaken;

    public int flags;

    public MediaFile(MediaSource source) {
        super(source);
        new HashMap<>();
        selected = false;
    }

    @Override
    public int compareTo(BaseMediaItem o) {
        // Rank: mediaType 1 and 3 map to 2, 2 maps to 1, and any other value maps to 0; the higher
        // rank sorts first. Example: a type-1 item against a type-2 item gives 2 > 1 and returns
        // -1, so the type-1 item comes first, while types 1 and 3 tie. The argument is cast to
        // MediaFile, so any other BaseMediaItem throws ClassCastException.
        int typeVal = mediaType == 1 ? 2 : (mediaType == 2 ? 1 : (mediaType == 3 ? 2 : 0));
        int oTypeVal = ((MediaFile) o).mediaType == 1 ? 2 : (((MediaFile) o).mediaType == 2 ? 1 : (((MediaFile) o).mediaType == 3 ? 2 : 0));

        if (typeVal > oTypeVal) {
            return -1;
        } else if (typeVal < oTypeVal) {
            return 1;
        } else {
            // Within the same rank, the item with the smaller addedTime sorts first.
            if (addedTime > ((MediaFile) o).addedTime) {
                return 1;
            } else if (addedTime < ((MediaFile) o).addedTime) {
                return -1;
            }
        }

        // Ties on rank and time fall back to path order. A null path on this side returns -1
        // whatever the other path is, and a null path only on the other side makes
        // String.compareTo throw.
        if (null != path) return path.compareTo(((MediaFile) o).path);
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaFile)) {
            return false;
        }

        // TextUtils.equals treats two null paths as equal, and items from different sources with
        // the same path are equal.
        return TextUtils.equals(this.path, ((MediaFile)obj).path);
    }

    @Override
    public String toString() {
        return new StringBuilder("MediaFile [")
                .append(", title = ").append(title).append(", path = ").append(path)
                .append(", size = ").append(size).append(", id = ").append(id)
                .append(", mediaType = ").append(mediaType)
                .append(", videoType = ").append(videoType)
                .append(", audioType = ").append(audioType)
                .append(", thumbnail = ").append(thumbnail)
                .append(", apk = ").append(apk)
                .append(", mLastPlayLength = ").append(lastPlayLength)
                .append(", dateTaken = ").append(dateTaken)
                .append(", duration = ").append(duration)
                .append(", lastModified = ").append(lastModified)
                .append(", lastPlayTime = ").append(lastPlayTime)
                .append(", mimeType = ").append(mimeType)
                .append("]")
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        // selected is stored as 1 or 0. Any field added here must be read at the same position in
        // createFromParcel.
        arg0.writeValue(source);
        arg0.writeString(title);
        arg0.writeString(path);
        arg0.writeLong(size);
        arg0.writeInt(mediaType);
        arg0.writeString(mimeType);
        arg0.writeInt(selected ? 1 : 0);
        arg0.writeLong(addedTime);
        arg0.writeString(artist);
        arg0.writeLong(duration);
        arg0.writeLong(lastModified);
        arg0.writeLong(id);
        arg0.writeInt(flags);
        arg0.writeLong(dateTaken);
        arg0.writeString(thumbnail);
        arg0.writeInt(videoType);
        arg0.writeInt(audioType);
        arg0.writeString(apk);
        arg0.writeString(apkVersion);
        arg0.writeLong(lastPlayLength);
        arg0.writeLong(lastPlayTime);
    }

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator() {
        public MediaFile createFromParcel(Parcel arg0) {
            // Reads the fields back in write order, starting with source, whose class loader is
            // passed so readValue can rebuild it; size goes through setSize.
            MediaFile item = new MediaFile((MediaSource) arg0.readValue(((MediaSource.class.getClassLoader()))));
            item.title = arg0.readString();
            item.path = arg0.readString();
            item.setSize(arg0.readLong());
            item.mediaType = arg0.readInt();
            item.mimeType = arg0.readString();
            item.selected = arg0.readInt() == 1;
            item.addedTime = arg0.readLong();
            item.artist = arg0.readString();
            item.duration = arg0.readLong();
            item.lastModified = arg0.readLong();
            item.id = arg0.readLong();
            item.flags = arg0.readInt();
            item.dateTaken = arg0.readLong();
            item.thumbnail = arg0.readString();
            item.videoType = arg0.readInt();
            item.audioType = arg0.readInt();
            item.apk = arg0.readString();
            item.apkVersion = arg0.readString();
            item.lastPlayLength = arg0.readLong();
            item.lastPlayTime = arg0.readLong();
            return item;
        }

        // Array factory the Parcelable framework calls when unparceling arrays of this type.
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
