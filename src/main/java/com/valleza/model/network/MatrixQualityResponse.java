/*
 * Holds a reply whose data carries two ranked lookup lists: matrix entries and quality entries,
 * each pairing a name with an int rank. The outer class refers only to Data, and MatrixItem and
 * QualityItem are reached through Data's two lists. Each mapped field has matching LoganSquare and
 * Gson annotations, so either parser reads the same keys.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class MatrixQualityResponse {
    @JsonField(name = "data")
    @SerializedName("data")
    private Data data;
    @JsonField(name = "message")
    @SerializedName("message")
    private String message;
    @JsonField(name = "status")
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
     * One matrix entry; m_rank is read as an int and is 0 when the key is missing.
     */
    @JsonObject
    public class MatrixItem {
        @JsonField(name = "m_name")
        @SerializedName("m_name")
        private String mName;
        @JsonField(name = "m_rank")
        @SerializedName("m_rank")
        private int mRank;

        public void setMName(String mName) {
            this.mName = mName;
        }

        public String getMName() {
            return mName;
        }

        public void setMRank(int mRank) {
            this.mRank = mRank;
        }

        public int getMRank() {
            return mRank;
        }
    }

    /**
     * Same shape as MatrixItem, keyed by q_name and q_rank instead.
     */
    @JsonObject
    public class QualityItem {
        @JsonField(name = "q_name")
        @SerializedName("q_name")
        private String qName;
        @JsonField(name = "q_rank")
        @SerializedName("q_rank")
        private int qRank;

        public void setQName(String qName) {
            this.qName = qName;
        }

        public String getQName() {
            return qName;
        }

        public void setQRank(int qRank) {
            this.qRank = qRank;
        }

        public int getQRank() {
            return qRank;
        }
    }

    /**
     * Either list is null when its key is absent from the JSON, while an empty JSON array gives an
     * empty list, so callers that iterate must handle both cases.
     */
    @JsonObject
    public class Data {
        @JsonField(name = "matrix")
        @SerializedName("matrix")
        private List<MatrixItem> matrix;
        @JsonField(name = "quality")
        @SerializedName("quality")
        private List<QualityItem> quality;

        public void setMatrix(List<MatrixItem> matrix) {
            this.matrix = matrix;
        }

        public List<MatrixItem> getMatrix() {
            return matrix;
        }

        public void setQuality(List<QualityItem> quality) {
            this.quality = quality;
        }

        public List<QualityItem> getQuality() {
            return quality;
        }
    }

}
