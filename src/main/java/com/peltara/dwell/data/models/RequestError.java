/*
 * Immutable error value holding a numeric code and a message, built either directly or from an
 * ApiErrorResponse.
 */
package com.peltara.dwell.data.models;

import com.peltara.dwell.data.api.response.ApiErrorResponse;

public final class RequestError {
   public static final int $stable = 0;
   private final int code;
   private final boolean isServerError;
   private final String msg;

   public RequestError(int code, String msg) {
      this.code = code;
      this.msg = msg;
      // Any positive code counts as a server error, so 404 gives true while 0 or -1 gives false.
      this.isServerError = code > 0;
   }

   public RequestError(ApiErrorResponse<?> apiErrorResponse) {
      this(apiErrorResponse.getCode(), apiErrorResponse.getErrorMsg());
   }

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final boolean isServerError() {
      return this.isServerError;
   }
}
