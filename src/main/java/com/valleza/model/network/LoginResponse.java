/*
 * Model of the login and OTP-verification replies, mapped for both LoganSquare and Gson. The login
 * reply has no data key, so getData() returns null there. Only after verification does Data hold
 * the token.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply for login (which sends the OTP) and for OTP verification. Only the verification reply
 * carries data, holding the access token.
 */
@JsonObject
public class LoginResponse {
    /**
     * Check this for null before reading the token, because the login step leaves it unset.
     */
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
        /**
         * Sent back as the Authorization header of later requests.
         */
        @JsonField(name = "token")
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
