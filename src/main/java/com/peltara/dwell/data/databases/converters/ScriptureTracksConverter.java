/*
 * Room type converter that stores a list of ScriptureTrack as a single JSON text column and reads
 * it back, using Gson in both directions.
 */
package com.peltara.dwell.data.databases.converters;

import androidx.room.TypeConverter;

import com.peltara.dwell.models.v4.ScriptureTrack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScriptureTracksConverter {

    @TypeConverter
    public String fromList(List<ScriptureTrack> tracks) {
        // A null list is stored as SQL NULL, not as the JSON text null.
        if(tracks == null) {
            return null;
        }
        try {
            return new Gson().toJson(tracks);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @TypeConverter
    public List<ScriptureTrack> toListOfTracks(String tex) {
        if(tex != null && !tex.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ScriptureTrack objects rather than untyped maps.
            Type listType = new TypeToken<List<ScriptureTrack>>(){}.getType();
            try {
                List<ScriptureTrack> items =  new Gson().fromJson(tex, listType);
                return items;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Parse failures fall through to an empty list, as null or empty column text does.
            return CollectionsKt.emptyList();
        }
        return CollectionsKt.emptyList();
    }
    
}
