/*
 * Holds a reply describing one order's progress: a status, a message and Data with order number,
 * payment method, destination, order date, delivery time and a StageStatus. StageStatus maps the
 * JSON object keys "1" to "4" onto four string fields, so the stages are read only when a reply
 * uses exactly those keys. Only Gson annotations are present. Data and StageStatus are inner
 * classes reached through getData and getStageStatus.
 */
package com.valleza.model.network;

import com.google.gson.annotations.SerializedName;

public class TrackOrderResponse {
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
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
     * Every field is a string as received; dates and times are not parsed here.
     */
    public class Data {
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("payment_method")
        private String paymentMethod;
        @SerializedName("shipping_to")
        private String shippingTo;
        @SerializedName("order_date")
        private String orderDate;
        /**
         * The key deliverty_time must match the JSON exactly; a reply using any other spelling
         * leaves this field null.
         */
        @SerializedName("deliverty_time")
        private String delivertyTime;
        /**
         * Nested object that is null when the reply omits stage_status, so callers of
         * getStageStatus need to check it before reading stages.
         */
        @SerializedName("stage_status")
        private StageStatus stageStatus;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setShippingTo(String shippingTo) {
            this.shippingTo = shippingTo;
        }

        public String getShippingTo() {
            return shippingTo;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setDelivertyTime(String delivertyTime) {
            this.delivertyTime = delivertyTime;
        }

        public String getDelivertyTime() {
            return delivertyTime;
        }

        public void setStageStatus(StageStatus stageStatus) {
            this.stageStatus = stageStatus;
        }

        public StageStatus getStageStatus() {
            return stageStatus;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

    }

    /**
     * Four fixed stage slots: Gson ignores any further key in the JSON because no field maps it,
     * and a missing key leaves its slot null.
     */
    public class StageStatus {
        @SerializedName("1")
        private String stage1;
        @SerializedName("2")
        private String stage2;
        @SerializedName("3")
        private String stage3;
        @SerializedName("4")
        private String stage4;

        public void setStage1(String stage1) {
            this.stage1 = stage1;
        }

        public String getStage1() {
            return stage1;
        }

        public void setStage2(String stage2) {
            this.stage2 = stage2;
        }

        public String getStage2() {
            return stage2;
        }

        public void setStage3(String stage3) {
            this.stage3 = stage3;
        }

        public String getStage3() {
            return stage3;
        }

        public void setStage4(String stage4) {
            this.stage4 = stage4;
        }

        public String getStage4() {
            return stage4;
        }

    }
}
