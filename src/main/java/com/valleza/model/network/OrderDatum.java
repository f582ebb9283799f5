/*
 * Holds one order's lens, coating, price, tax and advance figures plus local state: a selection
 * flag, editable copies of tax and advance, and a discount. It is mapped with Gson annotations
 * only. The setters for tax and advance also reset their copies, so each copy starts equal to its
 * original and can then be changed on its own through setTaxCopy or setAdvancePaidCopy.
 */
package com.valleza.model.network;

import com.google.gson.annotations.SerializedName;

public class OrderDatum {
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("lens")
    private String lens;
    @SerializedName("coating")
    private String coating;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("tax")
    private String tax;
    @SerializedName("advance_paid")
    private String advancePaid;
    /**
     * Not annotated, so Gson maps it by its field name; false until set.
     */
    private boolean rb_selected;

    /**
     * Gson fills fields reflectively without calling setTax, so after parsing this copy stays null
     * until setTax or setTaxCopy runs; the same holds for advancePaidCopy.
     */
    private String taxCopy;
    private String advancePaidCopy;

    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTaxCopy() {
        return taxCopy;
    }

    public void setTaxCopy(String taxCopy) {
        this.taxCopy = taxCopy;
    }

    public String getAdvancePaidCopy() {
        return advancePaidCopy;
    }

    public void setAdvancePaidCopy(String advancePaidCopy) {
        this.advancePaidCopy = advancePaidCopy;
    }

    public boolean isRb_selected() {
        return rb_selected;
    }

    public void setRb_selected(boolean rb_selected) {
        this.rb_selected = rb_selected;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLens() {
        return lens;
    }

    public void setLens(String lens) {
        this.lens = lens;
    }

    public String getCoating() {
        return coating;
    }

    public void setCoating(String coating) {
        this.coating = coating;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTax() {
        return tax;
    }

    /**
     * Writing tax also overwrites any earlier change made through setTaxCopy.
     */
    public void setTax(String tax) {
        this.tax = tax;
        this.taxCopy = tax;
    }

    public String getAdvancePaid() {
        return advancePaid;
    }

    /**
     * Likewise resets advancePaidCopy to the new value, discarding any earlier edit of the copy.
     */
    public void setAdvancePaid(String advancePaid) {
        this.advancePaid = advancePaid;
        this.advancePaidCopy = advancePaid;
    }
}
