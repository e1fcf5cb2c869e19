/*
 * Fetches a payment access token as a coroutine suspend function. It posts a form-encoded
 * client-credentials request to the payment auth URL through the shared OkHttp client. The async
 * callback then resumes a SafeContinuation with a Success holding the response text or a Failure
 * holding an exception message. getResult returns either a result the callback has already
 * delivered or the suspended marker, and in the second case the callback's resumeWith later wakes
 * the caller.
 */
package com.pelnelio.enstar.Billing.model.manager;

import com.pelnelio.enstar.application.manager.OkHttpSingletonClient;
import com.pelnelio.enstar.utilities.Constant;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PaymentAuthTokenKt {
   public static final Object getResult(Continuation<? super Result<String>> completion) {
      // Wrapping the intercepted continuation in SafeContinuation lets the callback resume either
      // before or after getOrThrow runs, and dispatches the resumption through the caller's
      // interceptor.
      SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
      MediaType mediaType = MediaType.Companion.parse("application/x-www-form-urlencoded");
      RequestBody body = RequestBody.Companion.create(mediaType, "grant_type=client_credentials&client_id=<CLIENT_ID>&client_secret=<CLIENT_SECRET>");
      Request request = (new Request.Builder()).url(Constant.Companion.getPAYMENT_AUTH_TOKEN_URL()).post(body).build();
      OkHttpSingletonClient.getOkHttpClientInstance().newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            String message = e.getMessage();
            // An exception with no message yields an empty string, so Failure always gets a
            // non-null text.
            if (message == null) {
               message = "";
            }
            Failure failure = new Failure(message);
            // kotlin.Result holds a success value as the plain object
            continuation.resumeWith(failure);
         }

         @Override
         public void onResponse(Call call, Response response) {
            // The HTTP status code is not checked, so any response with a body ends in Success
            // with that body's text.
            if (response.body() != null) {
               // Resumes only when a body is present; with a null body the continuation is never
               // resumed. The value is the body text read with string().
               String text;
               try {
                  text = response.body().string();
               } catch (IOException e) {
                  String message = e.getMessage();
                  continuation.resumeWith(new Failure(message == null ? "" : message));
                  return;
               }
               continuation.resumeWith(new Success<>(text));
            }
         }
      });
      // Gives back the delivered Result if the callback has already run, otherwise
      // COROUTINE_SUSPENDED.
      Object object = continuation.getOrThrow();
      // The debug probe is reported only when the call actually suspends.
      if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      return object;
   }
}
