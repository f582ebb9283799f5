/*
 * Checks the checkout rules: MainValidateViewModel splitting a cart by order type, the summary
 * screen recomputing one order's tax and advance after a redeem answer, and the redeem screen's
 * own reply. The summary and redeem screens are built through Robolectric straight from the
 * SUMMARY reply. Redeem and payment answers go back with receiveResult, so each test picks exactly
 * which result the summary gets. Rows are reached by forcing a layout of the order list first.
 */
package com.valleza;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valleza.model.network.MyCartResponse;
import com.valleza.model.viewmodel.MainValidateViewModel;
import com.valleza.ui.activity.CheckOutSummaryActivity;
import com.valleza.ui.activity.HomePageActivity;
import com.valleza.ui.activity.RedeemActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** A summary reply as the address screen hands it on: two orders, tax 12%, copies filled. */
    private static final String SUMMARY = "{'status':1,'data':{'order_data':["
            + "{'order_no':'A1','total_price':'2000','tax':'240','advance_paid':'672','taxCopy':'240','advancePaidCopy':'672','discount':'0'},"
            + "{'order_no':'A2','total_price':'1000','tax':'120','advance_paid':'336','taxCopy':'120','advancePaidCopy':'336','discount':'0'}],"
            + "'address':[{'cust_name':'Shop','address1':'1 Road','city':'Pune','state':'MH','country_code':'IN'}],"
            + "'redeem_option':[{'id':'5','name':'7.5% off'}],'special_discount':[{'id':'2','name':'Free box'}],"
            + "'redeem_points':1,'wallet_balance':'800','tax_description':'GST','tax_rate':'12',"
            + "'total_price':'3000','total_vat':'360','total_adv':'1008'}}";

    @Test
    public void createCartListKeepsTheLinesOfOneOrderTypeInTheirOrder() {
        MyCartResponse cart = new Gson().fromJson("{'status':1,'data':[{'order_no':'B1','order_type':0},"
                + "{'order_no':'O1','order_type':1},{'order_no':'B2','order_type':0}]}", MyCartResponse.class);
        MainValidateViewModel viewModel = new MainValidateViewModel();

        // Each call keeps only the lines of the asked type, in cart order: B1 and B2 stay in that
        // order and O1, between them, is dropped.
        assertEquals("[B1, B2]", orderNumbers(viewModel.createCartList(cart, 0)));
        assertEquals("[O1]", orderNumbers(viewModel.createCartList(cart, 1)));
        // The response still holds all three lines, so createCartList builds a new list rather
        // than removing from the response's own.
        assertEquals(3, cart.getData().size());
    }

    private static String orderNumbers(List<MyCartResponse.DataItem> lines) {
        List<String> numbers = new ArrayList<>();
        for (MyCartResponse.DataItem line : lines) {
            numbers.add(line.getOrderNo());
        }
        return numbers.toString();
    }

    private CheckOutSummaryActivity summary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckOutSummaryActivity.class);
        intent.putExtra("ADDRESS_POSITION", "0");
        intent.putExtra("RESPONSE", SUMMARY);
        return Robolectric.buildActivity(CheckOutSummaryActivity.class, intent).setup().get();
    }

    private static View row(Activity summary, int position) {
        RecyclerView orders = summary.findViewById(R.id.rv_orders_list);
        // Measuring and laying out the list gives it view holders, since
        // findViewHolderForAdapterPosition returns null for a row that has none; the 5000-pixel
        // height leaves room for both orders.
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 5000);
        return orders.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity summary, int position, int id) {
        return ((TextView) row(summary, position).findViewById(id)).getText().toString();
    }

    /** Taps redeem on the order and answers for the redeem screen. */
    private static void redeem(Activity summary, int position, int resultCode, String pos) {
        row(summary, position).findViewById(R.id.rb_redeem).performClick();
        // The summary must start the redeem screen for a result, with the row's position as a
        // string extra; the answer echoes that position so the summary knows which order to
        // change.
        ShadowActivity.IntentForResult started = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(String.valueOf(position), started.intent.getStringExtra("ORDER_POSITION"));
        Intent answer = new Intent().putExtra("ORDER_POSITION", String.valueOf(position));
        // A null pos leaves the extra out, as the redeem screen's cancel does.
        if (pos != null) {
            answer.putExtra("pos", pos);
        }
        shadowOf(summary).receiveResult(started.intent, resultCode, answer);
    }

    @Test
    public void summaryDiscountTaxAndAdvanceFollowTheRedeemChoice() {
        CheckOutSummaryActivity summary = summary();
        Locale locale = Locale.getDefault();
        // A German default locale formats numbers with a comma, so getDiscount and the redeem
        // recompute run under it here. The later text checks then show the values still carry a
        // dot. finally restores the old locale so later tests in the same JVM are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 333.33 × 10 / 100 is 33.333; the delta of 0 means getDiscount must round it to
            // exactly 33.33.
            assertEquals(33.33, summary.getDiscount(333.33, 10), 0);
            redeem(summary, 0, Activity.RESULT_OK, "5");
        } finally {
            Locale.setDefault(locale);
        }
        // Option 5 is 7.5% off: 2000 less 150 is 1850, whose 12% tax is 222.0, and 30% of 1850 +
        // 222 is 621.6. The total amount keeps the full 3000, while the advance total becomes
        // 621.6 + 336 = 957.6.
        assertEquals("222.0", rowText(summary, 0, R.id.tv_tax));
        assertEquals("621.6", rowText(summary, 0, R.id.tv_advance));
        assertEquals("3000.0", CartTest.total(summary, R.id.tv_total_amount));
        assertEquals("957.6", CartTest.total(summary, R.id.tv_advance));

        // A special discount (id 3 or below) takes nothing off; the other order gets its own values back.
        redeem(summary, 1, Activity.RESULT_OK, "2");
        // Restored values show the copy strings as sent (240, 672), while recomputed ones show a
        // double's text (120.0, 336.0). Answering for order 1 also unchecks order 0's redeem
        // button.
        assertEquals("240", rowText(summary, 0, R.id.tv_tax));
        assertEquals("672", rowText(summary, 0, R.id.tv_advance));
        assertFalse(((RadioButton) row(summary, 0).findViewById(R.id.rb_redeem)).isChecked());
        assertEquals("120.0", rowText(summary, 1, R.id.tv_tax));
        assertEquals("336.0", rowText(summary, 1, R.id.tv_advance));

        redeem(summary, 0, Activity.RESULT_OK, "6");
        // The expected values match 100 off 2000: 12% of 1900 is 228.0, and 30% of 1900 + 228 is
        // 638.4.
        assertEquals("228.0", rowText(summary, 0, R.id.tv_tax));
        assertEquals("638.4", rowText(summary, 0, R.id.tv_advance));
    }

    @Test
    public void cancelledRedeemOnlyClearsTheChoiceAndOnlyAPaidAnswerLeaves() {
        CheckOutSummaryActivity summary = summary();
        redeem(summary, 0, Activity.RESULT_OK, "5");

        // A cancelled answer unchecks the row but keeps the discount already applied, so the tax
        // stays 222.0.
        redeem(summary, 0, Activity.RESULT_CANCELED, null);
        assertFalse(((RadioButton) row(summary, 0).findViewById(R.id.rb_redeem)).isChecked());
        assertEquals("222.0", rowText(summary, 0, R.id.tv_tax));

        summary.findViewById(R.id.btn_submit).performClick();
        ShadowActivity.IntentForResult payment = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(CheckOutSummaryActivity.PAYMENT_REQUEST_CODE, payment.requestCode);
        // The payment screen is asked for the advance total, as a string, not for the order total.
        assertEquals("957.6", payment.intent.getStringExtra("amount"));
        shadowOf(summary).receiveResult(payment.intent, Activity.RESULT_CANCELED, null);
        // Cancelling the payment keeps the summary open.
        assertFalse(summary.isFinishing());

        shadowOf(summary).receiveResult(payment.intent, Activity.RESULT_OK, null);
        assertTrue(summary.isFinishing());
        Intent home = shadowOf(summary).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // A paid answer finishes the summary and starts the home page as a new task on a cleared
        // stack, so back cannot return to checkout.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void redeemScreenReturnsTheChosenIdOrCancels() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemActivity.class);
        intent.putExtra("ORDER_POSITION", "1");
        intent.putExtra("RESPONSE", SUMMARY);
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, intent).setup().get();
        // The points line shows wallet_balance (800), not redeem_points.
        assertEquals("800", ((TextView) redeem.findViewById(R.id.tv_points)).getText().toString());

        redeem.findViewById(R.id.tv_apply).performClick();
        // Applying with nothing picked shows a toast and keeps the screen open.
        assertEquals("Select one redeem option", ShadowToast.getTextOfLatestToast());
        assertFalse(redeem.isFinishing());

        RadioButton option = option(redeem, R.id.rv_redeem_options);
        RadioButton special = option(redeem, R.id.rv_spl_discount);
        special.performClick();
        option.performClick();
        // The two lists share one choice: picking the option unchecks the special discount ticked
        // just before.
        assertFalse(option(redeem, R.id.rv_spl_discount).isChecked());
        redeem.findViewById(R.id.tv_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());
        // pos carries the picked option's id 5, not its list position 0.
        assertEquals("5", shadowOf(redeem).getResultIntent().getStringExtra("pos"));
        assertEquals("1", shadowOf(redeem).getResultIntent().getStringExtra("ORDER_POSITION"));

        RedeemActivity cancelled = Robolectric.buildActivity(RedeemActivity.class, intent).setup().get();
        option(cancelled, R.id.rv_spl_discount).performClick();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals("1", shadowOf(cancelled).getResultIntent().getStringExtra("ORDER_POSITION"));
        // Cancel returns the order position but no pos, even with a special discount ticked.
        assertFalse(shadowOf(cancelled).getResultIntent().hasExtra("pos"));
    }

    private static RadioButton option(Activity redeem, int list) {
        RecyclerView options = redeem.findViewById(list);
        options.measure(0, 0);
        // Same forced layout as in row, so the first option has a view holder.
        options.layout(0, 0, 1000, 1000);
        return options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_redeem_option);
    }
}
