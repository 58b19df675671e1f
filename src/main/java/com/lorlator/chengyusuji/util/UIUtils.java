/*
 * Shows a short toast through the Application context in App.instance, which must already be set.
 */
package com.lorlator.chengyusuji.util;

import android.widget.Toast;

import com.lorlator.chengyusuji.App;

public class UIUtils {
    public static void showToast(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
