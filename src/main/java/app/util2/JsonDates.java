/*
 * Copies org.json objects and arrays in full depth and turns every java.util.Date value into a
 * string of the form "yyyy-MM-dd HH:mm:ss.SSS". convertArray and convertObject call each other to
 * walk nested structures, and each call returns new containers. convertInto copies into a target
 * object the caller supplies. A null time zone leaves the formatter on the default zone. Each date
 * gets a new SimpleDateFormat, so no formatter is shared between threads.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDates {
    /**
     * The method returns a new array and leaves source untouched. Elements for which opt returns
     * null are dropped, so the indices after them shift down.
     */
    public static JSONArray convertArray(JSONArray source, TimeZone timeZone) {
        JSONArray result = new JSONArray();

        for(int i = 0; i < source.length(); ++i) {
            Object value = source.opt(i);
            if (value != null) {
                if (value instanceof Date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                    // A null zone keeps the SimpleDateFormat default zone.
                    if (timeZone != null) {
                        format.setTimeZone(timeZone);
                    }

                    result.put(format.format((Date) value));
                } else if (value instanceof JSONArray) {
                    result.put(convertArray((JSONArray) value, timeZone));
                } else if (value instanceof JSONObject) {
                    result.put(convertObject((JSONObject) value, timeZone));
                } else {
                    // Values that are not containers or dates, such as JSONObject.NULL, are copied
                    // by reference.
                    result.put(value);
                }
            }
        }

        return result;
    }

    /**
     * The method returns a new object with the same keys. Nested values are converted the same way
     * as in convertArray.
     */
    public static JSONObject convertObject(JSONObject source, TimeZone timeZone) {
        JSONObject result = new JSONObject();

        Iterator keys = source.keys();

        while(keys.hasNext()) {
            String key = (String) keys.next();
            Object value;
            try {
                value = source.get(key);
                if ((!(value instanceof Date))) {
                    if (value instanceof JSONArray) {
                        result.put(key, convertArray((JSONArray) value, timeZone));
                    } else if (value instanceof JSONObject) {
                        result.put(key, convertObject((JSONObject) value, timeZone));
                    } else {
                        result.put(key, value);
                    }
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                    if (timeZone != null) {
                        format.setTimeZone(timeZone);
                    }

                    result.put(key, format.format((Date) value));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Copies each entry of source into target and overwrites equal keys. Dates at every depth are
     * formatted in the default zone. A JSONException stops the copy, and keys already copied stay
     * in target.
     */
    public static void convertInto(JSONObject source, JSONObject target, TimeZone timeZone) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.get(key);
            if ((value instanceof Date)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                target.put(key, simpleDateFormat.format((Date) value));
            } else if (value instanceof JSONArray) {
                target.put(key, convertArray((JSONArray) value, null));
            } else if (value instanceof JSONObject) {
                target.put(key, convertObject((JSONObject) value, null));
            } else {
                target.put(key, value);
            }
        }
    }
}
