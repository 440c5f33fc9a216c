/*
 * Adapts an Android Parcel to the VersionedParcelBase read and write calls, putting each value
 * straight into the parcel as primitives. On the writing side, writeFieldHeader reserves an int
 * size slot followed by the field id, and finishFieldHeader later goes back and fills in that size
 * once the field's data is written. On the reading side, readField walks these headers from
 * readPosition, jumping by each stored size until it meets the wanted id or leaves the
 * startPosition to endPosition range. Sub-writers share the same parcel and the three method and
 * class caches, and add two spaces to the prefix.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcelBase {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public ParcelVersionedParcel(Parcel source) {
        // Reads from the parcel's current position up to its data size, with an empty prefix and
        // fresh caches.
        this(source, source.dataPosition(), source.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelVersionedParcel(Parcel source, int start, int end, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.fieldPositions = new SparseIntArray();
        // A currentFieldId of -1 means no field is open, so finishFieldHeader has nothing to
        // patch. A pendingFieldId of -1 means no header has been read yet.
        this.currentFieldId = -1;
        this.readPosition = 0;
        this.pendingFieldId = -1;
        this.parcel = source;
        this.startPosition = start;
        this.endPosition = end;
        this.readPosition = this.startPosition;
        this.prefix = indent;
    }

    /**
     * Maps each written field id to the parcel position of its size slot, which finishFieldHeader
     * rewrites.
     */
    public final SparseIntArray fieldPositions;
    public int currentFieldId;
    /**
     * Position of the next header readField will examine; each header read moves it past that
     * whole field.
     */
    public int readPosition;
    public int pendingFieldId;

    @Override
    public void writeBoolean(boolean value) {
        // Booleans travel as an int, 1 or 0; readBoolean treats any nonzero int as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeBundle(@Nullable Bundle bundle) {
        this.parcel.writeBundle(bundle);
    }

    @Override
    public void writeByteArray(@Nullable byte[] bytes) {
        // The explicit length, or -1 for null, lets readByteArray size its array before
        // Parcel.readByteArray reads the parcel's own length and the bytes.
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            this.parcel.writeInt(-1);
        }

    }

    @Override
    public void writeCharSequence(@Nullable CharSequence sequence) {
        TextUtils.writeToParcel(sequence, this.parcel, 0);
    }

    @Override
    public void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    @Override
    public void writeParcelable(@Nullable Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(@Nullable String s) {
        this.parcel.writeString(s);
    }

    @Override
    public void writeStrongBinder(IBinder binder) {
        this.parcel.writeStrongBinder(binder);
    }

    @Override
    public VersionedParcelBase createSubWriter() {
        // The sub-writer starts at the current write position. Its end is this object's end while
        // no field has been read, since readPosition still equals startPosition; otherwise its end
        // is readPosition.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? this.endPosition : this.readPosition, this.prefix + "  ", this.readCache, this.writeCache, this.classCache);
    }

    @Override
    public void writeFieldHeader(int fieldId) {
        // Closes the previous field first, so its size slot is filled before the new header is
        // written.
        this.finishFieldHeader();
        this.currentFieldId = fieldId;
        this.fieldPositions.put(this.currentFieldId, this.parcel.dataPosition());
        // Placeholder for the size, overwritten by finishFieldHeader.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Nullable
    @Override
    public Bundle readBundle() {
        // Objects inside the bundle are unmarshalled with this class's class loader.
        return this.parcel.readBundle(ParcelVersionedParcel.class.getClassLoader());
    }

    @Nullable
    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];
            this.parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Nullable
    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips forward field by field until the requested id is reached or passed.
    @Override
    public boolean readField(int fieldId) {
        while(true) {
            if (this.readPosition < this.endPosition) {
                if (this.pendingFieldId != fieldId) {
                    // The ids are compared as decimal strings, not as numbers. When the id last
                    // read is the greater one, the search stops with false.
                    if (String.valueOf(this.pendingFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                        return false;
                    }

                    // After this header is read, the parcel sits at the start of that field's
                    // data, so a match leaves the following read calls on the field's values.
                    this.parcel.setDataPosition(this.readPosition);
                    int fieldSize = this.parcel.readInt();
                    this.pendingFieldId = this.parcel.readInt();
                    // The stored size includes the 8-byte header, so this lands on the next
                    // header.
                    this.readPosition += fieldSize;
                    continue;
                }

                return true;
            }

            // At the end of the range, the answer depends only on the last header read.
            return this.pendingFieldId == fieldId;
        }
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Nullable
    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Nullable
    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }


    @Override
    public void finishFieldHeader() {
        // Skips the patch when no field has been opened.
        if (this.currentFieldId >= 0) {
            int headerPosition = this.fieldPositions.get(this.currentFieldId);
            int currentPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(headerPosition);
            // The size counts from the size slot to the current end. For example, a header at 100
            // followed by one int ends at 112, so 12 is stored and a reader jumps from 100 to 112.
            this.parcel.writeInt(currentPosition - headerPosition);
            // Restores the write position so the next value follows the finished field.
            this.parcel.setDataPosition(currentPosition);
        }

    }

}
