/*
 * A platform Dialog that shows a formatted price, a close icon and a watch-video button. It is set
 * up fluently with setPrice and the two button setters, each of which returns the dialog. The
 * layout is built in onCreate, so the values must be set before the dialog is first shown. Each
 * button closes the dialog and then calls its optional listener.
 */
package org.cocos2dx.javascript.newactivity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.text.DecimalFormat;

public class TagDialog extends Dialog {

    private Context context;
    private View customView;
    private double price;
    /**
     * Formats the price to two decimals: 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat( "0.00");

    private OnCancelClickListener onCancelClickListener;
    private OnConfirmClickListener onConfirmClickListener;

    public TagDialog(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Read only once, in init during onCreate, so a change after the first show is not reflected.
     */
    public TagDialog setPrice(double price) {
        this.price = price;
        return this;
    }


    /**
     * Keeps only the listener and returns this, so the setters can be chained.
     */
    public TagDialog setConfirmButton(String text, OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public TagDialog setCancelButton(String text, OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    /**
     * Dialog.onCreate runs when the dialog is first shown, so init builds the views at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tag, null);
        setContentView(view);
        ImageView closeIv = view.findViewById(R.id.dialog_close_iv);
        TextView priceTv = view.findViewById(R.id.price_tv);
        TextView seeVideoTv = view.findViewById(R.id.start_seev_tv);

        priceTv.setText(df.format(price));

        closeIv.setOnClickListener(new TagDialogClickListener());
        seeVideoTv.setOnClickListener(new TagDialogClickListener());

//        设置dialog宽占屏幕宽度的0.8
        Window window = getWindow();  //得到当前窗体对象
        WindowManager.LayoutParams lp = window.getAttributes();  //得到窗体属性对象
        int width = context.getResources().getDisplayMetrics().widthPixels;  //得到屏幕宽度
        lp.width = (int) (0.8 * width);  //调节窗体宽度为屏幕的宽度
        window.setAttributes(lp);  //设置窗体属性
    }

    /**
     * One listener class serves both buttons and tells them apart by view id; any other id does
     * nothing.
     */
    private class TagDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            //                    关闭对话框
            if (id == R.id.dialog_close_iv) {
                // Goes through the dialog's back-press handling to close it before the cancel
                // callback runs; the listener may be null.
                onBackPressed();
                if (onCancelClickListener != null) {
                    onCancelClickListener.doCancel();
                }
            } else if (id == R.id.start_seev_tv) {
                // Closes the dialog in the same way, then runs the confirm callback if one was
                // set.
                onBackPressed();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.doConfirm();
                }
            }
        }
    }

    /**
     * Run after the dialog closes from the close icon.
     */
    public interface OnCancelClickListener {
        void doCancel();
    }

    /**
     * Run after the dialog closes from the watch-video button.
     */
    public interface OnConfirmClickListener {
        void doConfirm();
    }
}
