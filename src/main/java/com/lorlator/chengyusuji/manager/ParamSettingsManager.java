/*
 * Reads contact settings from the private "param_settings" preferences through one shared
 * instance. Each getter fetches the preferences again via App.instance, so no getter may be called
 * before App.onCreate has set that field. A missing key yields 0 for contactWay and an empty
 * string for each text value.
 */
package com.lorlator.chengyusuji.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlator.chengyusuji.App;

/**
 * The app's parameter settings, read from the SharedPreferences file "param_settings".
 */
public class ParamSettingsManager {
    private static final ParamSettingsManager instance = new ParamSettingsManager();

    public static ParamSettingsManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("param_settings", Context.MODE_PRIVATE);
    }

    public int getContactWay() {
        return prefs().getInt("contactWay", 0);
    }

    public String getQq() {
        return prefs().getString("qq", "");
    }

    public String getWechat() {
        return prefs().getString("wechat", "");
    }

    public String getQqQun() {
        return prefs().getString("qqQun", "");
    }

    public String getQqWork() {
        return prefs().getString("qqWork", "");
    }

    public String getWechatWork() {
        return prefs().getString("wechatWork", "");
    }
}
