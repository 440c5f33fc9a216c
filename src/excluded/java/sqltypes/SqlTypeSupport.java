/*
 * Checks once, at class load, whether java.sql.Date can be loaded. Only then does it set the three
 * java.sql adapter factories and two date-type converters; otherwise all five are null and
 * SUPPORTED is false. Callers must check SUPPORTED before using any of them.
 */
package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import va.b0_2;

/**
 * Type support for java.sql types.
 */
public final class SqlTypeSupport {

    public static final boolean SUPPORTED;
    public static b0_2 sqlDateAdapterFactory;
    public static b0_2 sqlTimeAdapterFactory;
    public static final b0_2 sqlTimestampAdapterFactory;
    public static ya.d_2.b_2<? extends java.util.Date> sqlDateType;
    public static ya.d_2.b_2<? extends java.util.Date> sqlTimestampType;

    static {
        boolean sqlTypesSupported;
        try {
            // Loading the class only tests that it is available; a ClassNotFoundException marks
            // the java.sql types as unavailable.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }
        SUPPORTED = sqlTypesSupported;

        if (sqlTypesSupported) {
            b0_2 dateTypeFactory;
            b0_2 timeTypeFactory;
            b0_2 timestampTypeFactory;

            // Both converters copy the millisecond value of a java.util.Date into the java.sql
            // subtype, so a Date at 86400000 becomes a java.sql.Date at 86400000.
            sqlDateType = new ya.d_2.b_2(Date.class) {
                @Override
                public java.util.Date b(java.util.Date value) {
                    return new Date(value.getTime());
                }
            };
            sqlTimestampType = new ya.d_2.b_2(Timestamp.class) {
                @Override
                public java.util.Date b(java.util.Date value) {
                    return new Timestamp(value.getTime());
                }
            };

            dateTypeFactory = SqlDateAdapter.FACTORY;
            timeTypeFactory = SqlTimeAdapter.FACTORY;
            timestampTypeFactory = SqlTimestampAdapter.FACTORY;

            sqlDateAdapterFactory = dateTypeFactory;
            sqlTimeAdapterFactory = timeTypeFactory;
            sqlTimestampAdapterFactory = timestampTypeFactory;
        } else {
            sqlDateType = null;
            sqlTimestampType = null;
            sqlTimestampAdapterFactory = null;
            sqlDateAdapterFactory = null;
            sqlTimeAdapterFactory = null;
        }
    }

}
