/*
 * Builds the today widget: for each widget id, it reads the stored schedule JSON from the "KEBIAO"
 * preferences and works out the weekday and teaching week. It keeps only the courses for today
 * that run in that week, then writes a title line and a course list into the widget_today layout.
 * The week comes from AppUtils.getWeekNumber on the schedule's dateinfo, unless a non-blank
 * "start" in the "Options" preferences overrides it. Matching courses are first collected as
 * WidgetData and only turned into text once the title is complete.
 */
package com.lanberio.ldkb.widget

import app.model.CourseEntry
import app.model.ScheduleData
import app.model.WidgetData
import app.util.AppUtils

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.google.gson.Gson
import com.lanberio.ldkb.R

class TodayWidgetProvider : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
    }

    override fun onEnabled(context: Context) {
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id is rebuilt from scratch, and Kcinfo and the counters are created inside the
        // loop, so one widget's courses never carry over to the next.
        val N = appWidgetIds.size
        for (k in 0 until N) {
            val appWidgetId = appWidgetIds[k]
            val Kcinfo: ArrayList<WidgetData> = ArrayList<WidgetData>()

            //获取日期
            val todatday = AppUtils.getDate(1)
            val DateBean: List<Int> = AppUtils.parseDate(todatday)
            var todayinfo_panduan = ""
            // Element 7 of the parsed date is read as a weekday number: 2 to 7 give Tuesday to
            // Sunday, and any other value falls back to Monday.
            when (DateBean[7] as Int) {
                2 -> todayinfo_panduan = "周二"
                3 -> todayinfo_panduan = "周三"
                4 -> todayinfo_panduan = "周四"
                5 -> todayinfo_panduan = "周五"
                6 -> todayinfo_panduan = "周六"
                7 -> todayinfo_panduan = "周日"
                else -> todayinfo_panduan = "周一"
            }
            var todayinfo = todatday + "  " + "第" + "0" + "周" + "  " + todayinfo_panduan

            //判断课表数据
            val sharedPreferences = context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE)
            val mSimpleALLkbjson = sharedPreferences.getString("data", "")
            var completedInfo = ""
            var completedinfo2 = 0
            // With null or empty schedule data, the title becomes the not-imported notice and the
            // count stays 0, so the final title ends with 共0大节课.
            if (mSimpleALLkbjson == null || mSimpleALLkbjson == "") {
                todayinfo = "暂未导入课表"
            } else {
                //课表数据不为空
                val Allkebiao: ScheduleData =
                    Gson().fromJson(mSimpleALLkbjson, ScheduleData::class.java)
                val dateinfo = Allkebiao.dateinfo

                //实时计算的第几周
                var Updateweekth = AppUtils.getWeekNumber(todatday, dateinfo)

                //检测SharedPreferences中是否被手动修改
                val pref = context.getSharedPreferences("Options", 0)
                val sp_start = pref.getString("start", "")
                // A non-blank manual start date wins over the schedule's own dateinfo when
                // counting the week.
                if (sp_start != null && !sp_start.isBlank()) {
                    //已被修改
                    Updateweekth = AppUtils.getWeekNumber(todatday, sp_start)
                }

                todayinfo = todatday + "  " + "第" + Updateweekth + "周" + "  " + todayinfo_panduan
                var todaykc: Array<CourseEntry>? = null
                //获得今日课程数组
                when (DateBean[7] as Int) {
                    2 -> todaykc = Allkebiao.Tuesday
                    3 -> todaykc = Allkebiao.Wednesday
                    4 -> todaykc = Allkebiao.Thursday
                    5 -> todaykc = Allkebiao.Friday
                    6 -> todaykc = Allkebiao.Saturday
                    7 -> todaykc = Allkebiao.Sunday
                    else -> todaykc = Allkebiao.Monday
                }

                //判断今日是否有课
                if (todaykc == null || todaykc.size == 0) {
                    //今日无课
                    todayinfo = "今日无课"
                    // Replacing todayinfo here drops the date and week from the title, and the
                    // suffix added later still reports 0 periods.
                    completedinfo2 = 0
                } else {
                    for (mtodaykc in todaykc!!) {
                        //从这开始计算！！！
                        val mweeks: Array<String>? = mtodaykc.week_array
                        val thisWeek = Updateweekth.toString()
                        // 判断本周是否在该课程的上课周数内
                        var inThisWeek = false
                        // Membership is an exact string match of the week number against
                        // week_array, so week 5 matches "5" but not "05". A null week_array means
                        // the course is never listed.
                        if (mweeks != null && thisWeek != "") {
                            for (week in mweeks) {
                                if (week == thisWeek) {
                                    inThisWeek = true
                                    break
                                }
                            }
                        }
                        if (inThisWeek) {
                            //存在
                            val mwidgetData = WidgetData(
                                mtodaykc.course_name,
                                mtodaykc.class_room,
                                mtodaykc.section?.toInt(),
                                mtodaykc.teacher
                            )
                            // Only courses running this week are kept and counted. The count feeds
                            // the title, and Kcinfo feeds the course text.
                            Kcinfo.add(mwidgetData)
                            completedinfo2++
                        }
                    }
                }
            }
            //把共计课程加入title
            todayinfo = "$todayinfo  共${completedinfo2}大节课"

            // Each kept course becomes the period with its clock times and the name, then room and
            // teacher, then a blank line. For example, section 3 prints 第5-6节(14:00~15:40), and a
            // null or out-of-range section prints 错误. Order follows the stored array and is not
            // sorted by section.
            for (mkcinfo in Kcinfo) {
                completedInfo = (completedInfo
                        + "第" + (when (mkcinfo.section) {
                    1 -> "1-2节(08:00~09:40)"
                    2 -> "3-4节(09:55~11:35)"
                    3 -> "5-6节(14:00~15:40)"
                    4 -> "7-8节(15:55~17:35)"
                    5 -> "9-10节(19:00~20:40)"
                    6 -> "11-12节(20:55~22:35)"
                    else -> "错误"
                })
                        + ":" + "${mkcinfo.name}\n"
                        + mkcinfo.room
                        + "   ${mkcinfo.teacher}"
                        + "\n" + "\n")
            }
            val appWidgetText = todayinfo
            val appWidgetCourse = completedInfo

            //构建组件对象
            val views = RemoteViews(context.packageName, R.layout.widget_today)

            //修改标题、课程并更新布局View
            views.setTextViewText(R.id.appwidget_text, appWidgetText)
            views.setTextViewText(R.id.appwidget_course, appWidgetCourse)
            views.setOnClickPendingIntent(R.id.all_line, AppUtils.getPendingIntent(context))

            //通知组件管理器完整视图
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
