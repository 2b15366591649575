/*
 * Page options for the no-trial and trial cases, and either is null when its key is absent.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class OfferingOptionsRemote(

    @SerializedName("no_trial")
    var noTrial: PageOptionRemote?,

    @SerializedName("trial")
    var trial: PageOptionRemote?
)
