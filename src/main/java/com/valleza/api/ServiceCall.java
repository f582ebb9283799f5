/*
 * Holds the relative endpoint paths that ApiService builds its POST annotations and path templates
 * from. They must be compile-time constants to appear inside annotations. None starts with a
 * slash, so Retrofit resolves each one against the end of the configured base URL instead of its
 * host root.
 */
package com.valleza.api;

public class ServiceCall {

    public static final String LOGIN = "Auth/login";
    public static final String VERIFY_OTP = "Auth/verify";
    public static final String HOME_PAGE = "Common";

    public static final String GET_PRODUCTS = "Product/all";
    public static final String GET_OFFERS_OFDAY = "Product/getOffers";
    public static final String GET_OFFERS_ENVELOPE = "Product/getCustomBrand";
    public static final String GET_MATRIX_QUALITY_NAME = "Product/getMatrixNQualityName";
    public static final String GET_VALUE_ADDED = "Product/getValueAdded";
    public static final String GET_CUSTOM_PRODUCT_BRAND = "Product/getCustomProductBrand";
    public static final String GET_CUSTOM_PRICE = "Product/getCustomPrice";

    public static final String GET_ADV_DOCUMENT_ORDERS = "Order/advance_document_list";
    public static final String GET_REJECT_ADV_DOCUMENT_ORDERS = "Order/reject_order";

    public static final String GET_TRACK_ORDER = "Order/track_order";


    public static final String GET_MY_CART_ORDERS = "Cart/myOrder";
    public static final String GET_MY_PLACED_ORDERS = "Order/getMy";
    public static final String CHECKOUT_SUMMARY = "Cart/checkout_summury";
    public static final String PLACE_ORDER = "Order/place";
    public static final String NOTIFICATIONS = "Notification/all";
    public static final String COURIER_DETAILS = "Order/courierDetails";
    /**
     * ApiService extends some of these paths with "/{segment}", so those constants must not end in
     * a slash, or the URL would contain a double slash.
     */
    public static final String REMOVE_CART_ORDERS = "Cart/removeOrder";
    public static final String ADD_TO_CART = "Cart/addToCart";


}
