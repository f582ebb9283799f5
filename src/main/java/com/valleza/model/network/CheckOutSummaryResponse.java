/*
 * Model of the checkout summary reply, read by LoganSquare or Gson through the paired key
 * annotations on every field. The top level wraps a Data object in status and message. Data holds
 * the order lines, the addresses and two choice lists. Each Address, RedeemOption and
 * SpecialDiscount also keeps the user's pick in rbSelected, so the same objects serve both as
 * server data and as screen state.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply for the checkout summary: the orders to pay for, their totals, the shipping addresses and
 * the redeem choices. The screens pass it on to each other as Gson JSON, so the rbSelected flags,
 * which have no key of their own, travel with it.
 */
@JsonObject
public class CheckOutSummaryResponse {
    @JsonField(name = "data")
    @SerializedName("data")
    private Data data;
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    @JsonField(name = "status")
    @SerializedName("status")
    private int status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The totals and tax_rate arrive as text and are parsed as doubles; tax_rate is a percent.
     * redeem_points 1 lets the user redeem on an order.
     */
    @JsonObject
    public class Data {
        /**
         * A reply without this key leaves the list null rather than empty, and the same holds for
         * address, redeem_option and special_discount.
         */
        @JsonField(name = "order_data")
        @SerializedName("order_data")
        private List<OrderDatum> orderData;
        @JsonField(name = "address")
        @SerializedName("address")
        private List<Address> address;
        @JsonField(name = "redeem_option")
        @SerializedName("redeem_option")
        private List<RedeemOption> redeemOption;
        /**
         * Each special discount uses the SpecialDiscount type, so it has the same id, name and
         * pick flag as a redeem option.
         */
        @JsonField(name = "special_discount")
        @SerializedName("special_discount")
        private List<SpecialDiscount> specialDiscount;
        /**
         * A missing key leaves this at 0, which is not the allowing value 1.
         */
        @JsonField(name = "redeem_points")
        @SerializedName("redeem_points")
        private int redeemPoints;
        /**
         * Kept as the text the server sends; nothing in this class converts it to a number.
         */
        @JsonField(name = "wallet_balance")
        @SerializedName("wallet_balance")
        private String walletBalance;
        @JsonField(name = "tax_description")
        @SerializedName("tax_description")
        private String taxDescription;
        /**
         * Example: tax_rate "12.5" parses to 12.5, meaning 12.5 percent, so on a total of 200.00
         * the tax comes to 25.00.
         */
        @JsonField(name = "tax_rate")
        @SerializedName("tax_rate")
        private String tax_rate;
        /**
         * total_price, total_vat and total_adv follow the same text-to-double rule. Parsing a null
         * or empty value as a double throws, so a value has to be present before it is parsed.
         */
        @JsonField(name = "total_price")
        @SerializedName("total_price")
        private String total_price;
        @JsonField(name = "total_vat")
        @SerializedName("total_vat")
        private String total_vat;
        @JsonField(name = "total_adv")
        @SerializedName("total_adv")
        private String total_adv;

        public List<OrderDatum> getOrderData() {
            return orderData;
        }

        public List<Address> getAddress() {
            return address;
        }

        public List<RedeemOption> getRedeemOption() {
            return redeemOption;
        }

        public List<SpecialDiscount> getSpecialDiscount() {
            return specialDiscount;
        }

        public int getRedeemPoints() {
            return redeemPoints;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public String getTaxDescription() {
            return taxDescription;
        }

        public String getTax_rate() {
            return tax_rate;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getTotal_vat() {
            return total_vat;
        }

        public String getTotal_adv() {
            return total_adv;
        }
    }

    /**
     * One shipping address. address2 may be empty.
     */
    @JsonObject
    public class Address {
        @JsonField(name = "cust_name")
        @SerializedName("cust_name")
        private String custName;
        @JsonField(name = "address1")
        @SerializedName("address1")
        private String address1;
        @JsonField(name = "address2")
        @SerializedName("address2")
        private String address2;
        @JsonField(name = "city")
        @SerializedName("city")
        private String city;
        @JsonField(name = "state")
        @SerializedName("state")
        private String state;
        @JsonField(name = "state_code")
        @SerializedName("state_code")
        private String stateCode;
        /**
         * state_code and country_code arrive as codes, and the address row shows country_code but
         * not state_code.
         */
        @JsonField(name = "country_code")
        @SerializedName("country_code")
        private String countryCode;

        /**
         * The user's pick in the address list; not sent by the server.
         */
        private boolean rbSelected;

        public String getCustName() {
            return custName;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public boolean isRbSelected() {
            return rbSelected;
        }

        /**
         * Only callers set this flag; AddressAdapter reads it to decide whether a row's radio
         * button is checked.
         */
        public void setRbSelected(boolean rbSelected) {
            this.rbSelected = rbSelected;
        }
    }

    /**
     * One way to redeem loyalty points. The id is what the checkout gets back as the choice.
     */
    @JsonObject
    public class RedeemOption {
        @JsonField(name = "id")
        @SerializedName("id")
        private String id;
        @JsonField(name = "name")
        @SerializedName("name")
        private String name;

        /**
         * The user's pick in the redeem list; not sent by the server.
         */
        private boolean rbSelected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isRbSelected() {
            return rbSelected;
        }

        /**
         * Nothing in this class keeps just one option picked, so any one-pick rule has to be
         * applied by whoever sets these flags.
         */
        public void setRbSelected(boolean rbSelected) {
            this.rbSelected = rbSelected;
        }
    }

    /**
     * One special discount, chosen in the same way as a redeem option.
     */
    @JsonObject
    public class SpecialDiscount extends RedeemOption {
    }
}
