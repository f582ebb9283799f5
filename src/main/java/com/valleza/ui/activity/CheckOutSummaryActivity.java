/*
 * Shows a checkout summary built from a CheckOutSummaryResponse that arrives as JSON in the
 * launching intent, together with the index of the chosen delivery address. onCreate parses the
 * intent and fills the order list and the total, tax and advance fields. It also wires the submit
 * button to the view model's callWebViewActivity, passing per-order lists and the formatted
 * address. Tapping an order's redeem control opens RedeemActivity with the same response; its
 * result rewrites that order's discount, tax and advance copies, resets every other order, and
 * recomputes the totals. A RESULT_OK under PAYMENT_REQUEST_CODE clears the task and returns to
 * HomePageActivity.
 */
package com.valleza.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.model.network.OrderDatum;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.OrdersListAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CheckOutSummaryActivity extends BaseViewModelActivity<MainAPIViewModel> {

    /**
     * Public request code; onActivityResult treats a RESULT_OK under this code as a finished
     * payment and goes home. REDEEM_REQUEST_CODE tags the RedeemActivity launches made in
     * showRedeemScreen.
     */
    public static final int PAYMENT_REQUEST_CODE = 243;
    private static final int REDEEM_REQUEST_CODE = 463;
    /**
     * Selectors for getTotalValues, which sums the matching field of every order.
     */
    private static final int TOTAL = 1;
    private static final int TAX = 2;
    private static final int ADVANCE = 3;
    Gson gson = new Gson();
    /**
     * Index into the response's address list, kept as the intent's string and parsed with
     * Integer.parseInt at each use.
     */
    String addressPosition;
    @BindView(R.id.rv_orders_list)
    RecyclerView rv_orders_list;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_tax_title)
    TextView tv_tax_title;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.tv_advance)
    TextView tv_advance;
    @BindView(R.id.tv_selected_address)
    RadioButton tv_selected_address;
    /**
     * Redeem option returned by RedeemActivity under the extra "pos"; it stays empty until a
     * redeem result arrives and is sent as chk on submit.
     */
    private String pos = "";
    private CheckOutSummaryResponse checkOutSummaryResponse;
    private OrdersListAdapter ordersListAdapter;
    private ArrayList<OrderDatum> orderDataList;
    private ProgressDialog mProgressDialog;
    /**
     * Results of the last redeem calculation, written in onActivityResult and then copied into the
     * chosen order.
     */
    private double discount, newTax, newAdvance;
    /**
     * Discount percent used when pos is above 3: options 4, 5 and 6 set 10, 7.5 and 5, and any
     * higher option reuses the last value, which starts at 1.0.
     */
    private double percentage = 1.0;
    /**
     * Totals shown on screen and sent on submit; seeded from the response in onCreate and replaced
     * in onActivityResult only by non-zero sums.
     */
    private double totalAmount = 0.0, totalTax = 0.0, totalAdvance = 0.0;

    @Override
    public MainAPIViewModel getViewModel() {
        // Builds the Dagger component on first call and injects this activity, then returns the
        // viewModel field.
        if (viewModel == null)
            DaggerActivityInjectorComponent.builder().networkServiceComponent(MainApplication
                    .getNetworkServiceComponent()).build().inject(this);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate so they are in place while the base class's onCreate
        // runs.
        mSectionType = "MY_CART";
        childView = getLayoutInflater().inflate(R.layout.activity_check_out_summary,
                null, false);
        super.onCreate(savedInstanceState);
        // Must run before anything below reads checkOutSummaryResponse or addressPosition.
        getIntentValues();
        final Activity activity = this;
        rv_orders_list.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_orders_list.setLayoutManager(mLayoutManager);

        frame_view_cart.setOnClickListener(view -> {
            Intent mIntent = new Intent(activity, NotificationActivity.class);
            activity.startActivity(mIntent);
        });

        // A new list over the response's order items; addAll copies references, so setters called
        // through orderDataList change the same OrderDatum objects the response holds.
        orderDataList = new ArrayList<>();
        orderDataList.addAll(checkOutSummaryResponse.getData().getOrderData());
        ordersListAdapter = new OrdersListAdapter(this, orderDataList,
                checkOutSummaryResponse.getData().getRedeemPoints(),
                checkOutSummaryResponse.getData().getTaxDescription(), new
                OrdersListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(OrderDatum Item, View v, int position) {
                        // Only the row's redeem control opens the redeem screen; other clicks the
                        // adapter reports are ignored here.
                        if (v.getId() == R.id.rb_redeem) {
                            showRedeemScreen(position);
                        }
                    }
                });
        rv_orders_list.setAdapter(ordersListAdapter);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four parallel lists with one entry per order at the same index: order number,
                // advance copy, tax copy and discount, which carry any redeem applied in
                // onActivityResult.
                ArrayList<String> orderNo = new ArrayList<String>();
                ArrayList<String> adv = new ArrayList<String>();
                ArrayList<String> vat = new ArrayList<String>();
                ArrayList<String> dis = new ArrayList<String>();
                for (int i = 0; i < orderDataList.size(); i++) {
                    orderNo.add(orderDataList.get(i).getOrderNo());
                    adv.add(orderDataList.get(i).getAdvancePaidCopy());
                    vat.add(orderDataList.get(i).getTaxCopy());
                    dis.add(orderDataList.get(i).getDiscount());
                }
                // The amounts go out as the current totals in string form, e.g.
                // String.valueOf(318.6) gives "318.6".
                String deductedAmount = String.valueOf(totalAdvance);
                String vat_amt = "0";
                // Reads the first order, so submitting needs at least one order in the list.
                String redeem = orderDataList.get(0).getOrderNo();
                String chk = String.valueOf(pos);
                String pinvno = "";
                String tot_price = String.valueOf(totalAmount);
                String tot_vat = String.valueOf(totalTax);
                // City, state and state code come from the address at addressPosition, the same
                // entry getAddressText formats.
                viewModel.callWebViewActivity(CheckOutSummaryActivity.this, orderNo,
                        adv, vat, dis, deductedAmount, vat_amt, redeem, chk, pinvno,
                        tot_price, tot_vat, mPreferenceUtils.getValue("customer_name"),
                        getAddressText(), checkOutSummaryResponse.getData().getAddress()
                                .get(Integer.parseInt(addressPosition)).getCity(),
                        checkOutSummaryResponse.getData().getAddress()
                                .get(Integer.parseInt(addressPosition)).getState(),
                        checkOutSummaryResponse.getData().getAddress()
                                .get(Integer.parseInt(addressPosition)).getStateCode(),
                        mPreferenceUtils.getValue("LOYALTY_POINTS"), mPreferenceUtils
                                .getValue("redeem_points"));

            }
        });

        // A missing total, tax or advance in the response counts as 0; a present value must parse
        // as a double.
        totalAmount = Double.parseDouble(checkOutSummaryResponse.getData()
                .getTotal_price() == null ? String.valueOf(0) : checkOutSummaryResponse
                .getData().getTotal_price());
        totalTax = Double.parseDouble(checkOutSummaryResponse.getData().getTotal_vat
                () == null ? String.valueOf(0) : checkOutSummaryResponse.getData()
                .getTotal_vat());
        totalAdvance = Double.parseDouble(checkOutSummaryResponse.getData()
                .getTotal_adv() == null ? String.valueOf(0) : checkOutSummaryResponse
                .getData().getTotal_adv());
        tv_total_amount.setText(String.valueOf(totalAmount));

        tv_tax.setText(String.valueOf(totalTax));

        tv_advance.setText(String.valueOf(totalAdvance));

        text_toolbar_title.setText(getAddressText());
        tv_selected_address.setText(getAddressText());
        // The tax label wraps the response's description, e.g. "VAT 5%" shows as "TAX(VAT 5%)".
        tv_tax_title.setText("TAX(" + checkOutSummaryResponse.getData()
                .getTaxDescription() + ")");
    }

    /**
     * Joins the chosen address as "name, address1, address2, city, state, countryCode". The name
     * and address2 are left out together with their comma when empty, so with no address2 it reads
     * "name, address1, city, state, countryCode". The index is parsed from addressPosition at
     * every lookup.
     */
    private String getAddressText() {
        return new StringBuilder()
                .append(!TextUtils.isEmpty(checkOutSummaryResponse.getData().getAddress
                        ().get(Integer.parseInt(addressPosition)).getCustName()) ?
                        checkOutSummaryResponse.getData().getAddress().get
                                (Integer.parseInt(addressPosition)).getCustName() + ", "
                        : "")
                .append(checkOutSummaryResponse.getData().getAddress().get(Integer
                        .parseInt(addressPosition)).getAddress1()).append(", ")
                .append(!TextUtils.isEmpty(checkOutSummaryResponse.getData().getAddress
                        ().get(Integer.parseInt(addressPosition)).getAddress2()) ?
                        checkOutSummaryResponse.getData().getAddress().get
                                (Integer.parseInt(addressPosition)).getAddress2() + ", "
                        : "")
                .append(checkOutSummaryResponse.getData().getAddress().get(Integer
                        .parseInt(addressPosition)).getCity()).append(", ")
                .append(checkOutSummaryResponse.getData().getAddress().get(Integer
                        .parseInt(addressPosition)).getState()).append(", ")
                .append(checkOutSummaryResponse.getData().getAddress().get(Integer
                        .parseInt(addressPosition)).getCountryCode()).toString();
    }

    /**
     * Sums TOTAL, TAX or ADVANCE over the response's order items, reading totalPrice, taxCopy or
     * advancePaidCopy, and rounds the sum to two decimals. Any other selector, or an empty list,
     * sums to 0. Each read field must parse as a double.
     */
    private double getTotalValues(int value) {
        double amount = 0.0;
        switch (value) {
            case TOTAL:
                if (checkOutSummaryResponse.getData().getOrderData().size() > 0) {
                    for (int i = 0; i < checkOutSummaryResponse.getData().getOrderData()
                            .size(); i++) {
                        amount = amount + Double
                                .parseDouble((checkOutSummaryResponse.getData()
                                        .getOrderData().get(i).getTotalPrice()));
                    }
                }
                break;
            case TAX:
                if (checkOutSummaryResponse.getData().getOrderData().size() > 0) {
                    for (int i = 0; i < checkOutSummaryResponse.getData().getOrderData()
                            .size(); i++) {
                        amount = amount + Double
                                .parseDouble((checkOutSummaryResponse.getData()
                                        .getOrderData().get(i).getTaxCopy()));
                    }
                }
                break;
            case ADVANCE:
                if (checkOutSummaryResponse.getData().getOrderData().size() > 0) {
                    for (int i = 0; i < checkOutSummaryResponse.getData().getOrderData()
                            .size(); i++) {
                        amount = amount + Double
                                .parseDouble((checkOutSummaryResponse.getData()
                                        .getOrderData().get(i).getAdvancePaidCopy()));
                    }
                }
                break;
        }
        // ".##" keeps at most two decimals using DecimalFormat's default HALF_EVEN rounding, e.g.
        // 123.456 becomes 123.46. English symbols keep the '.' that parseDouble reads in any
        // locale.
        DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return Double.parseDouble(df2.format(amount));
    }

    /**
     * Passes the row index as a string and the whole response as JSON; the result comes back to
     * onActivityResult under REDEEM_REQUEST_CODE.
     */
    private void showRedeemScreen(int position) {
        Intent intent = new Intent(CheckOutSummaryActivity.this, RedeemActivity.class);
        intent.putExtra("ORDER_POSITION", String.valueOf(position));
        intent.putExtra("RESPONSE", gson.toJson(checkOutSummaryResponse));
        startActivityForResult(intent, REDEEM_REQUEST_CODE);
    }

    public void getIntentValues() {
        // Both extras are read as strings; the response is rebuilt from its JSON with Gson.
        addressPosition = getIntent().getStringExtra("ADDRESS_POSITION");
        checkOutSummaryResponse = gson.fromJson(getIntent().getStringExtra("RESPONSE"),
                CheckOutSummaryResponse.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REDEEM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("ORDER_POSITION");
                // pos is read once here but parsed only for the chosen row.
                pos = data.getStringExtra("pos");
                // Only the row at the returned ORDER_POSITION gets the redeem values and every
                // other row is reset, so a redeem applies to one order at a time.
                for (int i = 0; i < orderDataList.size(); i++) {
                    if (i == Integer.parseInt(result)) {
                        orderDataList.get(i).setRb_selected(true);
                        // Options above 3 carry a discount; option 3 and below recalculate with a
                        // discount of 0.
                        if (Integer.parseInt(pos) > 3) {
                            switch (Integer.parseInt(pos)) {
                                case 4:
                                    percentage = 10;
                                    break;
                                case 5:
                                    percentage = 7.5;
                                    break;
                                case 6:
                                    percentage = 5;
                                    break;
                            }
                            // Worked example with a total price of 1000, option 4 and a tax rate
                            // of 18: discount 1000*10/100 = 100, tax (1000-100)*18/100 = 162,
                            // advance (1000+162-100)*30/100 = 318.6.
                            discount = getDiscount(Double.parseDouble(orderDataList
                                    .get(i).getTotalPrice()), percentage);
                            newTax = getNewTaxAmount(discount, Double.parseDouble
                                    (orderDataList.get(i).getTotalPrice()), Double
                                    .parseDouble(checkOutSummaryResponse.getData()
                                            .getTax_rate()));
                            newAdvance = getNewAdvance(discount, Double.parseDouble(orderDataList.get(i).getTotalPrice()), newTax);
                            // The copies hold the adjusted values, while getTax and getAdvancePaid
                            // keep the originals that other rows are reset from.
                            orderDataList.get(i).setTaxCopy(String.valueOf(newTax));
                            orderDataList.get(i).setAdvancePaidCopy(String.valueOf
                                    (newAdvance));
                            orderDataList.get(i).setDiscount(String.valueOf(discount));
                        } else {
                            // With no discount the tax is the plain rate on the price, e.g. 1000
                            // at 18 gives 180 and an advance of (1000+180)*30/100 = 354.
                            discount = 0;
                            newTax = getNewTaxAmount(discount, Double.parseDouble
                                    (orderDataList.get(i).getTotalPrice()), Double
                                    .parseDouble(checkOutSummaryResponse.getData()
                                            .getTax_rate()));
                            newAdvance = getNewAdvance(discount, Double.parseDouble
                                    (orderDataList.get(i).getTotalPrice()), newTax);
                            orderDataList.get(i).setTaxCopy(String.valueOf(newTax));
                            orderDataList.get(i).setAdvancePaidCopy(String.valueOf
                                    (newAdvance));
                            orderDataList.get(i).setDiscount(String.valueOf(discount));
                        }
                    } else {
                        // Rows not chosen return to their original tax and advance with a discount
                        // of "0", undoing any earlier redeem on them.
                        orderDataList.get(i).setRb_selected(false);
                        orderDataList.get(i).setTaxCopy(orderDataList.get(i)
                                .getTax());
                        orderDataList.get(i).setAdvancePaidCopy(orderDataList.get(i)
                                .getAdvancePaid());
                        orderDataList.get(i).setDiscount("0");
                    }
                }
                // Totals are summed again after the list changes; a sum of 0 keeps the previous
                // total instead of showing zero.
                ordersListAdapter.setData(orderDataList);
                double amount = getTotalValues(TOTAL);
                totalAmount = amount == 0 ? totalAmount : amount;
                double taxAmount = getTotalValues(TAX);
                totalTax = taxAmount == 0 ? totalTax : taxAmount;
                double advanceAmount = getTotalValues(ADVANCE);
                totalAdvance = advanceAmount == 0 ? totalAdvance : advanceAmount;

                tv_total_amount.setText(String.valueOf(totalAmount));
                tv_tax.setText(String.valueOf(totalTax));
                tv_advance.setText(String.valueOf(totalAdvance));

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled redeem only clears that row's selection; its copies and the totals
                // stay as they were.
                String result = data.getStringExtra("ORDER_POSITION");
                orderDataList.get(Integer.parseInt(result)).setRb_selected(false);
                ordersListAdapter.setData(orderDataList);
            }
        } else if (requestCode == PAYMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // CLEAR_TASK with NEW_TASK empties the back stack so HomePageActivity starts a
                // fresh task, and finish() ends this screen.
                Intent mIntent = new Intent(CheckOutSummaryActivity.this, HomePageActivity
                        .class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                finish();
            }
        }
    }

    /**
     * Returns the given percent of orderAmount rounded to two decimals, e.g. 1234 at 7.5 gives
     * 92.55.
     */
    public double getDiscount(double orderAmount, double percentage) {
        double mDiscount = (orderAmount * percentage) / 100;
        DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return Double.parseDouble(df2.format(mDiscount));
    }

    /**
     * Tax at a rate given in percent on the amount left after the discount, rounded to two
     * decimals.
     */
    public double getNewTaxAmount(double discount, double orderAmount, double tax) {
        double mTaxAmount = ((orderAmount - discount) * tax) / 100;
        DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return Double.parseDouble(df2.format(mTaxAmount));
    }

    /**
     * Advance is 30 percent of price plus tax minus discount, rounded to two decimals; e.g. 500
     * with tax 90 and no discount gives 177.
     */
    private double getNewAdvance(double discount, double orderAmount, double newTax) {
        double mAdvance = (orderAmount + newTax - discount) * 30 / 100;
        DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return Double.parseDouble(df2.format(mAdvance));
    }
}
