/*
 * Holds the parsed reply of an offer request: a status code, a message and a list of offer rows,
 * each describing a lens, coating, quantity, rate and ranking. Every mapped field carries both a
 * LoganSquare @JsonField and a Gson @SerializedName with the same key, so either parser can fill
 * the object from the same JSON. DataItem also keeps a few unmapped values. Some of its accessors
 * convert between numbers and text, so the type a getter returns can differ from the stored type.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class GrabOfferResponse {
    /**
     * Stays null when the JSON has no data key, since neither parser sets a field whose key is
     * absent.
     */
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
     * One offer row; matrix, min_qty and offer_level are ints, while every other mapped value,
     * including rate, score and ranks, is kept as text exactly as received.
     */
    @JsonObject
    public class DataItem {
        @JsonField(name = "coating_code")
        @SerializedName("coating_code")
        private String coatingCode;
        @JsonField(name = "coating_desc")
        @SerializedName("coating_desc")
        private String coatingDesc;
        @JsonField(name = "description")
        @SerializedName("description")
        private String description;
        @JsonField(name = "lens_code")
        @SerializedName("lens_code")
        private String lensCode;
        @JsonField(name = "matrix")
        @SerializedName("matrix")
        private int matrix;
        @JsonField(name = "min_qty")
        @SerializedName("min_qty")
        private int minQty;
        @JsonField(name = "offer_level")
        @SerializedName("offer_level")
        private int offerLevel;
        @JsonField(name = "offer_rank_matrix")
        @SerializedName("offer_rank_matrix")
        private String offerRankMatrix;
        @JsonField(name = "offer_rank_quality")
        @SerializedName("offer_rank_quality")
        private String offerRankQuality;
        @JsonField(name = "offer_score")
        @SerializedName("offer_score")
        private String offerScore;
        @JsonField(name = "offer_type")
        @SerializedName("offer_type")
        private String offerType;
        @JsonField(name = "q_name")
        @SerializedName("q_name")
        private String qName;
        @JsonField(name = "rate")
        @SerializedName("rate")
        private String rate;
        @JsonField(name = "scheme_code")
        @SerializedName("scheme_code")
        private String schemeCode;

        private float minRateQty;

        public String getOfferScore() {
            return offerScore;
        }

        public void setOfferScore(String offerScore) {
            this.offerScore = offerScore;
        }

        public String getOfferRankQuality() {
            return offerRankQuality;
        }

        public void setOfferRankQuality(String offerRankQuality) {
            this.offerRankQuality = offerRankQuality;
        }

        public String getOfferRankMatrix() {
            return offerRankMatrix;
        }

        public void setOfferRankMatrix(String offerRankMatrix) {
            this.offerRankMatrix = offerRankMatrix;
        }

        /**
         * Stored as text even though getTotalValue and setTotalValue work in float, so the
         * received value is kept unchanged until it is read.
         */
        private @JsonField(name = "total_value")
        @SerializedName("total_value")
        String totalValue;

        private String totalOriginalValue;

        /**
         * Reads minRateQty; the accessor pair is named for a min rate while the field keeps its
         * own name.
         */
        public float getMinRate() {
            return minRateQty;
        }

        public void setMinRate(float minRateQty) {
            this.minRateQty = minRateQty;
        }

        public void setCoatingCode(String coatingCode) {
            this.coatingCode = coatingCode;
        }

        public String getCoatingCode() {
            return coatingCode;
        }

        /**
         * Stores the float as its decimal text, e.g. 2.5f becomes "2.5", which getTotalValue
         * parses back to 2.5.
         */
        public void setTotalValue(float totalValue) {
            this.totalValue = String.valueOf(totalValue);
        }

        /**
         * Parses the stored text on every call; Float.parseFloat throws NullPointerException when
         * no total_value was received or set, and NumberFormatException when the text is not a
         * number.
         */
        public Float getTotalValue() {
            return Float.parseFloat(totalValue);
        }

        public String getTotalOriginalValue() {
            return totalOriginalValue;
        }

        /**
         * Converts to text the same way as setTotalValue, but the matching getter returns that
         * text instead of parsing it.
         */
        public void setTotalOriginalValue(float totalOriginalValue) {
            this.totalOriginalValue = String.valueOf(totalOriginalValue);
        }


        public void setCoatingDesc(String coatingDesc) {
            this.coatingDesc = coatingDesc;
        }

        public String getCoatingDesc() {
            return coatingDesc;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRate() {
            return rate;
        }

        /**
         * Narrows a long to the int field by going through its decimal text: 12L gives 12, while a
         * value beyond the int range, such as 3000000000L, makes Integer.parseInt throw
         * NumberFormatException instead of wrapping around.
         */
        public void setMinQty(long minQty) {
            this.minQty = Integer.parseInt("" + minQty);
        }

        /**
         * Returns the int as text, e.g. 12 becomes "12"; an unset value gives "0".
         */
        public String getMinQty() {
            return ("" + minQty);
        }

        public void setLensCode(String lensCode) {
            this.lensCode = lensCode;
        }

        public String getLensCode() {
            return lensCode;
        }

        public void setSchemeCode(String schemeCode) {
            this.schemeCode = schemeCode;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public void setQName(String qName) {
            this.qName = qName;
        }

        public String getQName() {
            return qName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setOfferLevel(int offerLevel) {
            this.offerLevel = offerLevel;
        }

        /**
         * Returns the level as text, so 3 becomes "3", although the setter takes an int.
         */
        public String getOfferLevel() {
            return "" + offerLevel;
        }

        public void setMatrix(int matrix) {
            this.matrix = matrix;
        }

        public int getMatrix() {
            return matrix;
        }

        public void setOfferType(String offerType) {
            this.offerType = offerType;
        }

        public String getOfferType() {
            return offerType;
        }
    }
}
