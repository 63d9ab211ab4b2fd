/*
 * Exchange confirmation screen. It loads the picture from the "picUrl" extra with Glide. On
 * confirm, it posts a message with code 274 and a "state" flag of true to the application's
 * handler, then closes. Leaving without confirming sends nothing.
 */
package org.cocos2dx.javascript.newactivity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.freestyle.thug.R;

import org.cocos2dx.javascript.PigApplication;

/**
 * 兑换页面，确认后通知兑换浮层扣除兑换券和库存。
 */
public class ExChangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ImageView picIv = findViewById(R.id.img_icon);
        Glide.with(this).load(getIntent().getStringExtra("picUrl")).into(picIv);

        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message.obtain takes a pooled Message instead of allocating one. The receiving
                // handler must match the same what value.
                Message msg = Message.obtain();
                msg.what = 274;
                Bundle bundle = new Bundle();
                bundle.putBoolean("state", true);
                msg.setData(bundle);
                PigApplication.instance.getHandler().sendMessage(msg);
                // Finishing after sending means one tap sends exactly one message.
                finish();
            }
        });
    }
}
