/*
 * Sends the user to a support contact in QQ, WeChat or a QQ group. contactUs and contactWork read
 * the channel and the account numbers from the ParamSettingsManager singleton. Channel 1 opens a
 * QQ chat, 2 goes through contactWechat, and any other value joins the QQ group. If any step
 * throws, both methods fall back to contactWechat.
 */
package com.lorlator.chengyusuji.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorlator.chengyusuji.R;
import com.lorlator.chengyusuji.manager.ParamSettingsManager;

import java.util.Calendar;

public class ContactUtil {
    /**
     * Copies the number to the clipboard before launching, so the user still has it if QQ cannot
     * be opened.
     */
    public static void contactQQ(Context context, final String qq) {

        //获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", qq);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);

        UIUtils.showToast(context.getString(R.string.code_copy, qq));

        try {
            // If no installed app handles this mqqwpa URI, startActivity throws and the catch
            // below shows the install hint.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }catch (Exception e){
            UIUtils.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
        }
    }


    public static void contactUs(Context context) {
        try {
            // A failure to start QQ here is caught at the bottom of the method, which then
            // switches to WeChat with the same wechat account.
            if(ParamSettingsManager.getInstance().getContactWay()==1){
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // Rest hours are 21:00 to 08:59 plus the 12 and 13 o'clock hours; for example
                // 12:30 gives hour 12 and shows the warning, while 09:15 gives 9 and does not.
                if(hour>=21||hour<=8||hour==12||hour==13){
                    UIUtils.showToast("客服可能在休息，您可以给她留言哦");
                }else{
                    UIUtils.showToast("");
                }
                String url = "mqqwpa://im/chat?chat_type=wpa&uin="+ParamSettingsManager.getInstance().getQq();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else if(ParamSettingsManager.getInstance().getContactWay()==2){
                contactWechat(context, ParamSettingsManager.getInstance().getWechat());
            }else{
                joinQQGroup(context, ParamSettingsManager.getInstance().getQqQun());
            }
        } catch (Exception e) {
            // This fallback always uses the regular wechat account, whichever channel was
            // configured.
            contactWechat(context, ParamSettingsManager.getInstance().getWechat());
        }
    }

    public static void contactWechat(Context context, String wechat) {

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        String suffix = "";
        // The same rest-hour test as in contactUs, but the warning is added to the copy toast
        // instead of shown on its own.
        if(hour>=21||hour<=8||hour==12||hour==13){
            suffix="\n客服可能在休息，您可以给她留言哦";
        }else{
            suffix="";
        }

        //获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", wechat);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);

        UIUtils.showToast(context.getString(R.string.wechat_copy, wechat)+suffix);

        try {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            // The explicit component opens WeChat's launcher screen rather than a chat, so the
            // user pastes the copied account themselves; NEW_TASK lets a non-Activity context
            // start it.
            final ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }catch (Exception e)//如果手机没有安装微信
        {
            UIUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Works like contactUs but uses the work QQ and WeChat accounts and shows no rest-hour toast.
     */
    public static void contactWork(Context context) {
        try {
            if(ParamSettingsManager.getInstance().getContactWay()==1){
                String url = "mqqwpa://im/chat?chat_type=wpa&uin="+ParamSettingsManager.getInstance().getQqWork();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else if(ParamSettingsManager.getInstance().getContactWay()==2){
                contactWechat(context, ParamSettingsManager.getInstance().getWechatWork());
            }else{
                joinQQGroup(context, ParamSettingsManager.getInstance().getQqQun());
            }
        } catch (Exception e) {
            contactWechat(context, ParamSettingsManager.getInstance().getWechatWork());
        }
    }

    public static void joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended unencoded after the already percent-encoded k= parameter of the
        // group QR URL.
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            UIUtils.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
        }
    }
}
