/*
 * Declares conversions from long values for sizes, durations and times into display strings.
 */
package com.peltara.dwell.utils.data_formatters;

public interface DwellDataFormater {
    String humamReadableFileSize(long size);

    String humamReadableListeningTime(long duration);

    String humamReadableListeningTimeLongIfJustHours(long duration, boolean longFormat);

    String humamReadableTimeHHMM(long time);
}
