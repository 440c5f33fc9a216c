/*
 * Holds one ad's fields, parses them from a JSON string and writes them back, so an ad can travel
 * as a string, for example as an Intent extra. toAdBean fills every field with org.json's opt
 * getters and keeps the raw text. toJsonString writes the same keys back, leaving out the raw
 * text, the fill time and the counters. replaceOnlineResToLocal records downloaded copies of the
 * material and icon, and isResReady turns true only once both local paths are set. The two
 * AtomicInteger counters are handed out live to callers.
 */
package com.selmenia.sdk.bean;

import android.text.TextUtils;

import com.ralrolio.sdk.utils.DeveloperLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBeanV2 {


    private String target_url;


    /**
     * Starts at 1 for beans built directly. toAdBean overwrites it through optInt, which gives 0
     * when rate_level is absent.
     */
    private int rate_level = 1;

    private int template;

    private int conversion_type;

    private String button_text;

    private String title;

    private String description;

    private String install_pkg;

    /**
     * Seconds, exposed through getCloseDuration and serialized under auto_close_duration.
     * BaseInventoryAdActivity replaces 0 with its own default.
     */
    private int auto_close_duration;

    /**
     * Seconds, exposed through getSkipDuration and serialized under can_skip_duration. 0 falls
     * back to the activity's default.
     */
    private int can_skip_duration;

    private int promote_type;

    /**
     * The parsed resources array, or local paths added by replaceOnlineResToLocal. It is null when
     * the array was absent or empty and nothing was added.
     */
    private List<String> resources;

    private String click_id;

    private String install_number;

    /**
     * Exact text passed to toAdBean; toJsonString never writes it.
     */
    private String mOriData;

    private String campaign_id;

    private String material_url_local;

    private String icon_url_local;

    private String material_url;

    private String icon_url;

    /**
     * Only setFillTime writes it; parsing and serializing leave it alone.
     */
    private long mFillTime;

    /**
     * Shared by reference through getSuccess and getFailed, and never serialized.
     */
    private AtomicInteger mSuccess = new AtomicInteger(0);

    private AtomicInteger mFailed = new AtomicInteger(0);

    /**
     * A null or empty list gives null rather than an empty array. toJsonString's put treats a null
     * value as removing the key, so resources is left out.
     */
    private static JSONArray getArray(List<String> resources) {
        if (resources == null || resources.isEmpty()) {
            return null;
        } else {
            JSONArray result = new JSONArray();
            for (String res : resources) {
                result.put(res);
            }
            return result;
        }
    }

    /**
     * Works like getArray in reverse: a null or empty array gives null, otherwise each element is
     * read with optString in order.
     */
    private static List<String> getList(JSONArray resources) {
        if (resources == null || resources.length() == 0) {
            return null;
        } else {
            int length = resources.length();
            List<String> result = new ArrayList<>(length);
            for (int index = 0; index < length; index++) {
                result.add(resources.optString(index));
            }
            return result;
        }
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Missing keys
     * are not errors: optString yields an empty string and optInt yields 0.
     */
    public static AdBeanV2 toAdBean(String resData) {
        if (TextUtils.isEmpty(resData)) {
            return null;
        } else {
            try {
                AdBeanV2 adBean = new AdBeanV2();
                JSONObject o = new JSONObject(resData);

                adBean.click_id = o.optString("click_id");
                adBean.campaign_id = o.optString("campaign_id");
                adBean.conversion_type = o.optInt("conversion_type");
                adBean.template = o.optInt("template");
                adBean.material_url = o.optString("material_url");
                adBean.material_url_local = o.optString("material_url_local");
                adBean.icon_url = o.optString("icon_url");
                adBean.icon_url_local = o.optString("icon_url_local");
                adBean.description = o.optString("description");
                adBean.title = o.optString("title");
                adBean.target_url = o.optString("target_url");
                adBean.button_text = o.optString("button_text");
                adBean.rate_level = o.optInt("rate_level");
                adBean.install_number = o.optString("install_number");
                adBean.install_pkg = o.optString("install_pkg");
                adBean.auto_close_duration = o.optInt("auto_close_duration");
                adBean.can_skip_duration = o.optInt("can_skip_duration");
                adBean.promote_type = o.optInt("promote_type");
                // An absent or empty resources array leaves the field null.
                adBean.resources = getList(o.optJSONArray("resources"));

                // Keeps the exact input so getOriData can return it unchanged.
                adBean.mOriData = resData;

                return adBean;
            } catch (Exception e) {
                DeveloperLog.LogE("JSONObject convert AdBean error: " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Returns an empty string for a null bean or when a put throws. The output uses the keys
     * toAdBean reads, so parsing it back restores every field except the fill time and counters.
     * mOriData then becomes the new text.
     */
    public static String toJsonString(AdBeanV2 adBean) {
        if (adBean == null) {
            return "";
        } else {
            try {
                JSONObject o = new JSONObject();
                o.put("campaign_id", adBean.getCampaign_id());
                o.put("click_id", adBean.getClick_id());
                o.put("conversion_type", adBean.getConversion_type());
                // Stored under key template but exposed as getTemplate_type.
                o.put("template", adBean.getTemplate_type());
                o.put("material_url", adBean.getMaterial_url());
                o.put("material_url_local", adBean.getMaterial_url_local());
                o.put("icon_url", adBean.getIcon_url());
                o.put("icon_url_local", adBean.getIcon_url_local());
                o.put("title", adBean.getTitle());
                o.put("description", adBean.getDescription());
                o.put("target_url", adBean.getTarget_url());
                o.put("button_text", adBean.getButton_text());
                o.put("rate_level", adBean.getRate_level());
                o.put("install_number", adBean.getInstall_number());
                o.put("install_pkg", adBean.getInstall_pkg());
                o.put("auto_close_duration", adBean.getCloseDuration());
                o.put("can_skip_duration", adBean.getSkipDuration());
                o.put("promote_type", adBean.getPromote_type());
                o.put("resources", AdBeanV2.getArray(adBean.getResources()));
                return o.toString();
            } catch (Exception e) {
                DeveloperLog.LogE("AdBean convert JSONObject error: " + e.getMessage());
                return "";
            }
        }

    }

    /**
     * True only when both local paths are non-empty; setting just one leaves the bean not ready.
     */
    public boolean isResReady() {
        return !TextUtils.isEmpty(getMaterial_url_local()) && !TextUtils.isEmpty(getIcon_url_local());
    }

    /**
     * Compares uri with the online material and icon URLs and records localPath for each match,
     * adding it to resources at most once. Example: if both URLs equal u, a call with u sets both
     * local paths and adds one entry. TextUtils.equals counts two nulls as equal. Synchronized, so
     * calls on the same bean run one at a time.
     */
    public synchronized void replaceOnlineResToLocal(String uri, String localPath) {
        // Created lazily so a bean parsed without resources can still record local paths.
        if (resources == null) {
            resources = new ArrayList<>();
        }
        if (TextUtils.equals(uri, getMaterial_url())) {
            setMaterial_url_local(localPath);
            if (!resources.contains(localPath)) {
                resources.add(localPath);
            }
        }
        if (TextUtils.equals(uri, getIcon_url())) {
            setIcon_url_local(localPath);
            if (!resources.contains(localPath)) {
                resources.add(localPath);
            }
        }
    }

    /**
     * Always returns false.
     */
    public boolean isExpired() {
        boolean isExpired = false;
        return isExpired;
    }


    //getter and setter
    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getMaterial_url_local() {
        return material_url_local;
    }

    public void setMaterial_url_local(String material_url_local) {
        this.material_url_local = material_url_local;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url_local() {
        return icon_url_local;
    }

    public void setIcon_url_local(String icon_url_local) {
        this.icon_url_local = icon_url_local;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    public int getTemplate_type() {
        return template;
    }

    public void setTemplate_type(int template) {
        this.template = template;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getClick_id() {
        return click_id;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public int getConversion_type() {
        return conversion_type;
    }

    public void setConversion_type(int conversion_type) {
        this.conversion_type = conversion_type;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Backed by auto_close_duration; BaseInventoryAdActivity multiplies it by 1000, so it is in
     * seconds.
     */
    public int getCloseDuration() {
        return auto_close_duration;
    }

    public void setCloseDuration(int auto_close_duration) {
        this.auto_close_duration = auto_close_duration;
    }

    /**
     * Backed by can_skip_duration, compared in seconds against the elapsed countdown.
     */
    public int getSkipDuration() {
        return can_skip_duration;
    }

    public void setSkipDuration(int can_skip_duration) {
        this.can_skip_duration = can_skip_duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPromote_type() {
        return promote_type;
    }

    public void setPromote_type(int promote_type) {
        this.promote_type = promote_type;
    }

    public String getInstall_pkg() {
        return install_pkg;
    }

    public void setInstall_pkg(String install_pkg) {
        this.install_pkg = install_pkg;
    }

    public int getRate_level() {
        return rate_level;
    }

    public void setRate_level(int rate_level) {
        this.rate_level = rate_level;
    }

    public String getInstall_number() {
        return install_number;
    }

    public void setInstall_number(String install_number) {
        this.install_number = install_number;
    }

    /**
     * The raw JSON given to toAdBean, or whatever setOriData stored last.
     */
    public String getOriData() {
        return mOriData;
    }

    public void setOriData(String originData) {
        this.mOriData = originData;
    }

    /**
     * Returns the live counter, not a copy, so increments by one caller are seen by every holder
     * of this bean.
     */
    public AtomicInteger getSuccess() {
        return mSuccess;
    }

    public AtomicInteger getFailed() {
        return mFailed;
    }

    /**
     * 0 unless setFillTime was called.
     */
    public long getFillTime() {
        return mFillTime;
    }

    public void setFillTime(long fillTime) {
        this.mFillTime = fillTime;
    }
}
