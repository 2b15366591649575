package com.peltara.dwell.data.databases.models;

import java.util.Date;

/**
 * Sync bookkeeping for user records: a record needs syncing while its syncedAt is earlier than its
 * updatedAt, and a non-null deletedAt marks a soft delete.
 */
public interface UserData {
   Date getSyncedAt();

   void setSyncedAt(Date syncedAt);

   Date getUpdatedAt();

   void setUpdatedAt(Date updatedAt);

   Date getDeletedAt();

   void setDeletedAt(Date deletedAt);

   default boolean isValid() {
      return true;
   }

   /**
    * Soft delete: the record stays and only deletedAt is set, so getDeleted turns true.
    */
   default void markAsDeleted() {
      this.setDeletedAt(new Date());
   }

   default boolean getDeleted() {
      Date deletedAt = this.getDeletedAt();
      return deletedAt != null;
   }

   default void markAsUpdated() {
      // A missing sync time becomes the epoch, so the later comparison never reads null.
      if (this.getSyncedAt() == null) {
         this.setSyncedAt(new Date(0L));
      }

      this.setUpdatedAt(new Date());
      // Keep the sync timestamp strictly before the update so the change is picked up
      if (this.getSyncedAt().getTime() > this.getUpdatedAt().getTime()) {
         // Example: syncedAt 10,000 ms ahead of an update at 5,000 ms becomes 4,000 ms.
         this.setSyncedAt(new Date(this.getUpdatedAt().getTime() - 1000L));
      }
   }

   /**
    * Called before saving a record taken as in sync, so syncedAt equals updatedAt and no change is
    * pending.
    */
   default void configureBeforeSave() {
      this.setSyncedAt(this.getUpdatedAt());
   }

   /**
    * A deleted remote record always wins over an existing local one; otherwise the newer or equal
    * updatedAt wins, with null times counted as 0.
    */
   default RemoteAction compareWithLocal(UserData data) {
      if (data != null) {
         if (this.getDeleted()) {
            return RemoteAction.DELETE;
         }

         long localTime = 0;
         Date updatedAt = this.getUpdatedAt();
         long ownTime = updatedAt != null ? updatedAt.getTime() : 0L;
         Date localUpdatedAt = data.getUpdatedAt();
         if (localUpdatedAt != null) {
            localTime = localUpdatedAt.getTime();
         }

         if (ownTime >= localTime) {
            return RemoteAction.INSERT;
         }
      } else if (!this.getDeleted()) {
         return RemoteAction.INSERT;
      }

      return RemoteAction.IGNORE;
   }
}
