/*
 * Domain model of a biblical figure that can be turned into playable audio. asAudioTrack builds a
 * single AudioTrackEntity from the figure's audio description, and asAudioTracksContainer wraps
 * that track in an AudioTracksContainer for the media player. Both return null when the figure has
 * no audio description, because the container is built only after a non-null track. images is
 * dereferenced without a null check, so it must be non-null; BiblicalFigureRemote.asDomain
 * supplies an empty set when the remote one is missing.
 */
package com.peltara.dwell.data.models.remote.biblical_figure;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.data.databases.models.v3.TrackType;
import com.peltara.dwell.data.databases.models.v3.series.Contributor;
import com.peltara.dwell.data.databases.models.v3.series.DwellImage;
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.peltara.dwell.data.databases.models.v3.series.DwellImageVariants;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookKt;
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v3.SourceType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BiblicalFigure implements Serializable {
   @SerializedName("audio_description")
   private final AudioDescription audioDescription;
   @SerializedName("available_for_sample_plan_users")
   private final boolean availableForSamplePlanUsers;
   private final long id;
   private final DwellImageSet images;
   private final String name;
   public static final int $stable = 8;

   public BiblicalFigure(long id, String name, DwellImageSet images, boolean availableForSamplePlanUsers, AudioDescription audioDescription) {
      this.id = id;
      this.name = name;
      this.images = images;
      this.availableForSamplePlanUsers = availableForSamplePlanUsers;
      this.audioDescription = audioDescription;
   }

   public final AudioTrackEntity asAudioTrack() {
      AudioTrackEntity audioTrackEntity;
      if (this.audioDescription != null) {
         DwellImage square = this.images.getSquare();
         String primaryColor;
         // The primary color falls back to "" when there is no square image or the image has no
         // color.
         if (square == null || (primaryColor = square.getPrimaryColor()) == null) {
            primaryColor = "";
         }

         // 512 is the default-argument mask of the Kotlin constructor
         audioTrackEntity = new AudioTrackEntity(this.id, this.audioDescription.getTitle(), null, (float)this.audioDescription.getVoiceover().getDuration(), primaryColor, CollectionsKt.emptyList(), Boolean.valueOf(this.availableForSamplePlanUsers), null, TrackType.BIBLICAL_FIGURE.getValue(), null);
         // Playback points at the voiceover's HLS manifest URL, and the artwork at the large size
         // picked by imageUrl.
         audioTrackEntity.setPlaybackUrl(this.audioDescription.getVoiceover().getHlsManifestUrl());
         audioTrackEntity.setPlayerArtworkUrl(this.images.imageUrl(ArtworkSize.LARGE));
         // narratorName returns the name of the first credit with the Narrator role, or null when
         // no credit has it.
         audioTrackEntity.setNarrator(AudioBookKt.narratorName(this.audioDescription.getContentCredits()));
         audioTrackEntity.setTextToRead(this.audioDescription.getOnScreenText());
         // The digital-voice flag comes only from the first credit, whatever its role, and an
         // empty credits list gives false.
         Contributor firstContributor = CollectionsKt.firstOrNull(this.audioDescription.getContentCredits());
         audioTrackEntity.setDigitalVoice(firstContributor != null ? firstContributor.isDigitalVoice() : false);
      } else {
         audioTrackEntity = null;
      }

      return audioTrackEntity;
   }

   public final AudioTracksContainer asAudioTracksContainer() {
      AudioTrackEntity it = this.asAudioTrack();
      String playerUrl = null;
      if (it == null) {
         return null;
      }

      long id = this.id;
      String sourceType = SourceType.BiblicalFigure.getValue();
      // The container always holds exactly one track, the one built by asAudioTrack.
      List<AudioTrackEntity> tracks = CollectionsKt.listOf(it);
      boolean available = this.availableForSamplePlanUsers;
      AudioDescription description = this.audioDescription;
      String title;
      // The description is non-null at this point, so the figure's name stands in only when the
      // description's title is null.
      if (description == null || (title = description.getTitle()) == null) {
         title = this.name;
      }

      AudioTracksContainer container = new AudioTracksContainer(id, sourceType, tracks, available, "", title, this.name, "", "");
      container.setFromContainer(true);
      // containerPlayerUrl is the square image's large variant URL, and it stays null when the
      // square image or its variants are missing.
      DwellImage square = this.images.getSquare();
      if (square != null) {
         DwellImageVariants variants = square.getVariantUrls();
         if (variants != null) {
            playerUrl = variants.getLarge();
         }
      }

      container.setContainerPlayerUrl(playerUrl);
      return container;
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

   public final boolean getAvailableForSamplePlanUsers() {
      return this.availableForSamplePlanUsers;
   }

   public final AudioDescription getAudioDescription() {
      return this.audioDescription;
   }
}
