/*
 * Holds a reply made of a status, a message and a Data object whose five values (points balance,
 * customer name, cart, redeemed points and notification count) are all kept as strings. Only
 * LoganSquare annotations are present, so only that parser maps these keys.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HomeResponse {
    @JsonField(name = "data")
    private Data data;
    @JsonField(name = "message")
    private String message;
    @JsonField(name = "status")
    private int status;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Offers getters only, so these values come solely from parsing and cannot be changed through
     * its methods.
     */
    @JsonObject
    public class Data {
        @JsonField(name = "balance_point")
        private String balance_point;
        @JsonField(name = "cust_name")
        private String cust_name;
        @JsonField(name = "my_cart")
        private String my_cart;
        @JsonField(name = "redeem_points")
        private String redeem_points;
        @JsonField(name = "notification_count")
        private String notification_count;

        public String getMy_cart() {
            return my_cart;
        }

        public String getNotification_count() {
            return notification_count;
        }

        /**
         * Returns balance_point under a different name; no getter is named after balance_point
         * itself.
         */
        public String getLoyalty() {
            return balance_point;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getRedeem_points() {
            return redeem_points;
        }

    }
}
