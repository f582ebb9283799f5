/*
 * Reports an API result tagged by call name, or an error.
 */
package com.valleza.api.calback;

public interface APIResponseCallback {

    void onCompletion(Object responseModel, String apiName);

    void onFailure(Object error);
}
