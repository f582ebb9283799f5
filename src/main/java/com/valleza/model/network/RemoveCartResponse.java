/*
 * Model of the remove-from-cart reply, holding only status and message, mapped for both
 * LoganSquare and Gson; a missing status key leaves 0, which is not the success value 1.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply for removing one order from the cart: status 1 is success, message is shown either way.
 */
@JsonObject
public class RemoveCartResponse {
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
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
