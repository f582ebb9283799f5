/*
 * Holds a reply listing orders: a status, a message and a list of DataItem rows, each with date,
 * user name, product, order number and three money amounts. Every row value is kept as a string
 * exactly as parsed. DataItem has getters only, so rows can be read but not changed through its
 * methods. Both LoganSquare and Gson annotations map the same snake_case keys.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class MyOrderResponse {
    @JsonField(name = "data")
    @SerializedName("data")
    private List<DataItem> data;
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    @JsonField(name = "status")
    @SerializedName("status")
    private int status;

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public List<DataItem> getData() {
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
     * Each field is null when its key is absent from the JSON, because no defaults are assigned.
     */
    @JsonObject
    public class DataItem {
        @JsonField(name = "order_date")
        @SerializedName("order_date")
        private String order_date;
        @JsonField(name = "username")
        @SerializedName("username")
        private String username;
        @JsonField(name = "total_price")
        @SerializedName("total_price")
        private String total_price;
        /**
         * Advance, balance and total amounts arrive as separate strings; nothing here checks that
         * they agree, so any such check falls to the caller.
         */
        @JsonField(name = "advance_amount")
        @SerializedName("advance_amount")
        private String advance_amount;
        @JsonField(name = "balance_amount")
        @SerializedName("balance_amount")
        private String balance_amount;
        @JsonField(name = "product")
        @SerializedName("product")
        private String product;
        @JsonField(name = "order_no")
        @SerializedName("order_no")
        private String order_no;

        public String getOrder_date() {
            return order_date;
        }

        public String getUsername() {
            return username;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct() {
            return product;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getAdvance_amount() {
            return advance_amount;
        }

        public String getBalance_amount() {
            return balance_amount;
        }
    }
}
