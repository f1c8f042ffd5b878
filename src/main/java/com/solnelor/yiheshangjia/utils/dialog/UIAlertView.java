/*
 * A two-button alert dialog with the UIAlertViewStyle theme: the constructor only stores the
 * title, message and button labels, and onCreate inflates dialog_ui_alert and fills its views when
 * the dialog is first shown. Taps on the left and right labels go to the ClickListenerInterface
 * given through setClicklistener. Nothing here dismisses the dialog, so the callback has to do
 * that.
 */
package com.solnelor.yiheshangjia.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solnelor.yiheshangjia.R;

public class UIAlertView extends Dialog {
    private String title;
    private String message;
    private String buttonLeftText;
    private String buttonRightText;
    /**
     * This must be set before either label is tapped, because the click handlers call it without a
     * null check.
     */
    private ClickListenerInterface clickListenerInterface;

    /**
     * The left and right callbacks match the two labels in the layout; each tap calls exactly one
     * of them.
     */
    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    public UIAlertView(Context context, String title, String message, String buttonLeftText, String buttonRightText) {
        super(context, R.style.UIAlertViewStyle);
        this.title = title;
        this.message = message;
        this.buttonLeftText = buttonLeftText;
        this.buttonRightText = buttonRightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_alert);
        TextView tvTitle = (TextView) findViewById(R.id.tv_alert_title);
        TextView tvMessage = (TextView) findViewById(R.id.tv_alert_message);
        TextView tvLeft = (TextView) findViewById(R.id.tv_alert_left);
        TextView tvRight = (TextView) findViewById(R.id.tv_alert_right);
        // A null or empty title hides the title view completely instead of leaving a blank line;
        // the message and both labels are always set.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        tvLeft.setText(buttonLeftText);
        tvRight.setText(buttonRightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after show() is still the one
                // that gets called.
                clickListenerInterface.doLeft();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doRight();
            }
        });
    }

    /**
     * This can be called before or after the dialog is shown, since the handlers only read the
     * field when a label is tapped.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
