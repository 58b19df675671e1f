/*
 * Checks ContactUtil under Robolectric: each contact call copies an id to the clipboard, shows a
 * toast and starts an activity, and the shadows record that activity's intent. Settings go into
 * the same "param_settings" preferences the app reads. checkActivities(true) makes launches fail,
 * which simulates QQ or WeChat not being installed.
 */
package com.lorlator.chengyusuji.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lorlator.chengyusuji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {
    private static final String NO_QQ = "检查到您手机没有安装QQ，请安装后使用该功能";
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * commit stores the keys before ContactUtil reads them; the distinct values 111, 222, grp, wx
     * and wxWork show which field each route used.
     */
    private void settings(int contactWay) {
        activity.getSharedPreferences("param_settings", Context.MODE_PRIVATE).edit()
                .putInt("contactWay", contactWay).putString("qq", "111").putString("wechat", "wx")
                .putString("qqQun", "grp").putString("qqWork", "222").putString("wechatWork", "wxWork")
                .commit();
    }

    /**
     * With checking on, startActivity throws ActivityNotFoundException for intents that no
     * registered activity resolves, and none is registered for QQ or WeChat.
     */
    private void appsMissing() {
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip, so it fails if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent started() {
        // Pops the next recorded intent, so successive calls see the launches in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactQQ_copiesNumberAndOpensChat() {
        ContactUtil.contactQQ(activity, "12345");
        assertEquals("12345", clipboard());
        assertEquals(activity.getString(R.string.code_copy, "12345"), ShadowToast.getTextOfLatestToast());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", started().getDataString());
    }

    @Test
    public void contactWechat_copiesIdAndOpensWechat() {
        ContactUtil.contactWechat(activity, "myWx");
        assertEquals("myWx", clipboard());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.wechat_copy, "myWx")));
        assertEquals("com.tencent.mm.ui.LauncherUI", started().getComponent().getClassName());
    }

    @Test
    public void joinQQGroup_opensJoinLinkWithKey() {
        ContactUtil.joinQQGroup(activity, "abc");
        // The key is URL-encoded inside the link, so "&k=abc" appears as %26k%3Dabc.
        assertTrue(started().getDataString().endsWith("%26k%3Dabc"));
    }

    @Test
    public void missingApps_keepCopiedTextAndToast() {
        // Every launch now fails, yet the id must still reach the clipboard and the toast must
        // change to the not-installed message.
        appsMissing();
        ContactUtil.contactQQ(activity, "12345");
        assertEquals("12345", clipboard());
        assertEquals(NO_QQ, ShadowToast.getTextOfLatestToast());
        ContactUtil.joinQQGroup(activity, "abc");
        assertEquals(NO_QQ, ShadowToast.getTextOfLatestToast());
        ContactUtil.contactWechat(activity, "myWx");
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUs_routesByContactWay() {
        settings(1);
        ContactUtil.contactUs(activity);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=111", started().getDataString());
        settings(2);
        ContactUtil.contactUs(activity);
        assertEquals("wx", clipboard());
        settings(3);
        ContactUtil.contactUs(activity);
        assertTrue(started().getDataString().endsWith("%26k%3Dgrp"));
    }

    @Test
    public void contactWork_routesByContactWay() {
        settings(1);
        ContactUtil.contactWork(activity);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=222", started().getDataString());
        settings(2);
        ContactUtil.contactWork(activity);
        assertEquals("wxWork", clipboard());
        // For way 0, contactWork opens the group join link with the shared qqQun key grp, not with
        // a work-specific key.
        settings(0);
        ContactUtil.contactWork(activity);
        assertTrue(started().getDataString().endsWith("%26k%3Dgrp"));
    }

    @Test
    public void failedQqStart_fallsBackToWechat() {
        settings(1);
        appsMissing();
        // With QQ unresolvable and way 1, both calls end by copying the WeChat id, so a failed QQ
        // launch moves on to WeChat.
        ContactUtil.contactUs(activity);
        assertEquals("wx", clipboard());
        ContactUtil.contactWork(activity);
        assertEquals("wxWork", clipboard());
    }
}
