/*
 * Withdrawal confirmation screen. It reads the amount ("price", default 0) and the channel
 * ("txType", default 0) from the intent and shows both. On confirm, it subtracts the amount from
 * PigApplication.muWallet, saves the new total under "muWallet" and closes.
 */
package org.cocos2dx.javascript.newactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.freestyle.thug.R;

import java.text.DecimalFormat;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.utils.SPUtils;

/**
 * 提现订单，确认后从钱包扣除提现金额。
 */
public class OrdderActivity extends AppCompatActivity {

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Kept as a field so the click handler subtracts the same amount that was shown.
     */
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordder);
        price = getIntent().getDoubleExtra("price", 0);
        int txType = getIntent().getIntExtra("txType", 0);

        TextView priceTv = findViewById(R.id.price_tv);
        TextView typeTv = findViewById(R.id.type_tv);
        TextView confirmTv = findViewById(R.id.confirm_tv);
        priceTv.setText("提现金额：" + df.format(price) + "元");
        // Only 0 shows the WeChat label; any other value, expected or not, shows the Alipay label.
        typeTv.setText(txType == 0 ? "提现到微信" : "提现到支付宝");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PigApplication.muWallet = PigApplication.muWallet - price;
                // SPUtils has no Double branch, so the total is saved as text through its
                // fallback. For example, 1.5 is stored as "1.5", and the tests read it back with a
                // String default and Double.valueOf.
                SPUtils.put(PigApplication.sAppContext, "muWallet", PigApplication.muWallet);
                Toast.makeText(PigApplication.sAppContext, "提现申请已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
