/*
 * Completion listener for a task that stops the remote display on a CastRemoteDisplayLocalService.
 * On failure it reports a Status with code 2202 to the registered callbacks, if any. On either
 * outcome it then calls zzj on the service with null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzam implements OnCompleteListener {
   final CastRemoteDisplayLocalService zza;

   public zzam(CastRemoteDisplayLocalService service) {
      this.zza = service;
   }

   @Override
   public final void onComplete(Task task) {
      if(!task.isSuccessful()) {
         CastRemoteDisplayLocalService.zzm(this.zza, "Unable to stop the remote display, result unsuccessful");
         CastRemoteDisplayLocalService.Callbacks callbacks = (CastRemoteDisplayLocalService.Callbacks)CastRemoteDisplayLocalService.zzg(this.zza).get();
         // get() may yield null, so the error is only reported when a callbacks object is still
         // held.
         if(callbacks != null) {
            callbacks.onRemoteDisplaySessionError(new Status(2202));
         }
      } else {
         CastRemoteDisplayLocalService.zzm(this.zza, "remote display stopped");
      }

      // Sits outside the if/else, so it runs after both the failure and the success branch.
      CastRemoteDisplayLocalService.zzj(this.zza, null);
   }
}
