/*
 * Turns a cloud-config JSON response into either the text of its data object for successListener
 * or an ApiError for errorListener. A response succeeds only when it is non-null and i_2.a accepts
 * its code field together with 0. An exception while reading it, such as a missing data, code or
 * msg field, becomes an ApiError with code -1 and the exception's message.
 */
package http;

import api.ApiError;

import hd.l_2;

import collections.i_2;

import logging.Logger;

import org.json.JSONObject;

import xc.p_2;

public final class CloudConfigCallback extends HttpCallback.JsonHttpCallback {

    // 失败回调
    public final l_2<Exception, p_2> errorListener;

    // 成功回调，参数为 data 字段的 JSON 文本
    public final l_2<String, p_2> successListener;


    public CloudConfigCallback(l_2<? super Exception, p_2> errorListener, l_2<? super String, p_2> successListener) {
        this.errorListener = (l_2<Exception, p_2>) errorListener;
        this.successListener = (l_2<String, p_2>) successListener;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Logger.debug("CloudConfig onResponse", String.valueOf(response));
            // Here code is only a 0 or -1 flag; the server's real code is read again below when
            // building the error.
            int code = response != null && i_2.a(response.get("code"), 0) ? 0 : -1;

            if (code == 0) {
                successListener.d(response.getJSONObject("data").toString());
            } else {
                errorListener.d(
                        new ApiError(
                                response == null ? -1 : response.getInt("code"),
                                response == null ? "" : response.getString("msg")
                        )
                );
            }
        } catch (Exception e) {
            errorListener.d(
                    new ApiError(
                            -1,
                            String.valueOf(e.getMessage())
                    )
            );
        }
    }

    @Override
    public void onError(int code, String errorMess) {
        // Transport failures pass the status code and message straight into an ApiError.
        errorListener.d(new ApiError(code, errorMess));
    }


}
