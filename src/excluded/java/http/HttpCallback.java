/*
 * Base for HTTP result handlers. Request code on worker threads calls dispatchSuccess or
 * dispatchError, which prepare the result and post its delivery through a shared main-thread
 * Handler. On success it also stores the server-minus-local clock offset when the response carries
 * a server time. JsonHttpCallback fixes the result type to JSONObject and makes onStart a no-op.
 */
package http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import analytics.core.AnalyticsTracker;
import analytics.core.EventSender;

import analytics2.EventStore;

import dispatch.DispatchSuccessTask;

import environment.SdkEnvironment;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import storage.EventDatabase;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String errorMess);

    /**
     * Bound to the main looper when the class loads, so every posted delivery task runs on the
     * main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    public abstract void onStart();

    public abstract static class JsonHttpCallback extends HttpCallback<JSONObject> {
        @Override
        public void onStart() {
        }
    }

    public final void dispatchError(final HttpResponse response) {
        String errorMess;
        // The message is chosen in this order: response body, then errorMsg, then the exception's
        // text, then a fixed fallback.
        if (!TextUtils.isEmpty(response.result)) {
            errorMess = response.result;
        } else if (TextUtils.isEmpty(response.errorMsg)) {
            errorMess = response.exception != null ? response.exception.toString() : "unknown error";
        } else {
            errorMess = response.errorMsg;
        }
        mainHandler.post(new androidx.emoji2.text.e_2(this, response, errorMess));
    }

    public final void dispatchSuccess(final HttpResponse response) {
        EventSender sender = AnalyticsTracker.Companion.getInstance(SdkEnvironment.context);
        long serverTime = response.serverTime;
        // A serverTime of 0 means none was read, so no offset is written.
        if (serverTime != 0L) {
            EventStore eventStore = sender.eventStore;
            if (eventStore != null) {
                // 记录服务端与本地的时间差
                String offset = String.valueOf(serverTime - System.currentTimeMillis());
                EventDatabase database = eventStore.database;
                if (database != null) {
                    database.put("time_server_local_offset", offset);
                }
            }
        }

        String result = response.result;
        JSONObject jsonResult = null;
        try {
            // An empty or unparseable body still dispatches success, with a null JSONObject.
            if (!TextUtils.isEmpty(result)) {
                jsonResult = new JSONObject(result);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        mainHandler.post(new DispatchSuccessTask(HttpCallback.this, jsonResult));
    }
}
