/*
 * Helpers that pick a contributor's name out of a credits list by role. Each one scans the list in
 * order, stops at the first match and returns that contributor's name, or null when no entry has
 * the role.
 */
package com.peltara.dwell.data.models.remote.audiobooks;

import com.peltara.dwell.data.databases.models.v3.series.Contributor;
import com.peltara.dwell.data.databases.models.v3.series.Role;

import java.util.Iterator;
import java.util.List;

public final class AudioBookKt {
   public static final String authorName(List<Contributor> contributors) {
      Iterator<Contributor> iterator = contributors.iterator();

      Contributor found;
      // The loop ends at the first Author or, once the iterator is exhausted, with found set to
      // null, so an empty list yields null. The list itself must be non-null because iterator() is
      // called on it directly.
      while(true) {
         if (iterator.hasNext()) {
            Contributor element = iterator.next();
            if (element.contributorRole() != Role.Author) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      return found != null ? found.getName() : null;
   }

   public static final String narratorName(List<Contributor> contributors) {
      Iterator<Contributor> iterator = contributors.iterator();

      Contributor found;
      while(true) {
         if (iterator.hasNext()) {
            Contributor element = iterator.next();
            if (element.contributorRole() != Role.Narrator) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      return found != null ? found.getName() : null;
   }
}
