/*
 * Model of the book-order envelope reply. The top level holds status, message and a Data object,
 * and Data pairs the list of envelope types with the product's price range. Every field is mapped
 * for both LoganSquare and Gson, so the Java names differ from the keys only where the annotations
 * say so.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply for a product's book-order envelopes: the envelope types with their per-piece rate, and
 * the product's price range. The "envolope" key is spelt as the server sends it.
 */
@JsonObject
public class OfferEnvelopeResponse {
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

    @JsonObject
    public class Data {
        @JsonField(name = "envolope")
        @SerializedName("envolope")
        private List<EnvolopeItem> envolope;
        /**
         * The price range arrives as a nested object holding min and max, not as a single value.
         */
        @JsonField(name = "price")
        @SerializedName("price")
        private Price price;

        public List<EnvolopeItem> getEnvolope() {
            return envolope;
        }

        public Price getPrice() {
            return price;
        }
    }

    /**
     * One envelope type. rate is the charge per piece, 0 when the envelope is free.
     */
    @JsonObject
    public class EnvolopeItem {
        @JsonField(name = "type")
        @SerializedName("type")
        private String type;
        /**
         * A float per piece; for example, rate 2.5 on 40 pieces comes to 100.0, and rate 0 adds
         * nothing.
         */
        @JsonField(name = "rate")
        @SerializedName("rate")
        private float rate;

        public String getType() {
            return type;
        }

        public float getRate() {
            return rate;
        }
    }

    /**
     * Per-piece price range of the product. Both values stay text, as they are only shown.
     */
    @JsonObject
    public class Price {
        /**
         * A float would print "120.00" as 120.0, whereas the text is shown exactly as sent.
         */
        @JsonField(name = "min")
        @SerializedName("min")
        private String min;
        @JsonField(name = "max")
        @SerializedName("max")
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
