package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.lanberio.ldkb.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date, address and view helpers shared by the screens and the widgets. */
object AppUtils {

    /**
     * Base address ("https://host" or "http://host:port") that replaces the host of every address
     * passed to [url]; null or blank keeps the addresses as written.
     */
    @JvmStatic
    var server: String? = null

    @JvmStatic
    fun url(address: String): String {
        val base = server
        val hostStart = address.indexOf("://")
        if (base.isNullOrBlank() || hostStart < 0) return address
        val pathStart = address.indexOf('/', hostStart + 3)
        return base.trimEnd('/') + (if (pathStart < 0) "" else address.substring(pathStart))
    }

    /** 1 gives today as "yyyy-MM-dd", 2 as "MM-dd"; any other type is taken as 1. */
    @JvmStatic
    fun getDate(type: Int): String {
        val pattern = if (type == 2) "MM-dd" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    /**
     * [year, month, day, dayOfYear, weekOfYear, weekOfMonth, dayOfWeekInMonth, weekday] of a
     * "yyyy-MM-dd" date, month counted from 1 and weekday 1 for Monday to 7 for Sunday. Weeks
     * start on Monday. Throws ParseException for a date in another form.
     */
    @JvmStatic
    fun parseDate(date: String): List<Int> {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.time = dayFormat(TimeZone.getDefault()).parse(date)!!
        // Calendar counts Sunday as 1 and Saturday as 7.
        val weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        return listOf(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_YEAR),
            calendar.get(Calendar.WEEK_OF_YEAR),
            calendar.get(Calendar.WEEK_OF_MONTH),
            calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH),
            weekday
        )
    }

    /**
     * Teaching week of [today] for a term starting on [start], both "yyyy-MM-dd": the start day's
     * week is 1, the days before it give 0 and below. 0 when either date is missing or unreadable.
     */
    @JvmStatic
    fun getWeekNumber(today: String, start: String?): Int {
        if (start.isNullOrBlank()) return 0
        // Read in UTC so that every day is 24 hours long.
        val format = dayFormat(TimeZone.getTimeZone("UTC"))
        val days = try {
            (format.parse(today)!!.time - format.parse(start.trim())!!.time) / 86_400_000L
        } catch (e: ParseException) {
            return 0
        }
        return (days.floorDiv(7L) + 1).toInt()
    }

    /** Opens MainActivity, e.g. from a widget tap. */
    @JvmStatic
    fun getPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    @JvmStatic
    fun containsString(array: Array<String>?, s: String): Boolean = array?.contains(s) == true

    /**
     * A box blur of [radius] pixels each way, run across then down on a copy of [bitmap]. The
     * input is recycled when [recycle] is true; a radius below 1 returns an unblurred copy.
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int, recycle: Boolean): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (recycle) bitmap.recycle()
        val w = result.width
        val h = result.height
        if (radius < 1 || w == 0 || h == 0) return result
        val pixels = IntArray(w * h)
        val turned = IntArray(w * h)
        result.getPixels(pixels, 0, w, 0, 0, w, h)
        blurRows(pixels, turned, w, h, radius)
        blurRows(turned, pixels, h, w, radius)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /**
     * Averages each pixel of a row with the [r] pixels on either side (edge pixels repeat) and
     * writes the rows of [src] (w by h) as the columns of [dst] (h by w), so a second call with
     * w and h swapped blurs the other direction and turns the image back.
     */
    private fun blurRows(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        val div = 2 * r + 1
        for (y in 0 until h) {
            val row = y * w
            var a = 0
            var red = 0
            var g = 0
            var b = 0
            for (i in -r..r) {
                val p = src[row + i.coerceIn(0, w - 1)]
                a += p ushr 24
                red += p shr 16 and 0xff
                g += p shr 8 and 0xff
                b += p and 0xff
            }
            for (x in 0 until w) {
                dst[x * h + y] = (a / div shl 24) or (red / div shl 16) or (g / div shl 8) or (b / div)
                val leaving = src[row + (x - r).coerceAtLeast(0)]
                val entering = src[row + (x + r + 1).coerceAtMost(w - 1)]
                a += (entering ushr 24) - (leaving ushr 24)
                red += (entering shr 16 and 0xff) - (leaving shr 16 and 0xff)
                g += (entering shr 8 and 0xff) - (leaving shr 8 and 0xff)
                b += (entering and 0xff) - (leaving and 0xff)
            }
        }
    }

    /**
     * "1-16", "1,3,5" or "1-8,10" to the week numbers as strings, in the order written. Parts
     * that are not a number or a range of numbers are left out.
     */
    @JvmStatic
    fun parseWeeks(text: String): Array<String> {
        val weeks = ArrayList<String>()
        for (part in text.split(',')) {
            val bounds = part.split('-').map { it.trim().toIntOrNull() }
            when {
                bounds.size == 1 && bounds[0] != null -> weeks.add(bounds[0].toString())
                bounds.size == 2 && bounds[0] != null && bounds[1] != null ->
                    for (week in bounds[0]!!..bounds[1]!!) weeks.add(week.toString())
            }
        }
        return weeks.toTypedArray()
    }

    /** "第1-2节" gives 1 up to "第11-12节" 6, as Utils.getSectionName names them; anything else 0. */
    @JvmStatic
    fun getSectionNumber(text: String): Int = (1..6).firstOrNull { Utils.getSectionName(it) == text } ?: 0

    /** "周一" gives 1 up to "周日" 7, as Utils.getDayOfWeek names them; anything else 0. */
    @JvmStatic
    fun getWeekdayNumber(text: String): Int = (1..7).firstOrNull { Utils.getDayOfWeek(it) == text } ?: 0

    /**
     * Each click runs [handler] at once on the main thread and hands it a main-thread scope that
     * the click listener keeps, so work started on that scope (anko's doAsync holds its receiver
     * weakly) can still reach uiThread after the handler returns.
     */
    @JvmStatic
    fun onClick(view: View, handler: suspend (CoroutineScope, View) -> Unit) {
        val scope = MainScope()
        view.setOnClickListener { v ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) { handler(scope, v) }
        }
    }

    private fun dayFormat(zone: TimeZone): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = zone
        format.isLenient = false
        return format
    }
}
