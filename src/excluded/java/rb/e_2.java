/*
 * Keeps encoders keyed by class, with object encoders in a, value encoders in b, and c as the
 * fallback for types in neither. Registering a type in one map removes it from the other. The
 * constructor starts b with String, Boolean and Date.
 */
package rb;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pb.g_2;
import pb.h_2;

public final class e_2 implements qb.b_2 {
    public static final a_2 e = new a_2(null);
    public final Map<Class<?>, pb.e_2<?>> a = new HashMap<>();
    public final Map<Class<?>, g_2<?>> b = new HashMap<>();
    public pb.e_2<Object> c = rb.a_2.a_5;
    public boolean d = false;

    public e_2() {
        b.put(String.class, b_2.a);
        // Removing the type from a after putting it in b keeps a class from holding both kinds of
        // encoder.
        a.remove(String.class);
        b.put(Boolean.class, c_2.a);
        a.remove(Boolean.class);
        b.put(Date.class, e);
        a.remove(Date.class);
    }

    // An object encoder replaces any value encoder registered for the same type
    @Override
    public qb.b_2 a(Class type, pb.e_2 encoder) {
        a.put(type, encoder);
        b.remove(type);
        return this;
    }

    /**
     * Value encoder for Date: formats the date with one shared formatter and passes the text to
     * the context's e method.
     */
    public static final class a_2 implements g_2 {
        public static final DateFormat a = new SimpleDateFormat("", Locale.US);

        static {
            // Set once when the class loads, so every date is formatted in UTC whatever the
            // device's time zone.
            a.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        }

        public a_2(d_2 marker) {}

        @Override
        public void a(Object value, Object context) throws IOException {
            Date date = (Date) value;
            ((h_2) context).e(a.format(date));
        }
    }
}
