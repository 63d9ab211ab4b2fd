/*
 * Opened from a notification tap. It asks for the home activity with the reorder-to-front flag, so
 * a running instance comes forward instead of a second one being created.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.newactivity.MainActivity;

/**
 * 通知栏点击的入口，把首页带回前台后关闭自己。
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // Finishing straight away keeps this empty screen out of the back stack.
        finish();
    }
}
