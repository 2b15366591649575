/*
 * Immutable pair of zzar values that can be written to a Parcel through the SafeParcel writer,
 * with CREATOR as its Parcelable.Creator. equals checks both fields through CastUtils.zze.
 * hashCode combines the two fields, so they are the whole identity of an instance.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzat extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzat> CREATOR = new zzau();
   private final zzar zza;
   private final zzar zzb;

   public zzat(zzar first, zzar second) {
      this.zza = first;
      this.zzb = second;
   }

   @Override
   public final boolean equals(Object o) {
      if(this != o) {
         if(!(o instanceof zzat)) {
            return false;
         }

         zzat that = (zzat)o;
         if(!CastUtils.zze(this.zza, that.zza) || !CastUtils.zze(this.zzb, that.zzb)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return Objects.hashCode(new Object[]{this.zza, this.zzb});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      zzar first = this.zza;
      int safeParcelStartOffset = SafeParcelWriter.beginObjectHeader(dest);
      // Each zzar is nested under its own field id (2 and 3). The false argument means a null
      // field is left out of the parcel rather than written as null.
      SafeParcelWriter.writeParcelable(dest, 2, first, flags, false);
      SafeParcelWriter.writeParcelable(dest, 3, this.zzb, flags, false);
      SafeParcelWriter.finishObjectHeader(dest, safeParcelStartOffset);
   }
}
