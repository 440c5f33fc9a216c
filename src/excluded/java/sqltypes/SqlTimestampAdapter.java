/*
 * Reads and writes java.sql.Timestamp by delegating to the java.util.Date adapter that gson.c
 * returns when FACTORY sees exactly Timestamp.class. Reading wraps the delegate's Date in a
 * Timestamp with the same millisecond value and passes null through. Writing hands the Timestamp
 * to the delegate as a plain Date, so the text is whatever that adapter writes.
 */
package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import db.a_2;
import db.c_2;
import va.a0_2;
import va.b0_2;
import va.i_2;

public class SqlTimestampAdapter extends a0_2<Timestamp> {

    public static final b0_2 FACTORY = new b0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> a0_2<T> create(i_2 gson, cb.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                a0_2<Date> dateAdapter = gson.c(new cb.a_2<>(Date.class));
                return (a0_2<T>) new SqlTimestampAdapter(dateAdapter);
            } else {
                return null;
            }
        }
    };

    public final a0_2<Date> dateAdapter;

    public SqlTimestampAdapter(a0_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(a_2 in) {
        Date date = dateAdapter.read(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(c_2 out, Timestamp value) {
        dateAdapter.write(out, value);
    }
}
