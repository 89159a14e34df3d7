/*
 * Holds shared helpers: a long toast, an alert with an Ok button, a non-cancelable progress dialog
 * and date/time reformatters. Most reformatters parse one pattern, add 330 minutes and format
 * another; parseYMDNoTime alone skips the shift. On a ParseException each prints the trace and
 * returns an empty string, except parseDate, which returns null.
 */
package com.vallara.util

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object Common {

    fun show(context: Context?, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun showAsAlert(context: Context?, text: String?) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(text)
                .setPositiveButton("Ok") { dialog, id -> dialog.cancel() }
        builder.show()
    }

    fun getProgressDialog(context: Context): ProgressDialog {
        val progress = ProgressDialog(context)
        progress.setMessage("Loading ...")
        // Back press cannot dismiss it; it is returned unshown, so the caller decides when to show
        // and dismiss it.
        progress.setCancelable(false)
        return progress
    }

    fun parseYMDTime(time: String?): String {
        try {
            println("yyyy-MM-dd hh:mm:ss to Time: $time")
            // HH reads a 24-hour input and the output is 12-hour, so an input time of 10:15:00
            // plus 330 minutes returns 03:45 PM, with the date dropped.
            val f: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = f.parse(time)
            val cal: Calendar = GregorianCalendar()
            cal.time = date
            // shift by 330 minutes (+5:30)
            cal.add(Calendar.MINUTE, 330)
            val d = cal.time
            val timeFormat: DateFormat = SimpleDateFormat("hh:mm a")
            return timeFormat.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun parseMDYTime(time: String?): String {
        try {
            // hh with a reads a 12-hour input with an AM/PM marker; 11:00:00 PM shifted returns
            // 04:30 AM, and the date is only printed.
            val f: DateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
            val dt = f.parse(time)
            val cal: Calendar = GregorianCalendar()
            cal.time = dt
            cal.add(Calendar.MINUTE, 330)
            val d = cal.time
            val date: DateFormat = SimpleDateFormat("MM/dd/yyyy")
            val timeFormat: DateFormat = SimpleDateFormat("hh:mm a")
            println("Date: " + date.format(d))
            println("Time: " + timeFormat.format(d))
            return timeFormat.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun parseDate(time: String?): String? {
        val inputPattern = "MM/dd/yyyy hh:mm:ss a"
        val outputPattern = "dd-MM-yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        // Stays null when parsing fails, and that null is what the caller gets.
        var date: Date? = null
        var str: String? = null
        try {
            date = inputFormat.parse(time)
            val cal: Calendar = GregorianCalendar()
            cal.time = date
            // The shift can roll the day forward: an input at 08:00:00 PM formats as the following
            // day.
            cal.add(Calendar.MINUTE, 330)
            val d = cal.time
            str = outputFormat.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return str
    }

    fun parseYMDNoTime(time: String): String {
        try {
            println("yyyy-MM-dd hh:mm:ss to Time: $time")
            val f: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = f.parse(time)
            // The same 24-hour to 12-hour reformat as parseYMDTime but unshifted, so 10:15:00
            // returns 10:15 AM.
            val timeFormat: DateFormat = SimpleDateFormat("hh:mm a")
            return timeFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun convertMDYToYMD(time: String): String {
        try {
            val f: DateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
            val dt = f.parse(time)
            val cal: Calendar = GregorianCalendar()
            cal.time = dt
            cal.add(Calendar.MINUTE, 330)
            val d = cal.time
            // Output is 24-hour with the date, so 11:00:00 PM shifted becomes 04:30:00 on the next
            // day.
            val date: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            println("Date: " + date.format(d))
            return date.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun parseMDYDateTime(time: String?): String {
        try {
            val f: DateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
            val dt = f.parse(time)
            val cal: Calendar = GregorianCalendar()
            cal.time = dt
            cal.add(Calendar.MINUTE, 330)
            val d = cal.time
            val date: DateFormat = SimpleDateFormat("MM/dd/yyyy")
            // The newline in the pattern makes the result two lines, the dd-MM-yyyy date above the
            // 12-hour time.
            val dateTimeFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy\nhh:mm a")
            println("Date: " + date.format(d))
            println("Time: " + dateTimeFormat.format(d))
            return dateTimeFormat.format(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }
}
