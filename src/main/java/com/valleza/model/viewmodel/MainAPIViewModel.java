/*
 * Sends the app's authenticated REST calls and opens the payment screen. Each call method builds
 * its request as a String map, a single id or multipart parts, adds the user token from AppUtils,
 * and hands them to a stream builder inherited from MainObservableViewModel. The network work runs
 * on the RxJava io scheduler, and the results come back on the Android main thread. Most results
 * reach the caller's APIResponseCallback together with a fixed endpoint tag, while the home page
 * result is posted on the default EventBus. A status of 401 logs the user out in place of the
 * normal delivery.
 */
package com.valleza.model.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.avenues.lib.testotpappnew.BillingShippingActivity;
import com.valleza.api.calback.APIResponseCallback;
import com.valleza.ui.activity.CheckOutSummaryActivity;
import com.valleza.ui.base.BaseActivity;
import com.valleza.ui.ebus.MessageEvent;
import com.valleza.utils.AppUtils;
import com.valleza.utils.PreferenceUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The get...Subscription, getCheckOutSummary, GetTrackOrder and GetCourierDetails calls below are
 * made without a receiver and are not declared here, so they come from MainObservableViewModel or
 * a class above it. Each returns an Rx stream, which every method here subscribes to at once, so
 * the request starts as soon as the method is called.
 */
public class MainAPIViewModel extends MainObservableViewModel {
    @Inject
    public MainAPIViewModel() {

    }

    /**
     * The password is sent under the "password" key, together with the stored device token and a
     * fixed device type.
     */
    public void callLoginServiceV2(Context mContext, final APIResponseCallback apiResponseCallback, String mUsername, String mPassword) {
        // mContext is used only to read the stored FCM device token, so the request map holds four
        // entries: username, password, device_token and the fixed device_type "android".
        HashMap<String, String> mRequest = new HashMap<>();
        mRequest.put("username", mUsername);
        mRequest.put("password", mPassword);
        mRequest.put("device_token", PreferenceUtils.getFCMDeviceToken(mContext));
        mRequest.put("device_type", "android");

        /* Log the request without the password */
        HashMap<String, String> mLogRequest = new HashMap<>(mRequest);
        // The password is removed from a copy, so mRequest itself still holds it when it is passed
        // to getLoginSubscription on the next step.
        mLogRequest.remove("password");
        AppUtils.makeLog("callLoginService Request", mLogRequest.toString());
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) runs both lambdas on the UI thread, so the
        // callback may touch views directly.
        getLoginSubscription(mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callLoginService", new Gson().toJson(response));
                            // Both login variants use the same builder and the same "Auth/login"
                            // tag, so a shared callback cannot tell from the tag which variant
                            // answered.
                            apiResponseCallback.onCompletion(response, "Auth/login");
                        },
                        throwable -> {
                            AppUtils.makeLog("callLoginService", throwable.toString());
                            // Only throwable.toString() is passed on, which is the exception class
                            // name followed by its message, so the callback gets no stack trace or
                            // typed error.
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }


    /**
     * This login sends only username and mobile, with no device token and no device type, through
     * the same getLoginSubscription builder as callLoginServiceV2; mContext is not used.
     */
    public void callLoginService(Context mContext, final APIResponseCallback apiResponseCallback, String mUsername, String mMobileNumber) {
        HashMap<String, String> mRequest = new HashMap<>();
        mRequest.put("username", mUsername);
        mRequest.put("mobile", mMobileNumber);

        // The whole map is logged here, because it holds no password entry.
        AppUtils.makeLog("callLoginService Request", mRequest.toString());
        getLoginSubscription(mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callLoginService", new Gson().toJson(response));
                            apiResponseCallback.onCompletion(response, "Auth/login");
                        },
                        throwable -> {
                            AppUtils.makeLog("callLoginService", throwable.toString());
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * Sends the username and the code the user typed, together with the stored FCM token and
     * device type, so the token is registered at verification time; the success result is tagged
     * "Auth/verify".
     */
    public void callOTPService(Context mContext, final APIResponseCallback apiResponseCallback, String mUsername, String mOtpCode) {
        HashMap<String, String> mRequest = new HashMap<>();
        mRequest.put("username", mUsername);
        mRequest.put("otp", mOtpCode);
        mRequest.put("device_token", PreferenceUtils.getFCMDeviceToken(mContext));
        mRequest.put("device_type", "android");

        AppUtils.makeLog("callOTPService Request", mRequest.toString());
        getOTPSubscription(mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callOTPService", new Gson().toJson(response));
                            apiResponseCallback.onCompletion(response, "Auth/verify");
                        },
                        throwable -> {
                            AppUtils.makeLog("callOTPService", throwable.toString());
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }


    /**
     * Unlike the other calls, this one takes no callback: a normal result is posted on the default
     * EventBus as a MessageEvent, and any subscriber registered there receives it on the main
     * thread.
     */
    public void callHomePageService(final BaseActivity mActivity) {

        HashMap<String, String> mRequest = new HashMap<>();
        // The home page request carries only the device token and device type; the user token goes
        // in as a separate argument to the builder.
        mRequest.put("device_token", PreferenceUtils.getFCMDeviceToken(mActivity));
        mRequest.put("device_type", "android");


        getHomePageSubscription(AppUtils.getUserToken(), mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callHomePageService", new Gson().toJson(response));
                            // A 401 logs the user out and shows a short toast, and no event is
                            // posted, so screens waiting on the EventBus get nothing in that case.
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                                Toast.makeText(mActivity, "Failed to Login!Please try again!", Toast.LENGTH_SHORT).show();
                            } else {
                                // A null response also reaches this branch, so the posted
                                // MessageEvent can wrap null even when no exception occurred.
                                EventBus.getDefault().post(new MessageEvent(response));
                            }
                        },
                        throwable -> {
                            AppUtils.makeLog("callHomePageService", new Gson().toJson(throwable.toString()));
                            // On failure a MessageEvent with null is posted, so subscribers must
                            // treat a null payload as an error, and they cannot tell it apart from
                            // a null response.
                            EventBus.getDefault().post(new MessageEvent(null));
                        }
                );
    }

    /**
     * This call sends only the user token. The pattern below is shared by every callback-based
     * method after it: it logs the response as JSON, logs out on status 401, and otherwise calls
     * onCompletion with the endpoint tag.
     */
    public void callGetProductListService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getProductListSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("productListResponse", new Gson().toJson(response));
                            // On a 401 neither onCompletion nor onFailure is called, so a caller
                            // that shows a progress indicator must also stop it elsewhere, for
                            // example when the logout takes effect. A null response skips this
                            // check and goes to onCompletion as null.
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/all");
                        },
                        throwable -> {
                            AppUtils.makeLog("productListResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The cart list needs only the user token; the result is tagged "Cart/myOrder", which is the
     * tag the callback must match for cart data.
     */
    public void callGetMyCartListService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getMyCartListSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callGetMyCartListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Cart/myOrder");
                        },
                        throwable -> {
                            AppUtils.makeLog("callGetMyCartListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * mOrderNumber is passed to the builder as it is, with no checks here, and the result is
     * tagged "Cart/removeOrder".
     */
    public void callRemoveMyCartItemService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String mOrderNumber) {
        removeItemFromMyCartListSubscription(AppUtils.getUserToken(), mOrderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callRemoveMyCartItemService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Cart/removeOrder");
                        },
                        throwable -> {
                            AppUtils.makeLog("callRemoveMyCartItemService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The result is tagged "Order/getMy"; the activity only supplies the context for the logout on
     * a 401.
     */
    public void callGetMyOrdersListService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getMyOrdersListSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callGetMyOrdersListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/getMy");
                        },
                        throwable -> {
                            AppUtils.makeLog("callGetMyOrdersListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The advance document list needs only the user token; the result is tagged
     * "Order/advance_document_list".
     */
    public void callGetAdvanceDocumentListService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getAdvDocumentListSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callGetAdvanceDocumentListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/advance_document_list");
                        },
                        throwable -> {
                            AppUtils.makeLog("callGetAdvanceDocumentListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The invoice number goes to the builder unchanged. The tag "Order/reject_order/" ends with a
     * slash, so any callback that compares tags has to include it.
     */
    public void callRejectAdvDocumentService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String mInvoiceNo) {
        getRejectAdvDocumentSubscription(AppUtils.getUserToken(), mInvoiceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callGetAdvanceDocumentListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/reject_order/");
                        },
                        throwable -> {
                            AppUtils.makeLog("callGetAdvanceDocumentListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * mProductID selects the product whose offers are fetched; the result is tagged
     * "Product/getOffers".
     */
    public void callGetOfferOfDayListService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String mProductID) {
        getOfferOfDayListSubscription(AppUtils.getUserToken(), mProductID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callGetOfferOfDayListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getOffers");
                        },
                        throwable -> {
                            AppUtils.makeLog("callGetOfferOfDayListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * offer_level is passed as a plain string to the builder, and the result is tagged
     * "Product/getValueAdded".
     */
    public void callGetValueAddedService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String offer_level) {
        getValueAddedSubscription(AppUtils.getUserToken(), offer_level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("ValueAddedResponse", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getValueAdded");
                        },
                        throwable -> {
                            AppUtils.makeLog("ValueAddedResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * This call takes no parameters beyond the user token; the result is tagged
     * "Product/getMatrixNQualityName".
     */
    public void callGetMatrixQualityNameService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getMatrixQualityNameSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("MatrixQualityResponse", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getMatrixNQualityName");
                        },
                        throwable -> {
                            AppUtils.makeLog("MatrixQualityResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The two int arguments are turned into strings, for example quality 3 becomes "3". envelope
     * must not be null, because toUpperCase is called on it, and it is sent in upper case, for
     * example "plain" becomes "PLAIN".
     */
    public void callGetCustomProductBrandService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String mProductID,
                                                 String quantity, String envelope, int quality, int matrix_accuracy) {
        HashMap<String, String> mRequest = new HashMap<>();
        // The map keys are the field names the builder sends, including "envolope" as it is
        // spelled, so they must match the server's names exactly.
        mRequest.put("product_brand_for_lenscode_offerid", mProductID);
        mRequest.put("cust_qty", quantity);
        mRequest.put("envolope", envelope.toUpperCase());
        mRequest.put("quality", String.valueOf(quality));
        mRequest.put("matrix_accuracy", String.valueOf(matrix_accuracy));


        AppUtils.makeLog("CustomBrandRequest", mRequest.toString());
        getCustomProductBrandSubscription(AppUtils.getUserToken(), mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("CustomBrandResponse", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getCustomProductBrand");
                        },
                        throwable -> {
                            AppUtils.makeLog("CustomBrandResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * Builds an add-to-cart request. mRequest only feeds the log, while partMap and the two file
     * parts form the multipart request. quality and matrixAccuracy use -1 to mean that nothing is
     * selected.
     */
    public void callAddToCartService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String order_type,
                                     String envolope_type, String offer_level, String qty, String coating_code,
                                     String lens_code, String offer_schemecode, String custom_envolop_text, String custom_envolop_req_logo, File customEnvelopeFile, File customProductFile,
                                     String blowmark, String premium_box, String coatingUpgrade, String mRequestMatrix, int quality, int matrixAccuracy,
                                     String offerScore, String mOfferRankQuality, String mOfferRankMatrix,
                                     boolean isArcCoatingSelected, String mSelvet) {



        HashMap<String, String> mRequest = new HashMap<>();
        mRequest.put("order_type", order_type);
        mRequest.put("offer_level", offer_level);
        mRequest.put("envolope_type", envolope_type);
        mRequest.put("qty", qty);
        mRequest.put("coating_code", coating_code);
        mRequest.put("lenscode", lens_code);
        mRequest.put("offer_schemecode", offer_schemecode);
        mRequest.put("custom_envolop_text", custom_envolop_text);
        mRequest.put("custom_envolop_req_logo", custom_envolop_req_logo);
        mRequest.put("blowmark", blowmark);
        mRequest.put("premium_box", premium_box);
        mRequest.put("coating_upgrade", coatingUpgrade);
        mRequest.put("matrix_requested", mRequestMatrix);
        mRequest.put("offer_score", offerScore);
        mRequest.put("selvetcard", mSelvet);
        // arc_checkbox is added only when the box is selected; when it is not, the key is left out
        // entirely rather than sent as "0".
        if (isArcCoatingSelected) {
            mRequest.put("arc_checkbox", "1");
        }
        // For an order_type of "custom", compared without regard to case, the raw quality and
        // matrix accuracy are logged; for any other type, the two offer rank strings are logged
        // instead.
        if (order_type.equalsIgnoreCase("custom")) {
            mRequest.put("quality", ""+quality);
            mRequest.put("matrix_accuracy", ""+matrixAccuracy);
        } else {
            mRequest.put("offer_rank_quality", mOfferRankQuality);
            mRequest.put("offer_rank_matrix", mOfferRankMatrix);
        }

        AppUtils.makeLog("AddToCartRequest", mRequest.toString());

        /* For Selected Quality Type */
        if (quality != -1) {
            mRequest.put("quality", String.valueOf(quality));
        }

        /* For Selected Matrix Type */
        if (matrixAccuracy != -1) {
            mRequest.put("matrix_accuracy", String.valueOf(matrixAccuracy));
        }

        // A part named upload_custom_envolop is always built, so the request has the same shape
        // whether or not the user picked an envelope image.
        MultipartBody.Part body;
        if (customEnvelopeFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image"), customEnvelopeFile);

            body =
                    MultipartBody.Part.createFormData("upload_custom_envolop", customEnvelopeFile.getName(), requestFile);
        } else {
            // When there is no file, the part carries an empty body and an empty file name in its
            // place.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image"), "");

            body =
                    MultipartBody.Part.createFormData("upload_custom_envolop", "", requestFile);
        }


        // The product image part follows the same rule under the name upload_custom_product: it
        // holds the file when one is given, and an empty body with an empty name otherwise.
        MultipartBody.Part imgBody;
        if (customProductFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image"), customProductFile);

            imgBody =
                    MultipartBody.Part.createFormData("upload_custom_product", customProductFile.getName(), requestFile);
        } else {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image"), "");

            imgBody =
                    MultipartBody.Part.createFormData("upload_custom_product", "", requestFile);
        }

        // This map and the two file parts are what is actually sent, with the same fields as
        // mRequest above, which feeds only the log. Each key here becomes a multipart form field
        // name. Every value must be non-null, because OkHttp reads the bytes of each string when it
        // builds the body.
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("order_type", RequestBody.create(MediaType.parse("text/plain"), order_type));
        partMap.put("qty", RequestBody.create(MediaType.parse("text/plain"), qty));
        partMap.put("envolope_type", RequestBody.create(MediaType.parse("text/plain"), envolope_type));
        partMap.put("offer_level", RequestBody.create(MediaType.parse("text/plain"), offer_level));
        partMap.put("coating_code", RequestBody.create(MediaType.parse("text/plain"), coating_code));
        partMap.put("lenscode", RequestBody.create(MediaType.parse("text/plain"), lens_code));
        partMap.put("offer_schemecode", RequestBody.create(MediaType.parse("text/plain"), offer_schemecode));
        partMap.put("custom_envolop_text", RequestBody.create(MediaType.parse("text/plain"), custom_envolop_text));
        partMap.put("custom_envolop_req_logo", RequestBody.create(MediaType.parse("text/plain"), custom_envolop_req_logo));
        partMap.put("blowmark", RequestBody.create(MediaType.parse("text/plain"), blowmark));
        partMap.put("premium_box", RequestBody.create(MediaType.parse("text/plain"), premium_box));
        partMap.put("coating_upgrade", RequestBody.create(MediaType.parse("text/plain"), coatingUpgrade));
        partMap.put("matrix_requested", RequestBody.create(MediaType.parse("text/plain"), mRequestMatrix));
        partMap.put("offer_score", RequestBody.create(MediaType.parse("text/plain"), offerScore));
        partMap.put("selvetcard", RequestBody.create(MediaType.parse("text/plain"), mSelvet));
        // Like the logged map, the sent parts include arc_checkbox only when it is selected.
        if (isArcCoatingSelected) {
            partMap.put("arc_checkbox", RequestBody.create(MediaType.parse("text/plain"), "1"));
        }

        /* For Selected Quality Type */
        if (quality != -1) {
            // For orders that are not custom, quality is sent only when a value is selected, so -1
            // leaves the field out.
            partMap.put("quality", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(quality)));
        }

        /* For Selected Matrix Type */
        if (matrixAccuracy != -1) {
            partMap.put("matrix_accuracy", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(matrixAccuracy)));
        }

        // This block runs after the -1 checks, so for a custom order it overwrites quality and
        // matrix_accuracy with the raw ints. A custom order therefore always sends both fields,
        // and quality -1 is sent as "-1".
        if (order_type.equalsIgnoreCase("custom")) {
            partMap.put("quality", RequestBody.create(MediaType.parse("text/plain"), ""+quality));
            partMap.put("matrix_accuracy", RequestBody.create(MediaType.parse("text/plain"), ""+matrixAccuracy));
        } else {
            // Orders that are not custom also carry the two offer rank strings; these must be
            // non-null, as the comment above the map requires.
            partMap.put("offer_rank_quality", RequestBody.create(MediaType.parse("text/plain"), mOfferRankQuality));
            partMap.put("offer_rank_matrix", RequestBody.create(MediaType.parse("text/plain"), mOfferRankMatrix));
        }


        // The builder receives the user token, the text parts keyed by field name, and the two
        // file parts; the result is tagged "Cart/addToCart".
        getAddToCartSubscription(AppUtils.getUserToken(), partMap, body, imgBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("AddToCartResponse", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Cart/addToCart");
                        },
                        throwable -> {
                            AppUtils.makeLog("AddToCartResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * This request is a plain String map, not multipart. Its keys differ from the add-to-cart
     * ones: "envelope" here against "envolope_type" there, and "llens_code" as it is spelled.
     */
    public void callGetCustomPriceService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String offer_level,
                                          String lens_code, String envelope_type, String blowmark, String premium_box, String selvat) {
        HashMap<String, String> mRequest = new HashMap<>();
        mRequest.put("offer_level", offer_level);
        mRequest.put("llens_code", lens_code);
        mRequest.put("envelope", envelope_type);
        mRequest.put("blowmark", blowmark);
        mRequest.put("premium_box", premium_box);
        mRequest.put("selvetcard", selvat);


        AppUtils.makeLog("GetCustomPriceRequest", mRequest.toString());
        getCustomPriceSubscription(AppUtils.getUserToken(), mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("GetCustomPriceResponse", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getCustomPrice");
                        },
                        throwable -> {
                            AppUtils.makeLog("GetCustomPriceResponse", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * mAdvanceOrderType is passed to the builder as an int with no range check here; the result is
     * tagged "Order/place".
     */
    public void callPlaceOrderService(final Activity mActivity, final APIResponseCallback apiResponseCallback, int mAdvanceOrderType) {
        getPlaceOrderSubscription(AppUtils.getUserToken(), mAdvanceOrderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callPlaceOrderService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/place");
                        },
                        throwable -> {
                            AppUtils.makeLog("callPlaceOrderService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The notification list needs only the user token, and the result is tagged
     * "Notification/all".
     */
    public void callNotificationListService(final Activity mActivity, final APIResponseCallback apiResponseCallback) {
        getNotificationbSubscription(AppUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callNotificationListService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Notification/all");
                        },
                        throwable -> {
                            AppUtils.makeLog("callNotificationListService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * Although the method is named for envelopes, its result is tagged "Product/getCustomBrand",
     * and that is the tag the callback must check.
     */
    public void callBookOrderEnvelopeService(final Activity mActivity, final APIResponseCallback apiResponseCallback, String mProductID) {
        getBookOrdserEnvelopeSubscription(AppUtils.getUserToken(), mProductID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callBookOrderEnvelopeService", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Product/getCustomBrand");
                        },
                        throwable -> {
                            AppUtils.makeLog("callBookOrderEnvelopeService", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }




    /**
     * No network call is made here; the method packs the checkout figures and billing details into
     * an Intent and starts BillingShippingActivity. Every amount is passed on as the caller's
     * string, without parsing or checks.
     */
    public void callWebViewActivity(Activity mContext,ArrayList<String> ordernolist,ArrayList<String> advlist,
                                    ArrayList<String> vatlist, ArrayList<String> dislist,String deductedAmount,
                                    String vat_amt,String redeem,String coupon,String pInvNo, String tot_price, String tot_vat
    ,String billing_name, String billing_address, String billing_city, String billing_state, String billing_state_code, String loyalty_points, String redeem_points) {

        // Static payment gateway access code
        String access_code ="YOUR_ACCESS_CODE";

        // Static payment gateway merchant id
        String merchant_id ="YOUR_MERCHANT_ID";

        // The currency is fixed to INR, and amount is the same string as deductedAmount, so that
        // value is sent under both the "amount" and the "deductedAmount" keys.
        String currency = "INR";
        String amount = deductedAmount;

        Intent intent = new Intent(mContext, BillingShippingActivity.class);
        // The receiving activity reads these extras by key, so renaming any key here, including
        // spellings such as "loyalityPoints" and "chk", breaks the hand-off unless the reader is
        // changed to match.
        intent.putExtra("access_code", access_code);
        intent.putExtra("merchant_id", merchant_id);
        intent.putExtra("currency", currency);
        intent.putExtra("amount", amount);
        // The four lists are attached as string ArrayLists; the receiver has to read them with
        // getStringArrayListExtra under the same keys.
        intent.putStringArrayListExtra("ordernolist", ordernolist);
        intent.putStringArrayListExtra("advlist", advlist);
        intent.putStringArrayListExtra("vatlist", vatlist);
        intent.putStringArrayListExtra("dislist", dislist);

        intent.putExtra("deductedAmount",deductedAmount);
        intent.putExtra("vat_amt",vat_amt);
        intent.putExtra("redeem",redeem);
        // The coupon value travels under the key "chk", not "coupon".
        intent.putExtra("chk",coupon);
        intent.putExtra("pinvno",pInvNo);
        intent.putExtra("tot_price",tot_price);
        intent.putExtra("tot_vat",tot_vat);

        // The token is copied into the Intent as it is at launch time, so the next screen gets
        // that value even if the stored token changes later.
        intent.putExtra("authToken",AppUtils.getUserToken());
        intent.putExtra("billingName",billing_name);
        intent.putExtra("billingAddress",billing_address);
        intent.putExtra("billingCity",billing_city);
        intent.putExtra("billingState",billing_state);
        intent.putExtra("billingStateCode",billing_state_code);
        intent.putExtra("loyalityPoints",loyalty_points);
        intent.putExtra("redeemPoints",redeem_points);

        // The result comes back to this Activity's onActivityResult with
        // CheckOutSummaryActivity.PAYMENT_REQUEST_CODE, which the handler there checks.
        mContext.startActivityForResult(intent, CheckOutSummaryActivity.PAYMENT_REQUEST_CODE);
    }

    /**
     * Sends the pending invoice number and the advance confirmation flag as strings, with the user
     * token; the result is tagged "Cart/checkout_summury".
     */
    public void callCheckOutSummary(final Activity mActivity ,final APIResponseCallback apiResponseCallback,String pinvno,String confirm_adv)
    {
        // The two values are joined with no separator, so pinvno "12" and confirm_adv "1" log as
        // "pinvno = 12confirm adv = 1".
        AppUtils.makeLog("callCheckOutSummary","pinvno = "+pinvno+"confirm adv = "+confirm_adv);
        getCheckOutSummary(AppUtils.getUserToken(),pinvno,confirm_adv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("callCheckOutSummary", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Cart/checkout_summury");
                        },
                        throwable -> {
                            AppUtils.makeLog("callCheckOutSummary", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * The order number is passed to GetTrackOrder unchanged, and the result is tagged
     * "Order/track_order".
     */
    public void callGetTrackOrder(final Activity mActivity ,final APIResponseCallback apiResponseCallback,String porder_number) {
        GetTrackOrder(AppUtils.getUserToken(),porder_number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("GetTrackOrder", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/track_order");
                        },
                        throwable -> {
                            AppUtils.makeLog("GetTrackOrder", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }

    /**
     * This uses the same order number argument as tracking but a separate builder, and its result
     * is tagged "Order/courierDetails", so a screen that makes both calls can tell the results
     * apart by tag.
     */
    public void callGetCourierDetails(final Activity mActivity, final APIResponseCallback apiResponseCallback, String porder_number) {
        GetCourierDetails(AppUtils.getUserToken(), porder_number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            AppUtils.makeLog("GetCourierDetails", new Gson().toJson(response));
                            if (response != null && response.getStatus() == 401) {
                                AppUtils.logoutUser(mActivity);
                            } else
                                apiResponseCallback.onCompletion(response, "Order/courierDetails");
                        },
                        throwable -> {
                            AppUtils.makeLog("GetCourierDetails", new Gson().toJson(throwable.toString()));
                            apiResponseCallback.onFailure(throwable.toString());
                        }
                );
    }



}
