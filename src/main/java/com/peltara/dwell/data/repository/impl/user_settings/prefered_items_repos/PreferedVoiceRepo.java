/*
 * Adds a locked flag to the String-typed preferred-item contract.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos;

public interface PreferedVoiceRepo extends PreferedItemRepo<String> {
    boolean isVoiceLocked();
    void setVoiceLocked(boolean isLocked);

}
