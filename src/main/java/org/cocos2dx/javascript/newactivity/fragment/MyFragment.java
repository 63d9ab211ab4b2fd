/*
 * Wallet and sign-in screen: it shows the balance held in PigApplication and lets the user pick a
 * payout method and one of three amounts. When the balance allows it, and for the smallest amount
 * five sign-ins as well, it opens OrdderActivity with the chosen amount. A row of five images and
 * a button text reflect PigApplication.signTimes and isTodaySign. The balance view and the host
 * activity are static so that updateUI can be called from elsewhere; both are set in onCreateView.
 * onResume refreshes the balance and sign-in images each time the screen returns.
 */
package org.cocos2dx.javascript.newactivity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.freestyle.thug.R;

import java.text.DecimalFormat;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.newactivity.OrdderActivity;
import org.cocos2dx.javascript.utils.Utils;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Always two decimal places, so 3.5 shows as "3.50" and 12 as "12.00".
     */
    static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Static so the static updateUI can write the balance without an instance; it holds the text
     * view from the most recently created view.
     */
    static TextView mywalletTv;
    ImageView wechatIv, alipayIv, txOneIv, txTwoIv, txThreeIv, sing1Iv, sing2Iv, sing3Iv, sing4Iv, sing5Iv;
    TextView txBtnTv, signBtnTv;
    View view;
    /**
     * Set in onCreateView and used to start OrdderActivity and for the network check. onResume
     * skips the UI refresh while it is still null.
     */
    private static Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);

        mywalletTv = view.findViewById(R.id.mywallet_tv);
        wechatIv = view.findViewById(R.id.chose_wx_iv);
        alipayIv = view.findViewById(R.id.chose_zfb_iv);
        txOneIv = view.findViewById(R.id.chose_one_iv);
        txTwoIv = view.findViewById(R.id.chose_two_iv);
        txThreeIv = view.findViewById(R.id.chose_three_iv);
        txBtnTv = view.findViewById(R.id.goto_txbtn_tv);
        sing1Iv = view.findViewById(R.id.sign_1);
        sing2Iv = view.findViewById(R.id.sign_2);
        sing3Iv = view.findViewById(R.id.sign_3);
        sing4Iv = view.findViewById(R.id.sign_4);
        sing5Iv = view.findViewById(R.id.sign_5);
        signBtnTv = view.findViewById(R.id.sing_btn_tv);
        activity = getActivity();

        wechatIv.setOnClickListener(this);
        alipayIv.setOnClickListener(this);
        txOneIv.setOnClickListener(this);
        txTwoIv.setOnClickListener(this);
        txThreeIv.setOnClickListener(this);
        txBtnTv.setOnClickListener(this);
        signBtnTv.setOnClickListener(this);

        return view;
    }

    /**
     * zf_type is the payout method sent as extra "txType" (0 for the chose_wx_iv image, 1 for
     * chose_zfb_iv). tx_type is the amount choice, where 0, 1 and 2 mean 5, 20 and 50. Both start
     * at 0, so submitting before any tap uses method 0 and amount 5.
     */
    int zf_type = 0, tx_type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_wx_iv:
                zf_type = 0;
                // The image swap shows the picked method: zf_type_no marks the selected one and
                // zf_type_off the other.
                wechatIv.setImageResource(R.mipmap.zf_type_no);
                alipayIv.setImageResource(R.mipmap.zf_type_off);
                break;
            case R.id.chose_zfb_iv:
                zf_type = 1;
                wechatIv.setImageResource(R.mipmap.zf_type_off);
                alipayIv.setImageResource(R.mipmap.zf_type_no);
                break;
            // The three amount buttons are exclusive: each tap turns its own image on and the
            // other two off.
            case R.id.chose_one_iv:
                tx_type = 0;
                txOneIv.setImageResource(R.mipmap.price_type_on);
                txTwoIv.setImageResource(R.mipmap.price_type_off);
                txThreeIv.setImageResource(R.mipmap.price_type_off);
                break;
            case R.id.chose_two_iv:
                tx_type = 1;
                txOneIv.setImageResource(R.mipmap.price_type_off);
                txTwoIv.setImageResource(R.mipmap.price_type_on);
                txThreeIv.setImageResource(R.mipmap.price_type_off);
                break;
            case R.id.chose_three_iv:
                tx_type = 2;
                txOneIv.setImageResource(R.mipmap.price_type_off);
                txTwoIv.setImageResource(R.mipmap.price_type_off);
                txThreeIv.setImageResource(R.mipmap.price_type_on);
                break;
            case R.id.goto_txbtn_tv:
                // Amount 5 needs at least five sign-ins as well as a balance of 5, while amounts
                // 20 and 50 check only the balance. For example, with signTimes 4 and balance 30
                // the sign-in toast appears even though the balance would be enough.
                if (tx_type == 0) {
                    if (PigApplication.signTimes < 5) {
                        Toast.makeText(PigApplication.sAppContext, "签到任务未达成", Toast.LENGTH_SHORT).show();
                    } else {
                        // The balance is compared with >=, so exactly 5.00 is enough.
                        if (PigApplication.muWallet >= 5) {
                            // The flag on PigApplication is set just before leaving for
                            // OrdderActivity. The price goes as a double extra and the method as
                            // an int.
                            PigApplication.showvideo = true;
                            Intent intent = new Intent(activity, OrdderActivity.class);
                            intent.putExtra("price", 5d);
                            intent.putExtra("txType", zf_type);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(PigApplication.sAppContext, "账户余额不足", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (tx_type == 1) {
                    if (PigApplication.muWallet >= 20) {
                        PigApplication.showvideo = true;
                        Intent intent = new Intent(activity, OrdderActivity.class);
                        intent.putExtra("price", 20d);
                        intent.putExtra("txType", zf_type);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(PigApplication.sAppContext, "账户余额不足", Toast.LENGTH_SHORT).show();
                    }
                } else if (tx_type == 2) {
                    if (PigApplication.muWallet >= 50) {
                        PigApplication.showvideo = true;
                        Intent intent = new Intent(activity, OrdderActivity.class);
                        intent.putExtra("price", 50d);
                        intent.putExtra("txType", zf_type);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(PigApplication.sAppContext, "账户余额不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.sing_btn_tv:
                // Chooses which MainActivity screen to go to: skipToTwo while today's sign-in is
                // not done, skipToOne once it is.
                if (!PigApplication.isTodaySign) {
                    MainActivity.skipToTwo();
                } else {
                    MainActivity.skipToOne();
                }
                break;
        }
    }

    /**
     * Must run only after onCreateView has set mywalletTv. It formats the shared balance with df.
     */
    public static void updateUI() {
        mywalletTv.setText(df.format(PigApplication.muWallet));
    }

    /**
     * Maps signTimes 0..5 to the image row: slots below signTimes show the done image, slot
     * signTimes shows today's image and the rest show the later image. For example, 2 gives done,
     * done, today, later, later. At 5 all five are done, and values outside 0..5 leave the images
     * as they were. The button text is my_tag_one before today's sign-in and my_tag_two after it.
     */
    private void updateSignUI() {
        switch (PigApplication.signTimes) {
            case 0:
                sing1Iv.setImageResource(R.mipmap.today_sign_1);
                sing2Iv.setImageResource(R.mipmap.end_sign_2);
                sing3Iv.setImageResource(R.mipmap.end_sign_3);
                sing4Iv.setImageResource(R.mipmap.end_sign_4);
                sing5Iv.setImageResource(R.mipmap.end_sign_5);
                break;
            case 1:
                sing1Iv.setImageResource(R.mipmap.succ_sing_1);
                sing2Iv.setImageResource(R.mipmap.today_sign_2);
                sing3Iv.setImageResource(R.mipmap.end_sign_3);
                sing4Iv.setImageResource(R.mipmap.end_sign_4);
                sing5Iv.setImageResource(R.mipmap.end_sign_5);
                break;
            case 2:
                sing1Iv.setImageResource(R.mipmap.succ_sing_1);
                sing2Iv.setImageResource(R.mipmap.succ_sing_2);
                sing3Iv.setImageResource(R.mipmap.today_sign_3);
                sing4Iv.setImageResource(R.mipmap.end_sign_4);
                sing5Iv.setImageResource(R.mipmap.end_sign_5);
                break;
            case 3:
                sing1Iv.setImageResource(R.mipmap.succ_sing_1);
                sing2Iv.setImageResource(R.mipmap.succ_sing_2);
                sing3Iv.setImageResource(R.mipmap.succ_sing_3);
                sing4Iv.setImageResource(R.mipmap.today_sign_4);
                sing5Iv.setImageResource(R.mipmap.end_sign_5);
                break;
            case 4:
                sing1Iv.setImageResource(R.mipmap.succ_sing_1);
                sing2Iv.setImageResource(R.mipmap.succ_sing_2);
                sing3Iv.setImageResource(R.mipmap.succ_sing_3);
                sing4Iv.setImageResource(R.mipmap.succ_sing_4);
                sing5Iv.setImageResource(R.mipmap.today_sign_5);
                break;
            case 5:
                sing1Iv.setImageResource(R.mipmap.succ_sing_1);
                sing2Iv.setImageResource(R.mipmap.succ_sing_2);
                sing3Iv.setImageResource(R.mipmap.succ_sing_3);
                sing4Iv.setImageResource(R.mipmap.succ_sing_4);
                sing5Iv.setImageResource(R.mipmap.succ_sing_5);
                break;
        }
        if (!PigApplication.isTodaySign) {
            signBtnTv.setText(getText(R.string.my_tag_one));
        } else {
            signBtnTv.setText(getText(R.string.my_tag_two));
        }

    }
   @Override
    public void onResume() {
        super.onResume();
        // Starts a data load only while PigApplication reports data not loaded and the network is
        // connected.
        if (!PigApplication.isLoadData) {
            if (Utils.isNetworkConnected(activity)) {
                PigApplication.getWareLocad();
            }
        }
        // activity is set in onCreateView, which runs before onResume, so the balance and sign-in
        // row normally reread the latest shared state each time the screen is shown.
        if(activity!=null){
            updateUI();
            updateSignUI();
        }
    }
}
