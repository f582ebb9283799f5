/*
 * Holds a reply listing cart rows: a status, a message and a list of DataItem, each with order
 * number, customer code, description, matrix, quantity, total price, time added and order type.
 * Every mapped field carries both LoganSquare and Gson annotations with the same key. Most
 * accessors pass values through unchanged; getAddedOn is the one that converts, returning its int
 * as text.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class MyCartResponse {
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

    @JsonObject
    public class DataItem {
        /**
         * Read as an int; its text form is produced only on demand by getAddedOn.
         */
        @JsonField(name = "added_on")
        @SerializedName("added_on")
        private int addedOn;
        @JsonField(name = "cust_code")
        @SerializedName("cust_code")
        private String custCode;
        @JsonField(name = "description")
        @SerializedName("description")
        private String description;
        @JsonField(name = "matrix")
        @SerializedName("matrix")
        private int matrix;
        @JsonField(name = "order_no")
        @SerializedName("order_no")
        private String orderNo;
        @JsonField(name = "qty")
        @SerializedName("qty")
        private int qty;
        /**
         * Kept as text, so any arithmetic on the price needs the caller to parse it first.
         */
        @JsonField(name = "total_price")
        @SerializedName("total_price")
        private String totalPrice;

        /**
         * Public, unlike the other fields, so it can be read or written directly as well as
         * through getOrder_type and setOrder_type.
         */
        @SerializedName("order_type")
        @JsonField(name = "order_type")
        public int order_type;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getQty() {
            return qty;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setMatrix(int matrix) {
            this.matrix = matrix;
        }

        public int getMatrix() {
            return matrix;
        }

        public void setAddedOn(int addedOn) {
            this.addedOn = addedOn;
        }

        /**
         * Converts on each call, e.g. 1700 gives "1700"; an unset value gives "0".
         */
        public String getAddedOn() {
            return String.valueOf(addedOn);
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }
    }
}
