/*
 * Remote form of a biblical figure whose fields may be missing or null, converted by asDomain into
 * a BiblicalFigure with defaults filled in. The audio description is converted through its own
 * asDomain. The resulting domain object always has a non-null name, image set and availability
 * flag, which BiblicalFigure relies on when it reads images.
 */
package com.peltara.dwell.data.models.remote.biblical_figure;

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription;
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescriptionRemote;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BiblicalFigureRemote implements Serializable {
   @SerializedName("audio_description")
   private final AudioDescriptionRemote audioDescription;
   @SerializedName("available_for_sample_plan_users")
   private final Boolean availableForSamplePlanUsers;
   private final long id;
   private final DwellImageSet images;
   private final String name;
   public static final int $stable = 8;

   public BiblicalFigureRemote(long id, String name, DwellImageSet images, Boolean availableForSamplePlanUsers, AudioDescriptionRemote audioDescription) {
      this.id = id;
      this.name = name;
      this.images = images;
      this.availableForSamplePlanUsers = availableForSamplePlanUsers;
      this.audioDescription = audioDescription;
   }

   public final BiblicalFigure asDomain() {
      long id = this.id;
      String name = this.name;
      if (name == null) {
         name = "";
      }

      Boolean availableRemote = this.availableForSamplePlanUsers;
      // A missing availability flag counts as available: null gives true, and only an explicit
      // false restricts the figure for sample plan users.
      boolean available = availableRemote != null ? availableRemote.booleanValue() : true;
      DwellImageSet images = this.images;
      if (images == null) {
         // An image set built from two nulls replaces a missing one, so BiblicalFigure can call
         // methods on images without a null check.
         images = new DwellImageSet(null, null);
      }

      AudioDescriptionRemote descriptionRemote = this.audioDescription;
      // A null remote description stays null, which later makes asAudioTrack and
      // asAudioTracksContainer return null.
      AudioDescription description = descriptionRemote != null ? descriptionRemote.asDomain() : null;
      return new BiblicalFigure(id, name, images, available, description);
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final DwellImageSet getImages() {
      return this.images;
   }

   public final Boolean getAvailableForSamplePlanUsers() {
      return this.availableForSamplePlanUsers;
   }

   public final AudioDescriptionRemote getAudioDescription() {
      return this.audioDescription;
   }
}
