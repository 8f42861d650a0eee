/*
 * Fills each home-screen widget with today's date, week number and a 6-by-7 grid of course cells,
 * read from a schedule saved as JSON in shared preferences. For each widget id, onUpdate builds
 * fresh RemoteViews and blanks all 42 cells. It then writes course name and room into the cells of
 * courses listed for the current week, sets a click intent and pushes the views.
 */
package com.lanberio.ldkb.widget

import app.util.AppUtils
import app.model.ScheduleData
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.google.gson.Gson
import com.lanberio.ldkb.R

/**
 * Implementation of App Widget functionality.
 */
class BlackWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 遍历所有小部件
        for (appWidgetId in appWidgetIds) {
            // A host applies the update onto the views it already shows, so every cell is set below.
            val views = RemoteViews(context.packageName, R.layout.widget_black)

            val dateStr = AppUtils.getDate(1)
            // The when below reads 2 as Tuesday through 7 as Sunday; any other value, including 1,
            // shows Monday.
            val dayOfWeekNum = AppUtils.parseDate(dateStr)[7]
            val weekday = when (dayOfWeekNum) {
                2 -> "周二"
                3 -> "周三"
                4 -> "周四"
                5 -> "周五"
                6 -> "周六"
                7 -> "周日"
                else -> "周一"
            }
            // The month is the second dash-separated field turned into an Int, so a field "09"
            // shows as "9月".
            views.setTextViewText(R.id.month, "${dateStr.split("-")[1].toInt()}月")
            val kebiaoJsonStr = context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE).getString("data", "")
            // Keys are section times ten plus day, so section 3 on Friday (day 5) maps to
            // kebiao_35; rows are sections 1 to 6, columns days 1 to 7.
            val kebiaoはViewMap = mapOf(*arrayOf(
                11 to R.id.kebiao_11, 12 to R.id.kebiao_12, 13 to R.id.kebiao_13, 14 to R.id.kebiao_14, 15 to R.id.kebiao_15, 16 to R.id.kebiao_16, 17 to R.id.kebiao_17,
                21 to R.id.kebiao_21, 22 to R.id.kebiao_22, 23 to R.id.kebiao_23, 24 to R.id.kebiao_24, 25 to R.id.kebiao_25, 26 to R.id.kebiao_26, 27 to R.id.kebiao_27,
                31 to R.id.kebiao_31, 32 to R.id.kebiao_32, 33 to R.id.kebiao_33, 34 to R.id.kebiao_34, 35 to R.id.kebiao_35, 36 to R.id.kebiao_36, 37 to R.id.kebiao_37,
                41 to R.id.kebiao_41, 42 to R.id.kebiao_42, 43 to R.id.kebiao_43, 44 to R.id.kebiao_44, 45 to R.id.kebiao_45, 46 to R.id.kebiao_46, 47 to R.id.kebiao_47,
                51 to R.id.kebiao_51, 52 to R.id.kebiao_52, 53 to R.id.kebiao_53, 54 to R.id.kebiao_54, 55 to R.id.kebiao_55, 56 to R.id.kebiao_56, 57 to R.id.kebiao_57,
                61 to R.id.kebiao_61, 62 to R.id.kebiao_62, 63 to R.id.kebiao_63, 64 to R.id.kebiao_64, 65 to R.id.kebiao_65, 66 to R.id.kebiao_66, 67 to R.id.kebiao_67))
            // Blanking first means a cell keeps no course text from an earlier update when it has
            // no course this week.
            for (cell in kebiaoはViewMap.values) views.setTextViewText(cell, "")
            var weekNum = 0
            var thisweekbarStr = "$dateStr  第0周  $weekday"
            // With no saved schedule, the bar shows week 0 and every course cell is empty.
            if (!kebiaoJsonStr.isNullOrBlank()){
                val kebiao = Gson().fromJson<ScheduleData>(kebiaoJsonStr, ScheduleData::class.java)
                weekNum = AppUtils.getWeekNumber(dateStr, kebiao.dateinfo)
                val spOP = context.getSharedPreferences("Options", Context.MODE_PRIVATE)
                val startDay=spOP.getString("start","")
                // A non-blank "start" value in the Options preferences replaces the week number
                // computed from the schedule's own date info.
                if (!startDay.isNullOrBlank()){
                    weekNum = AppUtils.getWeekNumber(dateStr, startDay)
                }
                thisweekbarStr = "$dateStr  第${weekNum}周  $weekday"
                // Day numbers match the column digit of the cell keys, with 1 as Monday.
                for (dayN in 1 .. 7){
                    val dayList = when(dayN){
                        2->kebiao.Tuesday
                        3->kebiao.Wednesday
                        4->kebiao.Thursday
                        5->kebiao.Friday
                        6->kebiao.Saturday
                        7->kebiao.Sunday
                        else->kebiao.Monday
                    }
                    if (dayList != null) {
                        for (course in dayList){
                            // A section outside 1 to 6 builds a key missing from the map, so cont
                            // is null and that course is skipped.
                            val cont = kebiaoはViewMap[course.section!!.toInt() * 10 + dayN]
                            // Weeks are stored as strings, so a course shows in week 3 only if its
                            // list contains "3". If two courses land in one cell, the later one in
                            // the list wins.
                            if (course.week_array?.contains(weekNum.toString()) == true && weekNum.toString() != "" && cont != null){
                                views.setTextViewText(cont, "${course.course_name}@${course.class_room}")
                            }
                        }
                    }
                }
            }
            views.setTextViewText(R.id.thisweekbar, "$thisweekbarStr")

            // A tap on the all_line view fires the intent AppUtils builds.
            views.setOnClickPendingIntent(R.id.all_line, AppUtils.getPendingIntent(context))
            // The host shows none of these settings until this call pushes the views for this
            // widget id.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context) {
        // 创建小部件时执行
    }

    override fun onDisabled(context: Context) {
        // 删除小部件时执行
    }
}
