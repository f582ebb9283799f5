/*
 * Binds OfferOfDayDetailsActivity's offer screen on top of the base activity binding. The
 * constructor looks up the price and total TextViews, the option checkboxes and their container
 * layouts, the private-label text input, the scroll view and the action buttons, and stores each
 * on the activity. Clicks on the eight option checkboxes and on the matrix button all go to
 * target.onClickChangeListener. The attach button and the next image go to target.onNextClick.
 * Each handler therefore has to branch on the view it receives. unbind calls the base first, then
 * nulls every stored view and detaches the eleven listeners it saved.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class OfferOfDayDetailsActivity_ViewBinding<T extends OfferOfDayDetailsActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Each saved view belongs to one click binding, and unbind uses it to remove that listener.
     * The eight checkbox entries, from here through cb_splusplus_view, all route to
     * onClickChangeListener.
     */
    private View cb_private_label_view;

    private View cb_total_value_view;

    private View cb_premium_box_view;

    private View cb_blowmark_view;

    private View cb_selvet_view;

    private View cb_blue_cut_uv_400_view;

    private View cb_night_vision_view;

    private View cb_splusplus_view;

    /**
     * Saved for the two views whose clicks go to onNextClick instead of onClickChangeListener.
     */
    private View button_attach_icon_view;

    private View image_next_view;

    /**
     * Named after the layout id, although the activity field it fills is btn_view.
     */
    private View btn_view_matrix_view;

    @UiThread
    public OfferOfDayDetailsActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so its views are bound before any lookup below. If a
        // required view here is missing, construction throws partway through, after the base views
        // and any earlier fields have already been assigned.
        super(target, source);

        // Every findRequiredViewAsType call throws IllegalStateException naming the quoted field
        // when the id is absent from source or the view is not of the given class. The layout must
        // therefore contain all of these ids.
        target.text_total_value_premium = Utils.findRequiredViewAsType(source, R.id.text_total_value_premium, "field 'text_total_value_premium'", TextView.class);
        target.text_total_value_blowmark = Utils.findRequiredViewAsType(source, R.id.text_total_value_blowmark, "field 'text_total_value_blowmark'", TextView.class);
        target.text_total_value_blue400 = Utils.findRequiredViewAsType(source, R.id.text_total_value_blue400, "field 'text_total_value_blue400'", TextView.class);
        target.text_total_value_nightvision = Utils.findRequiredViewAsType(source, R.id.text_total_value_nightvision, "field 'text_total_value_nightvision'", TextView.class);
        target.text_total_value_hmc = Utils.findRequiredViewAsType(source, R.id.text_total_value_hmc, "field 'text_total_value_hmc'", TextView.class);
        target.text_offer_total_value = Utils.findRequiredViewAsType(source, R.id.text_offer_total_value, "field 'text_offer_total_value'", TextView.class);
        target.text_offer_private_total_value = Utils.findRequiredViewAsType(source, R.id.text_offer_private_total_value, "field 'text_offer_private_total_value'", TextView.class);
        View view;
        // The checkboxes get a click listener rather than a checked-change listener. A
        // CompoundButton toggles its checked state before calling the click listener, so isChecked
        // already shows the new state inside onClickChangeListener. A checked change made through
        // setChecked does not reach this handler.
        view = Utils.findRequiredView(source, R.id.cb_private_label, "field 'cb_private_label' and method 'onClickChangeListener'");
        target.cb_private_label = Utils.castView(view, R.id.cb_private_label, "field 'cb_private_label'", CheckBox.class);
        cb_private_label_view = view;
        // The anonymous listener captures the final target parameter, which is why the constructor
        // declares target final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_total_value, "field 'cb_total_value' and method 'onClickChangeListener'");
        target.cb_total_value = Utils.castView(view, R.id.cb_total_value, "field 'cb_total_value'", CheckBox.class);
        cb_total_value_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        // The container layouts are only stored; this binding sets no listener or visibility on
        // them.
        target.linear_private_label = Utils.findRequiredViewAsType(source, R.id.linear_private_label, "field 'linear_private_label'", LinearLayout.class);
        target.linear_value_added = Utils.findRequiredViewAsType(source, R.id.linear_value_added, "field 'linear_value_added'", LinearLayout.class);
        target.edt_offer_private_text = Utils.findRequiredViewAsType(source, R.id.edt_offer_private_text, "field 'edt_offer_private_text'", EditText.class);
        target.text_file_chozen = Utils.findRequiredViewAsType(source, R.id.text_file_chozen, "field 'text_file_chozen'", TextView.class);
        // cb_private_label_req_logo is stored without a listener, so taps on it reach no handler
        // in this binding.
        target.cb_private_label_req_logo = Utils.findRequiredViewAsType(source, R.id.cb_private_label_req_logo, "field 'cb_private_label_req_logo'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_premium_box, "field 'cb_premium_box' and method 'onClickChangeListener'");
        target.cb_premium_box = Utils.castView(view, R.id.cb_premium_box, "field 'cb_premium_box'", CheckBox.class);
        cb_premium_box_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_blowmark, "field 'cb_blowmark' and method 'onClickChangeListener'");
        target.cb_blowmark = Utils.castView(view, R.id.cb_blowmark, "field 'cb_blowmark'", CheckBox.class);
        cb_blowmark_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_selvet, "field 'cb_selvet' and method 'onClickChangeListener'");
        target.cb_selvet = Utils.castView(view, R.id.cb_selvet, "field 'cb_selvet'", CheckBox.class);
        cb_selvet_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_blue_cut_uv_400, "field 'cb_blue_cut_uv_400' and method 'onClickChangeListener'");
        target.cb_blue_cut_uv_400 = Utils.castView(view, R.id.cb_blue_cut_uv_400, "field 'cb_blue_cut_uv_400'", CheckBox.class);
        cb_blue_cut_uv_400_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_night_vision, "field 'cb_night_vision' and method 'onClickChangeListener'");
        target.cb_night_vision = Utils.castView(view, R.id.cb_night_vision, "field 'cb_night_vision'", CheckBox.class);
        cb_night_vision_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_splusplus, "field 'cb_splusplus' and method 'onClickChangeListener'");
        target.cb_splusplus = Utils.castView(view, R.id.cb_splusplus, "field 'cb_splusplus'", CheckBox.class);
        cb_splusplus_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeListener(p0);
            }
        });
        // These TextViews are display-only and get no listener.
        target.text_product_amount = Utils.findRequiredViewAsType(source, R.id.text_product_amount, "field 'text_product_amount'", TextView.class);
        target.text_total_value_selvet = Utils.findRequiredViewAsType(source, R.id.text_total_value_selvet, "field 'text_total_value_selvet'", TextView.class);
        target.text_offer_lens_description = Utils.findRequiredViewAsType(source, R.id.text_offer_lens_description, "field 'text_offer_lens_description'", TextView.class);
        target.text_offer_coating_description = Utils.findRequiredViewAsType(source, R.id.text_offer_coating_description, "field 'text_offer_coating_description'", TextView.class);
        target.text_offer_quantity = Utils.findRequiredViewAsType(source, R.id.text_offer_quantity, "field 'text_offer_quantity'", TextView.class);
        target.text_offer_price = Utils.findRequiredViewAsType(source, R.id.text_offer_price, "field 'text_offer_price'", TextView.class);
        // The attach button and the next image share onNextClick, so that handler must check which
        // of the two was clicked.
        view = Utils.findRequiredView(source, R.id.button_attach_icon, "field 'button_attach_icon' and method 'onNextClick'");
        target.button_attach_icon = Utils.castView(view, R.id.button_attach_icon, "field 'button_attach_icon'", Button.class);
        button_attach_icon_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick(p0);
            }
        });
        // The three containers bound here are plain lookups, like the earlier ones.
        target.linear_value_customize = Utils.findRequiredViewAsType(source, R.id.linear_value_customize, "field 'linear_value_customize'", LinearLayout.class);
        target.linear_value_coating_upgrade = Utils.findRequiredViewAsType(source, R.id.linear_value_coating_upgrade, "field 'linear_value_coating_upgrade'", LinearLayout.class);
        target.linear_selvet = Utils.findRequiredViewAsType(source, R.id.linear_selvet, "field 'linear_selvet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_next, "field 'image_next' and method 'onNextClick'");
        target.image_next = Utils.castView(view, R.id.image_next, "field 'image_next'", ImageView.class);
        image_next_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick(p0);
            }
        });
        // cb_request_matrix, like cb_private_label_req_logo, gets no listener here.
        target.scroll_offer_day = Utils.findRequiredViewAsType(source, R.id.scroll_offer_day, "field 'scroll_offer_day'", ScrollView.class);
        target.cb_request_matrix = Utils.findRequiredViewAsType(source, R.id.cb_request_matrix, "field 'cb_request_matrix'", CheckBox.class);
        // The field btn_view is filled from the btn_view_matrix id. The description strings use
        // the field name, so a missing or mistyped view here produces an error that names
        // btn_view.
        view = Utils.findRequiredView(source, R.id.btn_view_matrix, "field 'btn_view' and method 'onClickChangeListener'");
        target.btn_view = Utils.castView(view, R.id.btn_view_matrix, "field 'btn_view'", Button.class);
        btn_view_matrix_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The matrix button shares onClickChangeListener with the option checkboxes, so
                // that handler receives a Button as well as CheckBoxes.
                target.onClickChangeListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, so the fields below can still be reached even if the base
        // releases its target reference.
        T target = this.target;

        // The base views are released before this class's own fields and listeners.
        super.unbind();
        // Nulling these fields removes the activity's references to the views from this layout.
        target.text_total_value_premium = null;
        target.text_total_value_blowmark = null;
        target.text_total_value_blue400 = null;
        target.text_total_value_nightvision = null;
        target.text_total_value_hmc = null;
        target.text_offer_total_value = null;
        target.text_offer_private_total_value = null;
        target.cb_private_label = null;
        target.cb_total_value = null;
        target.linear_private_label = null;
        target.linear_value_added = null;
        target.edt_offer_private_text = null;
        target.text_file_chozen = null;
        target.cb_private_label_req_logo = null;
        target.cb_premium_box = null;
        target.cb_blowmark = null;
        target.cb_selvet = null;
        target.cb_blue_cut_uv_400 = null;
        target.cb_night_vision = null;
        target.cb_splusplus = null;
        target.text_product_amount = null;
        target.text_total_value_selvet = null;
        target.text_offer_lens_description = null;
        target.text_offer_coating_description = null;
        target.text_offer_quantity = null;
        target.text_offer_price = null;
        target.button_attach_icon = null;
        target.linear_value_customize = null;
        target.linear_value_coating_upgrade = null;
        target.linear_selvet = null;
        target.image_next = null;
        target.scroll_offer_day = null;
        target.cb_request_matrix = null;
        target.btn_view = null;

        // Clearing each saved listener removes the anonymous class, and with it the view's
        // reference to the activity; the saved view is then nulled as well.
        cb_private_label_view.setOnClickListener(null);
        cb_private_label_view = null;
        cb_total_value_view.setOnClickListener(null);
        cb_total_value_view = null;
        cb_premium_box_view.setOnClickListener(null);
        cb_premium_box_view = null;
        cb_blowmark_view.setOnClickListener(null);
        cb_blowmark_view = null;
        cb_selvet_view.setOnClickListener(null);
        cb_selvet_view = null;
        cb_blue_cut_uv_400_view.setOnClickListener(null);
        cb_blue_cut_uv_400_view = null;
        cb_night_vision_view.setOnClickListener(null);
        cb_night_vision_view = null;
        cb_splusplus_view.setOnClickListener(null);
        cb_splusplus_view = null;
        button_attach_icon_view.setOnClickListener(null);
        button_attach_icon_view = null;
        image_next_view.setOnClickListener(null);
        image_next_view = null;
        btn_view_matrix_view.setOnClickListener(null);
        btn_view_matrix_view = null;
    }
}
