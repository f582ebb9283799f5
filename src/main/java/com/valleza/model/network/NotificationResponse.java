/*
 * Model of the notification-list reply: status, message and a list of items, each holding a title
 * and a description, mapped for both LoganSquare and Gson.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply for the notification list.
 */
@JsonObject
public class NotificationResponse {
    /**
     * A reply without a data key leaves this list null, not empty, so it has to be checked before
     * iterating.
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
     * One notification. The list rows assume description is present.
     */
    @JsonObject
    public class DataItem {
        @JsonField(name = "title")
        @SerializedName("title")
        private String title;
        @JsonField(name = "description")
        @SerializedName("description")
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
