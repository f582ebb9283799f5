/*
 * Model of the product-list reply: status, message and a flat list of products mapped for both
 * LoganSquare and Gson, where each product's menu_order gives its category.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply for the product list. All categories come in one list.
 */
@JsonObject
public class ProductListResponse {
    /**
     * Because this is one list, a per-category view has to be made by filtering on menu_order; for
     * example, the items with menu_order 2 are the Bi-Focal products. A missing key leaves the
     * list null.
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

    public List<DataItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * One product. menu_order is its category: 1 Single Vision, 2 Bi-Focal, 3 Progressive.
     */
    @JsonObject
    public class DataItem {
        @JsonField(name = "id")
        @SerializedName("id")
        private String id;
        @JsonField(name = "lens_desc")
        @SerializedName("lens_desc")
        private String lensDesc;
        /**
         * A value outside 1 to 3, or a missing key (which leaves 0), belongs to none of the three
         * categories.
         */
        @JsonField(name = "menu_order")
        @SerializedName("menu_order")
        private int menuOrder;

        public String getId() {
            return id;
        }

        public String getLensDesc() {
            return lensDesc;
        }

        public int getMenuOrder() {
            return menuOrder;
        }
    }
}
