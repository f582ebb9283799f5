/*
 * Stand-in for the payment SDK's screen com.avenues.lib.testotpappnew.BillingShippingActivity.
 * Not the real payment library: it charges nothing and reaches no gateway.
 */
package com.avenues.lib.testotpappnew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the amount and order numbers it was started with and one button. It answers unpaid:
 * the button and Back both finish with RESULT_CANCELED. Only a test that has called
 * {@link #setAnswerPaid(boolean)} with true gets RESULT_OK from the button (Back still cancels).
 */
public class BillingShippingActivity extends AppCompatActivity {

    private static volatile boolean answerPaid;

    /**
     * For tests only: whether the button answers paid (RESULT_OK). False unless a test sets it.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving by Back keeps this answer.
        setResult(RESULT_CANCELED);

        ArrayList<String> orders = getIntent().getStringArrayListExtra("ordernolist");
        TextView text = new TextView(this);
        text.setTextSize(18);
        text.setText("Amount: " + getIntent().getStringExtra("currency") + " " + getIntent().getStringExtra("amount")
                + "\nOrders: " + (orders == null ? "" : TextUtils.join(", ", orders))
                + "\nNo payment gateway in this build; nothing will be charged.");

        final boolean paid = answerPaid;
        Button button = new Button(this);
        button.setText(paid ? "Pay" : "Close");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(paid ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(text);
        layout.addView(button);
        setContentView(layout);
    }
}
