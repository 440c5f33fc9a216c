package sqltypes;

import java.sql.Date;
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

/**
 * Adapter for java.sql.Date. Reads and writes are synchronized on the adapter,
 * which owns the shared DateFormat.
 */
public final class SqlDateAdapter extends a0_2<Date> {

    public static final b0_2 FACTORY = new b0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> a0_2<T> create(i_2 gson, cb.a_2<T> typeToken) {
            // Matches java.sql.Date exactly; subclasses and every other type get null.
            return typeToken.a == Date.class ? (a0_2<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * The pattern follows the default locale and time zone, so both writer and reader must agree
     * for values to round-trip.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override public Date read(a_2 in) {
        // SimpleDateFormat keeps mutable state, so parse and format share this adapter's lock.
        synchronized (this) {
            // A NULL token is consumed and read as null.
            if (in.O() == b_2.NULL) {
                in.K();
                return null;
            }
            try {
                long utilDate = dateFormat.parse(in.M()).getTime();
                return new Date(utilDate);
            } catch (ParseException e) {
                // Wrapped because read declares no checked exceptions.
                throw new w_2(e);
            }
        }
    }

    @Override public void write(c_2 out, Date value) {
        synchronized (this) {
            out.I(value == null ? null : dateFormat.format(value));
        }
    }
}
