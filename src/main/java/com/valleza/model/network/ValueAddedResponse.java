/*
 * Holds a reply of add-on options: a status, a message and a Data object with three int values
 * (blowmark, premiumbox, selvetcard) and a list of coating upgrades, each a code and a
 * description. Data is declared inside CoatingUpgradeItem rather than beside it, so the outer
 * field's type is CoatingUpgradeItem.Data, and that Data in turn holds a list of
 * CoatingUpgradeItem. Each mapped field carries matching LoganSquare and Gson annotations.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class ValueAddedResponse {
    /**
     * Typed as the nested CoatingUpgradeItem.Data, so code that names or builds this payload must
     * use that qualified form.
     */
    @JsonField(name = "data")
    @SerializedName("data")
    private CoatingUpgradeItem.Data data;
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    @JsonField(name = "status")
    @SerializedName("status")
    private int status;

    public void setData(CoatingUpgradeItem.Data data) {
        this.data = data;
    }

    public CoatingUpgradeItem.Data getData() {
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
     * A single upgrade option; it also encloses the Data type, but its own two fields do not refer
     * to Data.
     */
    @JsonObject
    public class CoatingUpgradeItem {
        @JsonField(name = "coating_code")
        @SerializedName("coating_code")
        private String coatingCode;
        @JsonField(name = "coating_desc")
        @SerializedName("coating_desc")
        private String coatingDesc;

        public void setCoatingCode(String coatingCode) {
            this.coatingCode = coatingCode;
        }

        public String getCoatingCode() {
            return coatingCode;
        }

        public void setCoatingDesc(String coatingDesc) {
            this.coatingDesc = coatingDesc;
        }

        public String getCoatingDesc() {
            return coatingDesc;
        }

        /**
         * Declared inside CoatingUpgradeItem, yet it is the reply's data payload; its
         * coating_upgrade list holds instances of the enclosing class.
         */
        @JsonObject
        public class Data {
            /**
             * The int values here are 0 when their key is missing from the JSON.
             */
            @JsonField(name = "blowmark")
            @SerializedName("blowmark")
            private int blowmark;
            @JsonField(name = "coating_upgrade")
            @SerializedName("coating_upgrade")
            private List<CoatingUpgradeItem> coatingUpgrade;
            @JsonField(name = "premiumbox")
            @SerializedName("premiumbox")
            private int premiumbox;
            /**
             * The key is selvetcard as written, and the JSON must use that same key for this value
             * to be read.
             */
            @JsonField(name = "selvetcard")
            @SerializedName("selvetcard")
            private int selvetcard;

            public int getSelvetcard() {
                return selvetcard;
            }

            public void setSelvetcard(int selvetcard) {
                this.selvetcard = selvetcard;
            }

            public void setBlowmark(int blowmark) {
                this.blowmark = blowmark;
            }

            public int getBlowmark() {
                return blowmark;
            }

            public void setCoatingUpgrade(List<CoatingUpgradeItem> coatingUpgrade) {
                this.coatingUpgrade = coatingUpgrade;
            }

            public List<CoatingUpgradeItem> getCoatingUpgrade() {
                return coatingUpgrade;
            }

            public void setPremiumbox(int premiumbox) {
                this.premiumbox = premiumbox;
            }

            public int getPremiumbox() {
                return premiumbox;
            }
        }
    }

}
