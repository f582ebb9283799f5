/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method maps to a POST on a relative
 * path taken from ServiceCall and returns an RxJava Observable that emits the parsed response
 * model. Login and OTP verification send only form fields, while the other calls carry an access
 * key in the Authorization header. Arguments take four shapes: form field maps, single form
 * fields, path segments appended after a slash, and multipart parts. The request is built from
 * these annotations when a method is invoked, and it is only sent once the Observable is
 * subscribed.
 */
package com.valleza.api;

import com.valleza.model.network.AddCartResponse;
import com.valleza.model.network.AdvDocumentResponse;
import com.valleza.model.network.CheckOutSummaryResponse;
import com.valleza.model.network.CommonResponse;
import com.valleza.model.network.CustomBrandResponse;
import com.valleza.model.network.CustomPriceResponse;
import com.valleza.model.network.GrabOfferResponse;
import com.valleza.model.network.HomeResponse;
import com.valleza.model.network.LoginResponse;
import com.valleza.model.network.MatrixQualityResponse;
import com.valleza.model.network.MyCartResponse;
import com.valleza.model.network.MyOrderResponse;
import com.valleza.model.network.NotificationResponse;
import com.valleza.model.network.OfferEnvelopeResponse;
import com.valleza.model.network.ProductListResponse;
import com.valleza.model.network.RemoveCartResponse;
import com.valleza.model.network.TrackOrderResponse;
import com.valleza.model.network.ValueAddedResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

/* REST API Interface, This interface use as Web Service */

public interface ApiService {


    /**
     * This method use for Login with APP USER.
     */
    @FormUrlEncoded
    @POST(ServiceCall.LOGIN)
    Observable<LoginResponse> getLoginDetails(@FieldMap HashMap<String, String> options);


    /**
     * This method use for verifying the OTP of the APP USER.
     */
    @FormUrlEncoded
    @POST(ServiceCall.VERIFY_OTP)
    Observable<LoginResponse> verifyOTPDetails(@FieldMap HashMap<String, String> options);


    /**
     * Sends the Authorization header plus each map entry as a url-encoded form field. Retrofit
     * rejects a null map, or a null key or value inside it, with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST(ServiceCall.HOME_PAGE)
    Observable<HomeResponse> getHomePageDetails(@Header("Authorization") String accessKey, @FieldMap HashMap<String, String> options);

    /**
     * A bare POST whose only input is the Authorization header. Retrofit leaves the header out
     * entirely when accessKey is null.
     */
    @POST(ServiceCall.NOTIFICATIONS)
    Observable<NotificationResponse> getNotificationListing(@Header("Authorization") String accessKey);


    @POST(ServiceCall.GET_PRODUCTS)
    Observable<ProductListResponse> getProductListDetails(@Header("Authorization") String accessKey);


    /**
     * productID fills the {productID} path segment. Retrofit URL-encodes the value and throws
     * IllegalArgumentException if it is null.
     */
    @POST(ServiceCall.GET_OFFERS_OFDAY + "/{productID}")
    Observable<GrabOfferResponse> getOfferOfDayListDetails(@Header("Authorization") String accessKey, @Path("productID") String productID);


    /**
     * invoiceNo becomes the last path segment. For example, invoice A12 yields
     * Order/reject_order/A12 relative to the base URL.
     */
    @POST(ServiceCall.GET_REJECT_ADV_DOCUMENT_ORDERS + "/{invoiceNo}")
    Observable<CommonResponse> getRejectAdvDocument(@Header("Authorization") String accessKey, @Path("invoiceNo") String invoiceNo);


    @POST(ServiceCall.GET_ADV_DOCUMENT_ORDERS)
    Observable<AdvDocumentResponse> getAdvDocumentListDetails(@Header("Authorization") String accessKey);

    /**
     * Multipart request. Each map key becomes a part name carrying its RequestBody, and the two
     * Part arguments are added as given, with their own names and filenames. Retrofit skips a null
     * Part, so either file can be left out.
     */
    @Multipart
    @POST(ServiceCall.ADD_TO_CART)
    Observable<AddCartResponse> getAddToCartDetails(@Header("Authorization") String accessKey,
                                                    @PartMap HashMap<String, RequestBody> requestBodyMap,
                                                    @Part MultipartBody.Part customEnvelopePart,
                                                    @Part MultipartBody.Part customProductPart);


    @POST(ServiceCall.GET_OFFERS_ENVELOPE + "/{productID}")
    Observable<OfferEnvelopeResponse> getBookOrderEnvelopeDetails(@Header("Authorization") String accessKey, @Path("productID") String productID);


    @POST(ServiceCall.GET_MATRIX_QUALITY_NAME)
    Observable<MatrixQualityResponse> getMatrixQualityNameDetails(@Header("Authorization") String accessKey);

    /**
     * The offer level travels as a path segment, not as a form field, so it must not be null.
     */
    @POST(ServiceCall.GET_VALUE_ADDED + "/{offer_level}")
    Observable<ValueAddedResponse> getValueAddedDetails(@Header("Authorization") String accessKey, @Path("offer_level") String offerLevel);


    @FormUrlEncoded
    @POST(ServiceCall.GET_CUSTOM_PRODUCT_BRAND)
    Observable<CustomBrandResponse> getCustomProductBrandDetails(@Header("Authorization") String accessKey, @FieldMap HashMap<String, String> options);


    @FormUrlEncoded
    @POST(ServiceCall.GET_CUSTOM_PRICE)
    Observable<CustomPriceResponse> getCustomPriceDetails(@Header("Authorization") String accessKey, @FieldMap HashMap<String, String> options);


    @POST(ServiceCall.GET_MY_CART_ORDERS)
    Observable<MyCartResponse> getMyCartListDetails(@Header("Authorization") String accessKey);


    @POST(ServiceCall.GET_MY_PLACED_ORDERS)
    Observable<MyOrderResponse> getMyOrderListDetails(@Header("Authorization") String accessKey);


    /**
     * Two single form fields. A null value for either is dropped from the body rather than sent as
     * empty text.
     */
    @FormUrlEncoded
    @POST(ServiceCall.CHECKOUT_SUMMARY)
    Observable<CheckOutSummaryResponse> getCheckOutSummary(@Header("Authorization") String accessKey, @Field("pinvno") String pinvno, @Field("confirm_adv") String confirm_adv);

    /**
     * The int is converted to its decimal text, so order type 2 is sent as the form field
     * order_type=2.
     */
    @FormUrlEncoded
    @POST(ServiceCall.PLACE_ORDER)
    Observable<AddCartResponse> getPlaceOrder(@Header("Authorization") String accessKey, @Field("order_type") int order_type);

    @POST(ServiceCall.REMOVE_CART_ORDERS + "/{order_number}")
    Observable<RemoveCartResponse> removeItemFromMyCartListDetails(@Header("Authorization") String accessKey, @Path("order_number") String orderNumber);


    /**
     * orderID is URL-encoded and appended after Order/courierDetails/.
     */
    @POST(ServiceCall.COURIER_DETAILS + "/{orderID}")
    Observable<CommonResponse> GetCourierDetails(@Header("Authorization") String accessKey,
                                                 @Path("orderID") String orderID);

    /**
     * This method use for tracking an order.
     */
    @FormUrlEncoded
    @POST(ServiceCall.GET_TRACK_ORDER)
    Observable<TrackOrderResponse> GetTrackOrder(@Header("Authorization") String accessKey, @Field("order_no") String order_no);

}
