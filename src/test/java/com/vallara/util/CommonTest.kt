/*
 * Checks Common's parsers on fixed strings. It covers month/day/year server times with AM/PM and
 * year-month-day times, formatted as 12-hour time, a dd-MM-yyyy date, or both.
 */
package com.vallara.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The server writes UTC times; the app shows them in India time, five and a half hours on. */
class CommonTest {

    @Test
    fun serverTimesShowInIndiaTime() {
        // 03:35 AM plus 5:30 gives 09:05 AM, and each month/day/year parser applies the same
        // shift.
        assertEquals("09:05 AM", Common.parseMDYTime("12/17/2026 03:35:00 AM"))
        assertEquals("17-12-2026\n09:05 AM", Common.parseMDYDateTime("12/17/2026 03:35:00 AM"))
        assertEquals("2026-12-17 09:05:00", Common.convertMDYToYMD("12/17/2026 03:35:00 AM"))
        // parseYMDNoTime only reformats (10:15 stays 10:15 AM), whereas parseYMDTime shifts 12:00
        // to 05:30 PM.
        assertEquals("10:15 AM", Common.parseYMDNoTime("2026-12-17 10:15:00"))
        assertEquals("17-12-2026", Common.parseDate("12/17/2026 03:35:00 AM"))
    }

    @Test
    fun anEveningInUtcIsTheNextDayInIndia() {
        // 7 PM plus 5:30 is 00:30 on the 18th, so the date rolls over.
        assertEquals("18-12-2026", Common.parseDate("12/17/2026 07:00:00 PM"))
        assertEquals("2026-12-18 00:30:00", Common.convertMDYToYMD("12/17/2026 07:00:00 PM"))
        assertEquals("18-12-2026\n12:30 AM", Common.parseMDYDateTime("12/17/2026 07:00:00 PM"))
    }

    @Test
    fun theNoonHourIsAfternoon() {
        assertEquals("12:15 PM", Common.parseYMDNoTime("2026-12-17 12:15:00"))
        assertEquals("05:30 PM", Common.parseYMDTime("2026-12-17 12:00:00"))
    }

    @Test
    fun unreadableTimesGiveNothing() {
        // An employee still in has an empty out-time.
        assertEquals("", Common.convertMDYToYMD(""))
        assertEquals("", Common.parseMDYTime("17-12-2026"))
        // parseDate gives null for empty input, where the other two give "".
        assertEquals(null, Common.parseDate(""))
    }
}
