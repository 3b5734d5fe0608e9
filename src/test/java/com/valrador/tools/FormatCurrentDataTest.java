/*
 * Checks FormatCurrentData.getTimeRange against timestamps built from the current clock: just now,
 * minutes, hours and days ago, a time in the future, an older fixed date, and text that is not a
 * timestamp.
 */
package com.valrador.tools;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The relative times that the sign-up list and the supplier's reviews show. */
public class FormatCurrentDataTest {

    /**
     * Formats "now minus millis" in the yyyy-MM-dd HH:mm:ss pattern passed to getTimeRange; a
     * negative argument gives a time in the future.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void timesAreShownRelativeToNow() {
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", FormatCurrentData.getTimeRange(ago(10 * 1000L)));
        // A time one hour ahead of now is also shown as "刚刚".
        assertEquals("刚刚", FormatCurrentData.getTimeRange(ago(-hour)));
        // The extra second makes up for the milliseconds the format drops, e.g. 5 min 0.7 s before
        // now could otherwise read as 4 min 59 s and show 4 minutes.
        assertEquals("5分钟前", FormatCurrentData.getTimeRange(ago(5 * minute + 1000)));
        assertEquals("3小时前", FormatCurrentData.getTimeRange(ago(3 * hour + 1000)));
        assertEquals("2天前", FormatCurrentData.getTimeRange(ago(2 * day + 1000)));
        // A fixed date in the past comes back as its date part only.
        assertEquals("2020-01-02", FormatCurrentData.getTimeRange("2020-01-02 03:04:05"));
        // A string that does not parse as a timestamp is returned unchanged.
        assertEquals("昨天", FormatCurrentData.getTimeRange("昨天"));
    }
}
