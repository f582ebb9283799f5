/*
 * Minimal reply model with only status and message, mapped for both LoganSquare and Gson; a
 * missing key leaves null or 0.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message only. Used for rejecting an advance document and for courier details,
 * where the message is the courier text.
 */
@JsonObject
public class CommonResponse {
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    /**
     * There is no data object, so any result beyond success or failure has to be read from
     * message.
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
