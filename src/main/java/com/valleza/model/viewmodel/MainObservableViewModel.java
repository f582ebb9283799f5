/*
 * Turns each backend call into an rx Observable for the view models in this package, adding
 * network access on top of the validation helpers it inherits from MainValidateViewModel. Every
 * method looks up the API service through MainApplication's network service component at call
 * time. It then forwards its arguments unchanged to the matching service method. Nothing here
 * subscribes or sets schedulers, so when and on which thread a request runs is left to whoever
 * subscribes to the returned Observable. Except for the login and OTP calls, every method takes
 * the token as its first argument.
 */
package com.valleza.model.viewmodel;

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
import com.valleza.ui.base.MainApplication;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

class MainObservableViewModel extends MainValidateViewModel {


    @Inject
    MainObservableViewModel() {

    }

    /**
     * The login and OTP requests carry no token. The whole request is the caller's key-value map,
     * passed on as is.
     */
    Observable<LoginResponse> getLoginSubscription(HashMap<String, String> request) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getLoginDetails(request);
    }

    Observable<LoginResponse> getOTPSubscription(HashMap<String, String> request) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .verifyOTPDetails(request);
    }

    /**
     * The home page call sends both the token and a parameter map built by the caller.
     */
    Observable<HomeResponse> getHomePageSubscription(String token, HashMap<String, String> request) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getHomePageDetails(token, request);
    }

    Observable<ProductListResponse> getProductListSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getProductListDetails(token);
    }

    Observable<MyCartResponse> getMyCartListSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getMyCartListDetails(token);
    }

    /**
     * order_number is forwarded as a single string, with no check that it is non-empty.
     */
    Observable<RemoveCartResponse> removeItemFromMyCartListSubscription(String token, String order_number) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .removeItemFromMyCartListDetails(token, order_number);
    }

    Observable<MyOrderResponse> getMyOrdersListSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getMyOrderListDetails(token);
    }

    Observable<AdvDocumentResponse> getAdvDocumentListSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getAdvDocumentListDetails(token);
    }

    /**
     * invoice_no is passed through exactly as the caller supplies it.
     */
    Observable<CommonResponse> getRejectAdvDocumentSubscription(String token, String invoice_no) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getRejectAdvDocument(token, invoice_no);
    }

    Observable<GrabOfferResponse> getOfferOfDayListSubscription(String token, String productID) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getOfferOfDayListDetails(token, productID);
    }

    Observable<ValueAddedResponse> getValueAddedSubscription(String token, String offer_level) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getValueAddedDetails(token, offer_level);
    }

    Observable<MatrixQualityResponse> getMatrixQualityNameSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getMatrixQualityNameDetails(token);
    }

    /**
     * paramsObject is forwarded as given. Building its keys and values is left entirely to the
     * caller.
     */
    Observable<CustomBrandResponse> getCustomProductBrandSubscription(String token, HashMap<String, String> paramsObject) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getCustomProductBrandDetails(token, paramsObject);
    }

    /**
     * Multipart call. The map carries RequestBody parts keyed by string, while body and image are
     * two separate MultipartBody parts. All four arguments are forwarded untouched.
     */
    Observable<AddCartResponse> getAddToCartSubscription(String token, HashMap<String, RequestBody> map,
                                                         MultipartBody.Part body, MultipartBody.Part image) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getAddToCartDetails(token, map, body, image);
    }

    /**
     * One of only three public methods here, together with getPlaceOrderSubscription and
     * getNotificationbSubscription. The others are package-private.
     */
    public Observable<CustomPriceResponse> getCustomPriceSubscription(String token, HashMap<String, String> paramsCustomPrice) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getCustomPriceDetails(token, paramsCustomPrice);
    }

    /**
     * orderType is an int, like the orderType filter taken by createCartList in the parent class.
     */
    public Observable<AddCartResponse> getPlaceOrderSubscription(String token, int orderType) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getPlaceOrder(token, orderType);
    }

    public Observable<NotificationResponse> getNotificationbSubscription(String token) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getNotificationListing(token);
    }

    Observable<OfferEnvelopeResponse> getBookOrdserEnvelopeSubscription(String token, String productID) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getBookOrderEnvelopeDetails(token, productID);
    }

    /**
     * This method and the two below are named after the service call itself rather than ending in
     * Subscription. invoice_number and confirm_adv are passed as plain strings.
     */
    Observable<CheckOutSummaryResponse> getCheckOutSummary(String token, String invoice_number, String confirm_adv) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .getCheckOutSummary(token, invoice_number, confirm_adv);
    }

    /**
     * GetTrackOrder and GetCourierDetails both take an orderID string. The courier call returns a
     * plain CommonResponse.
     */
    Observable<TrackOrderResponse> GetTrackOrder(String token, String orderID) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .GetTrackOrder(token, orderID);
    }

    Observable<CommonResponse> GetCourierDetails(String token, String orderID) {
        return MainApplication.getNetworkServiceComponent()
                .getApiService()
                .GetCourierDetails(token, orderID);
    }

}
