/*
 * Holds app-wide constants: a backend key, point rates for sign-ins and sharing, and the file
 * provider authority.
 */
package com.lorlator.chengyusuji.util;

public class AppConfig {
	public final static String BMOB_KEY = "YOUR_BMOB_APP_KEY";


    public static final double SIGN_RATE = 1;//签到一次分享积分比例
    public static final double POINT_RATE = 10;//分享积分比例

    public static final String APP_PROVIDER_AUTHORITIES="com.lorlator.chengyusuji.fileProvider";
}
