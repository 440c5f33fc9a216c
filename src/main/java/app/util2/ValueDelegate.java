/*
 * Backs a property whose reads throw an IllegalStateException until a non-null value is set. Mode
 * 0 lets the value be set only once. Any other mode lets it be replaced freely.
 */
package app.util2;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import common.Logger;

public final class ValueDelegate<T> implements ReadWriteProperty<Object, T> {
    public T value;
    public final int mode;

    /**
     * The ValueDelegate object constructor
     *
     * @param mode 0：值只能设置一次；其他：值可随时替换
     */
    public ValueDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public T getValue(Object thisObj, KProperty<?> property) {
        // Both branches throw on a null value. The other modes name the property in the message.
        switch (this.mode) {
            case 0:
                if (this.value == null) {
                    throw new IllegalStateException();
                }
                return this.value;
            default:
                if (this.value == null) {
                    throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
                }
                return this.value;
        }
    }

    @Override
    public void setValue(Object thisObj, KProperty<?> property, T value) {
        switch (this.mode) {
            case 0:
                // In mode 0 only the first non-null value is kept. Any later set, or a null set,
                // is logged and ignored.
                if (this.value == null && value != null) {
                    this.value = value;
                } else {
                    Logger.log(2, "illegal value ,can not set a exist value");
                }
                return;
            default:
                // Here any value is accepted, including null, and a null value makes later reads
                // throw.
                this.value = value;
        }
    }
}
