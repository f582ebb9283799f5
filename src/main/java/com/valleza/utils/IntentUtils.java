/*
 * Names the keys for extras passed between screens; the sender and the receiver must use the same
 * constant, and each value equals its field name.
 */
package com.valleza.utils;

public class IntentUtils {
    public static final String USERNAME = "USERNAME";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String PRODUCTS = "PRODUCTS";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_NAME = "PRODUCT_NAME";
    public static final String PRODUCT_DETAILS = "PRODUCT_DETAILS";
    public static final String BOOK_ORDER_QUANTITY = "BOOK_ORDER_QUANTITY";
    public static final String BOOK_ORDER_MIN_RATE = "BOOK_ORDER_MIN_RATE";
    public static final String BOOK_ORDER_MAX_RATE = "BOOK_ORDER_MAX_RATE";
    public static final String BOOK_ORDER_ENVELOPE_TYPE = "BOOK_ORDER_ENVELOPE_TYPE";
    public static final String BOOK_ORDER_ENVELOPE_RATE = "BOOK_ORDER_ENVELOPE_RATE";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    /**
     * BOOK_ORDER and OFFER_OF_DAY have the same values as the keys in Constants, so one string can
     * serve as a section name and as an extra key.
     */
    public static final String BOOK_ORDER = "BOOK_ORDER";
    public static final String OFFER_OF_DAY = "OFFER_OF_DAY";
    public static final String SECTION_TYPE = "SECTION_TYPE";
}
