/*
 * Parsed form of the add-to-cart and place-order reply, readable by both LoganSquare and Gson
 * because each field carries both key annotations.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply for adding to the cart and for placing an order: status 1 is success, message is shown
 * either way.
 */
@JsonObject
public class AddCartResponse {
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    /**
     * An absent status key leaves 0, which is not the success value 1.
     */
    @JsonField(name = "status")
    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
