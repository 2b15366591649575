/*
 * Immutable value of three floats that can be written to a Parcel through the SafeParcel writer.
 * CREATOR supplies the Parcelable.Creator used to rebuild instances. equals and hashCode both
 * depend on all three fields.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzar extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzar> CREATOR = new zzas();
   private final float zza;
   private final float zzb;
   private final float zzc;

   public zzar(float firstValue, float secondValue, float thirdValue) {
      this.zza = firstValue;
      this.zzb = secondValue;
      this.zzc = thirdValue;
   }

   @Override
   public final boolean equals(Object o) {
      if(this != o) {
         if(!(o instanceof zzar)) {
            return false;
         }

         zzar that = (zzar)o;
         // The floats are compared with !=, so two values are equal only when each pair of fields
         // is equal as primitive floats.
         if(this.zza != that.zza || this.zzb != that.zzb || this.zzc != that.zzc) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return Objects.hashCode(new Object[]{Float.valueOf(this.zza), Float.valueOf(this.zzb), Float.valueOf(this.zzc)});
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      float val1 = this.zza;
      int safeParcelStartOffset = SafeParcelWriter.beginObjectHeader(dest);
      // Field ids 2, 3 and 4 tag the three floats in the parcel. Whatever reads the parcel has to
      // use the same ids, so changing them breaks reading of written data.
      SafeParcelWriter.writeFloat(dest, 2, val1);
      SafeParcelWriter.writeFloat(dest, 3, this.zzb);
      SafeParcelWriter.writeFloat(dest, 4, this.zzc);
      SafeParcelWriter.finishObjectHeader(dest, safeParcelStartOffset);
   }
}
