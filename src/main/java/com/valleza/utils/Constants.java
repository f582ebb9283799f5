/*
 * Holds app-wide constants: the API base URL, two delay values, string keys that name screens or
 * sections, and two integer codes.
 */
package com.valleza.utils;

public class Constants {

    /**
     * Base for every API request path.
     */
    public static final String API_BASE_URL = "https://mobileapi.shop.example/api/v3/";

    public static final int SPLASH_DELAY = 2000;
    public static final int VIEW_DELAY = 2500;

    /**
     * These keys are matched by value, so each must stay distinct from the others; ADV_DOC's value
     * is not the same as its field name.
     */
    public static final String SECTION = "SECTION";
    public static final String PROFILE = "PROFILE";
    public static final String HOME_PAGE = "HOME_PAGE";
    public static final String PRODUCT_LISTING = "PRODUCT_LISTING";
    public static final String MY_CART = "MY_CART";
    public static final String BOOK_ORDER = "BOOK_ORDER";
    public static final String ADV_DOC = "ADV_DOCUMENT";
    public static final String MY_ORDERS = "MY_ORDERS";
    public static final String OFFER_OF_DAY = "OFFER_OF_DAY";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String LOYALTY_POINTS = "LOYALTY_POINTS";
    public static final String ORDER_ID = "ORDER_ID";

    /**
     * Two distinct int codes; changing one changes every place that matches against it.
     */
    public static final int ORDER_PRICE = 123;
    public static final int ORDER_QUANTITY = 124;
}
