package com.peltara.dwell.data.models.remote;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class RemoteDateParsingKt {
   private static final SimpleDateFormat isoMillisFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
   private static final SimpleDateFormat isoSecondsFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

   static {
      // The 'Z' in both patterns is a literal, not a zone, so UTC must be set here or parsed times
      // would shift to the device zone.
      isoMillisFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      isoSecondsFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   /**
    * Accepts epoch seconds, epoch millis, or ISO-8601 UTC with or without millis; null, blank or
    * unparseable input returns 0.
    */
   public static final long parseCreatedAtToEpochMs(String createdAt) {
      if (createdAt != null) {
         if (!StringsKt.isBlank(createdAt)) {
            // E.g. "1700000000" becomes 1700000000000, while "1700000000000" is kept as is.
            Long epoch = StringsKt.toLongOrNull(createdAt);
            if (epoch != null) {
               long l = epoch.longValue();
               // Values above 10^12 are already milliseconds, smaller ones are seconds
               return l > 1000000000000L ? l : l * 1000L;
            }

            Object millisResult;
            // The millis pattern goes first; on input without ".SSS" it fails and the seconds
            // pattern is tried next.
            try {
               Date date = isoMillisFormatter.parse(createdAt);
               millisResult = Result.constructor_impl(date != null ? Long.valueOf(date.getTime()) : null);
            } catch (Throwable e) {
               millisResult = Result.constructor_impl(ResultKt.createFailure(e));
            }

            epoch = (Long)(Result.isFailure_impl(millisResult) ? null : millisResult);
            if (epoch != null) {
               return epoch.longValue();
            }

            Object secondsResult;
            try {
               Date date = isoSecondsFormatter.parse(createdAt);
               secondsResult = Result.constructor_impl(date != null ? Long.valueOf(date.getTime()) : null);
            } catch (Throwable e) {
               secondsResult = Result.constructor_impl(ResultKt.createFailure(e));
            }

            epoch = (Long)(!Result.isFailure_impl(secondsResult) ? secondsResult : null);
            if (epoch != null) {
               return epoch.longValue();
            }
         }
      }

      return 0L;
   }
}
