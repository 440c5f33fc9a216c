/*
 * Holds an ad mark's logo and link, read from a JSON object and written back to one.
 */
package com.selmenia.sdk.bean;

import com.ralrolio.sdk.utils.DeveloperLog;

import org.json.JSONObject;

public class AdMark {

    private String logo;

    private String link;

    /**
     * A null object leaves both fields null; missing keys give empty strings through optString.
     */
    public AdMark(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        logo = jsonObject.optString("logo");
        link = jsonObject.optString("link");
    }

    /**
     * Returns null for a null bean or a failed put. A null field makes put drop that key.
     */
    public static JSONObject toJSONObject(AdMark bean) {
        if (bean == null) {
            return null;
        } else {
            try {
                JSONObject o = new JSONObject();
                o.put("logo", bean.logo);
                o.put("link", bean.link);
                return o;
            } catch (Exception e) {
                DeveloperLog.LogE("AdMark convert JSONObject error: " + e.getMessage());
                return null;
            }
        }
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }
}
