/*
 * Converts java.sql.Time to and from 12-hour text with an AM/PM marker using one SimpleDateFormat
 * per adapter, guarded by synchronizing on the adapter because that formatter is not thread-safe.
 * FACTORY returns a new adapter only for exactly Time.class and null for any other type,
 * subclasses included.
 */
package sqltypes;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import db.a_2;
import db.b_2;
import db.c_2;
import va.a0_2;
import va.b0_2;
import va.i_2;
import va.w_2;

public final class SqlTimeAdapter extends a0_2<Time> {

    public static final b0_2 FACTORY = new b0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> a0_2<T> create(i_2 gson, cb.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (a0_2<T>) new SqlTimeAdapter() : null;
        }
    };

    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override public Time read(a_2 in) {
        synchronized (this) {
            if (in.O() == b_2.NULL) {
                in.K();
                return null;
            }
            try {
                // The text holds no date, so the parsed value falls on the formatter's default
                // date of 1 January 1970 in the default time zone.
                java.util.Date utilDate = timeFormat.parse(in.M());
                return new Time(utilDate.getTime());
            } catch (ParseException e) {
                throw new w_2(e);
            }
        }
    }

    @Override public void write(c_2 out, Time value) {
        synchronized (this) {
            out.I(value == null ? null : timeFormat.format(value));
        }
    }
}
