/*
 * A banner view built on MoPubView. Each of its accessors for ad unit, size, keywords, user data
 * keywords, location, local extras and content view forwards to the matching static helper in
 * MoPubAdDefaults, passing this view as the first argument. The class declares no fields of its
 * own, so every read and write goes through those helpers.
 */
package app.ads;

import android.location.Location;
import android.view.View;

import com.mopub.mobileads.MoPubView;

import java.util.Map;

import mopubsupport.MoPubAdDefaults;

/**
 * @Description 横幅广告视图
 */
public final class BannerAdView extends MoPubView {

    @Override
    public int getAdHeight() {
        return MoPubAdDefaults.getAdHeight(this);
    }

    @Override
    public String getAdUnitId() {
        return MoPubAdDefaults.getAdUnitId(this);
    }

    @Override
    public int getAdWidth() {
        return MoPubAdDefaults.getAdWidth(this);
    }

    @Override
    public String getKeywords() {
        return MoPubAdDefaults.getKeywords(this);
    }

    @Override
    public Map<String, Object> getLocalExtras() {
        return MoPubAdDefaults.getLocalExtras(this);
    }

    @Override
    public Location getLocation() {
        return MoPubAdDefaults.getLocation(this);
    }

    @Override
    public String getUserDataKeywords() {
        return MoPubAdDefaults.getUserDataKeywords(this);
    }

    @Override
    public void setAdContentView(View view) {
        MoPubAdDefaults.setAdContentView(this, view);
    }

    @Override
    public void setAdUnitId(String val) {
        MoPubAdDefaults.setAdUnitId(this, val);
    }

    @Override
    public void setKeywords(String val) {
        MoPubAdDefaults.setKeywords(this, val);
    }

    @Override
    public void setLocalExtras(Map<String, ? extends Object> val) {
        MoPubAdDefaults.setLocalExtras(this, val);
    }

    @Override
    public void setUserDataKeywords(String val) {
        MoPubAdDefaults.setUserDataKeywords(this, val);
    }

    /**
     * The protected constructor gives MoPubView a null Context, so instances can only be made from
     * this package or from a subclass.
     */
    protected BannerAdView() {
        super(null);
    }
}
