/*
 * Shows the wallet balance and two single-choice lists, redeem options and special discounts, all
 * taken from a checkout summary passed as JSON in the launching intent. Picking an entry in either
 * list makes it the only selected entry across both lists and records its numeric id. Apply
 * returns that id and the order position with RESULT_OK. Cancel and Back return only the order
 * position with RESULT_CANCELED.
 */
package com.valleza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valleza.R;
import com.valleza.dgr.component.DaggerActivityInjectorComponent;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.model.viewmodel.MainAPIViewModel;
import com.valleza.ui.adapter.RedeemOptionsAdapter;
import com.valleza.ui.adapter.SpecialDiscountAdapter;
import com.valleza.ui.base.BaseViewModelActivity;
import com.valleza.ui.base.MainApplication;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RedeemActivity extends BaseViewModelActivity<MainAPIViewModel> {
    @BindView(R.id.rv_redeem_options)
    RecyclerView rv_redeem_options;

    @BindView(R.id.rv_spl_discount)
    RecyclerView rv_spl_discount;

    @BindView(R.id.tv_apply)
    TextView tv_apply;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_points)
    TextView tv_points;

    private RedeemOptionsAdapter redeemOptionsAdapter;
    private SpecialDiscountAdapter specialDiscountAdapter;

    /**
     * -1 means nothing is chosen, and Apply refuses while the value is negative, so a negative
     * parsed id would also count as no choice.
     */
    public int mSelectedOptionId = -1;

    /**
     * Passed back unchanged in whichever result the screen sets.
     */
    private String orderPosition;
    private CheckOutSummaryResponse checkOutSummaryResponse;
    private Gson gson = new Gson();

    @Override
    public MainAPIViewModel getViewModel() {
        if (viewModel == null) {
            DaggerActivityInjectorComponent.builder()
                    .networkServiceComponent(MainApplication.getNetworkServiceComponent())
                    .build()
                    .inject(this);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; the bound views such as tv_points are used only after
        // that call returns.
        mSectionType = "MY_CART";
        childView = getLayoutInflater().inflate(R.layout.activity_redeem, null, false);
        super.onCreate(savedInstanceState);
        // Must run before the next line, which reads the parsed response; the RESPONSE extra must
        // hold a summary with data.
        getIntentValues();
        tv_points.setText(String.valueOf(checkOutSummaryResponse.getData().getWalletBalance()));
        rv_redeem_options.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(RedeemActivity.this, DividerItemDecoration.VERTICAL);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        rv_redeem_options.setLayoutManager(mLayoutManager);
        rv_redeem_options.addItemDecoration(dividerItemDecoration);

        rv_spl_discount.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        mLayoutManager2.setAutoMeasureEnabled(true);
        rv_spl_discount.setLayoutManager(mLayoutManager2);
        // One divider decoration instance serves both lists.
        rv_spl_discount.addItemDecoration(dividerItemDecoration);



        tv_apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mSelectedOptionId>=0)
                {
                    Intent intent = new Intent();
                    // The id travels as a string under "pos", so id 12 becomes "12".
                    intent.putExtra("pos",String.valueOf(mSelectedOptionId));
                    intent.putExtra("ORDER_POSITION",orderPosition);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                else
                {
                    Toast.makeText(RedeemActivity.this,"Select one redeem option",Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Local copies shared by the adapters and both click handlers; the selection flags are
        // written on these elements.
        final ArrayList<CheckOutSummaryResponse.RedeemOption> redeemData = new ArrayList<>();
        redeemData.addAll(checkOutSummaryResponse.getData().getRedeemOption());
        final ArrayList<CheckOutSummaryResponse.SpecialDiscount> specialDiscounts = new ArrayList<>();
        specialDiscounts.addAll(checkOutSummaryResponse.getData().getSpecialDiscount());

        redeemOptionsAdapter=new RedeemOptionsAdapter(RedeemActivity.this, redeemData, new RedeemOptionsAdapter.OnItemClickListener() {
            @Override
            public void onClick(CheckOutSummaryResponse.RedeemOption Item, View v, int position) {

                // Only clicks on the radio button change the selection.
                if (v.getId() == R.id.rb_redeem_option) {
                    // Id "12" gives mSelectedOptionId 12. A non-integer id throws
                    // NumberFormatException.
                    mSelectedOptionId = Integer.parseInt(redeemData.get(position).getId());

                    // Leaves exactly this entry selected here and clears the other list below, so
                    // at most one entry is selected across both lists.
                    for (int i=0;i<redeemData.size();i++)
                    {
                        if(i==position)
                            redeemData.get(i).setRbSelected(true);
                        else
                            redeemData.get(i).setRbSelected(false);
                    }

                    for (int i=0;i<specialDiscounts.size();i++)
                    {
                       specialDiscounts.get(i).setRbSelected(false);
                    }
                    redeemOptionsAdapter.setData(redeemData);
                    // specialDiscountAdapter is assigned further down, but this listener runs only
                    // on a click, after both adapters exist.
                    specialDiscountAdapter.setData(specialDiscounts);
                }
            }
        });

        specialDiscountAdapter=new SpecialDiscountAdapter(RedeemActivity.this, specialDiscounts, new SpecialDiscountAdapter.OnItemClickListener() {
            @Override
            public void onClick(CheckOutSummaryResponse.SpecialDiscount Item, View v, int position)
            {
                if (v.getId() == R.id.rb_redeem_option)
                {
                    // Both lists write the same mSelectedOptionId, so the caller receives only an
                    // id and not which list it came from.
                    mSelectedOptionId = Integer.parseInt(specialDiscounts.get(position).getId());

                    // Mirrors the redeem-option handler: this entry becomes the only selection,
                    // and every redeem option is cleared.
                    for (int i=0;i<specialDiscounts.size();i++)
                    {
                        if(i==position)
                            specialDiscounts.get(i).setRbSelected(true);
                        else
                            specialDiscounts.get(i).setRbSelected(false);
                    }
                    for (int i=0;i<redeemData.size();i++)
                    {
                         redeemData.get(i).setRbSelected(false);
                    }
                    redeemOptionsAdapter.setData(redeemData);
                    specialDiscountAdapter.setData(specialDiscounts);
                }
            }
        });

        rv_redeem_options.setAdapter(redeemOptionsAdapter);
        rv_spl_discount.setAdapter(specialDiscountAdapter);

    }

    public void getIntentValues()
    {
        orderPosition = getIntent().getStringExtra("ORDER_POSITION");
        // Gson maps the JSON text onto the summary type that onCreate reads.
        checkOutSummaryResponse = gson.fromJson(getIntent().getStringExtra("RESPONSE"),CheckOutSummaryResponse.class);
    }

    @Override
    public void onBackPressed()
    {
        // Back and Cancel both end here, returning the order position so the caller knows which
        // order the canceled result belongs to.
        Intent intent = new Intent();
        intent.putExtra("ORDER_POSITION",orderPosition);
        setResult(RESULT_CANCELED,intent);
        finish();
        super.onBackPressed();
    }
}
