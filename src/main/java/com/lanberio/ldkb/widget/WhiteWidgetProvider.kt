/*
 * Fills the white widget's weekly grid: for each widget id, it sets the month label and title,
 * clears the 42 course cells, and writes each course running this week into the cell for its
 * section and weekday. Cells are found through a map from a two-digit key (section times ten plus
 * weekday) to a layout view id. That map is built from two parallel arrays whose order must match.
 * Schedule JSON comes from the "KEBIAO" preferences, and the week from AppUtils.getWeekNumber,
 * overridden by a non-blank "start" in "Options".
 */
package com.lanberio.ldkb.widget

import app.model.CourseEntry
import app.model.ScheduleData
import app.util.AppUtils

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.google.gson.Gson
import com.lanberio.ldkb.R

class WhiteWidgetProvider : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
    }

    override fun onEnabled(context: Context) {
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val N = appWidgetIds.size
        for (k in 0 until N) {
            val appWidgetId = appWidgetIds[k]

            //构建组件对象
            val views = RemoteViews(context.packageName, R.layout.widget_white)

            //确定星期几
            val mday = AppUtils.getDate(1)
            val mDateBean: List<Int> = AppUtils.parseDate(mday)
            var mDate = ""
            // Element 7 of the parsed date is the weekday number, 2 to 7 for Tuesday to Sunday,
            // with any other value treated as Monday.
            when (mDateBean[7] as Int) {
                2 -> mDate = "周二"
                3 -> mDate = "周三"
                4 -> mDate = "周四"
                5 -> mDate = "周五"
                6 -> mDate = "周六"
                7 -> mDate = "周日"
                else -> mDate = "周一"
            }
            //获取月份，修改组件布局月份
            val mmonth = mday.split("-")[1]
            val mm = mmonth.toInt().toString()
            views.setTextViewText(R.id.month, "${mm}月")

            //读课表
            val sharedPreferences = context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE)
            val mSimpleALLkbjson = sharedPreferences.getString("data", "")

            //生成ID数组，存储所有课表View ID
            val m1 = intArrayOf(
                R.id.kebiao_11,
                R.id.kebiao_12,
                R.id.kebiao_13,
                R.id.kebiao_14,
                R.id.kebiao_15,
                R.id.kebiao_16,
                R.id.kebiao_17,
                R.id.kebiao_21,
                R.id.kebiao_22,
                R.id.kebiao_23,
                R.id.kebiao_24,
                R.id.kebiao_25,
                R.id.kebiao_26,
                R.id.kebiao_27,
                R.id.kebiao_31,
                R.id.kebiao_32,
                R.id.kebiao_33,
                R.id.kebiao_34,
                R.id.kebiao_35,
                R.id.kebiao_36,
                R.id.kebiao_37,
                R.id.kebiao_41,
                R.id.kebiao_42,
                R.id.kebiao_43,
                R.id.kebiao_44,
                R.id.kebiao_45,
                R.id.kebiao_46,
                R.id.kebiao_47,
                R.id.kebiao_51,
                R.id.kebiao_52,
                R.id.kebiao_53,
                R.id.kebiao_54,
                R.id.kebiao_55,
                R.id.kebiao_56,
                R.id.kebiao_57,
                R.id.kebiao_61,
                R.id.kebiao_62,
                R.id.kebiao_63,
                R.id.kebiao_64,
                R.id.kebiao_65,
                R.id.kebiao_66,
                R.id.kebiao_67
            )

            // 生成上面布局文件对应ID数组的下标对应id数组，用两个映射存储以方便调用
            val m2 = intArrayOf(
                11, 12, 13, 14, 15, 16, 17,
                21, 22, 23, 24, 25, 26, 27,
                31, 32, 33, 34, 35, 36, 37,
                41, 42, 43, 44, 45, 46, 47,
                51, 52, 53, 54, 55, 56, 57,
                61, 62, 63, 64, 65, 66, 67
            )
            // Every cell starts empty, so a cell shows text only when a course of this week is
            // placed in it.
            for (cell in m1) views.setTextViewText(cell, "")
            val map = HashMap<Int, Int>()
            //迭代遍历创建映射
            for (t in m2.indices) {
                // m1 and m2 are parallel: m2[t] is the key for view m1[t], so key 34 maps to
                // kebiao_34. Adding or moving a cell means editing both arrays at the same
                // position.
                map[m2[t]] = m1[t]
            }

            //判断是否有数据，构建标题
            var appWidgetText = mday + "  " + "第" + "0" + "周" + "  " + mDate
            // Without schedule data, the title keeps week 0 and the grid stays blank.
            if (mSimpleALLkbjson != null && !mSimpleALLkbjson.isBlank()) {
                //有数据进入此段代码
                val Allkebiao: ScheduleData =
                    Gson().fromJson(mSimpleALLkbjson, ScheduleData::class.java)
                //重新计算第几周
                val dateinfo = Allkebiao.dateinfo
                var Updateweekth = AppUtils.getWeekNumber(mday, dateinfo)

                //检测SharedPreferences中是否被手动修改
                val pref = context.getSharedPreferences("Options", 0)
                val sp_start = pref.getString("start", "")
                if (sp_start != null && !sp_start.isBlank()) {
                    //已被修改
                    Updateweekth = AppUtils.getWeekNumber(mday, sp_start)
                }
                //生成标题
                appWidgetText = mday + "  " + "第" + Updateweekth + "周" + "  " + mDate
                //遍历所有课程，添加到对应ID View上
                for (j in 1..7) {
                    //获取当前星期需要操作的课表数组
                    var jj: Array<CourseEntry>? = null
                    // j runs from Monday (1) to Sunday (7), the same numbering as the weekday
                    // above and the ones digit of each cell key.
                    when (j) {
                        2 -> jj = Allkebiao.Tuesday
                        3 -> jj = Allkebiao.Wednesday
                        4 -> jj = Allkebiao.Thursday
                        5 -> jj = Allkebiao.Friday
                        6 -> jj = Allkebiao.Saturday
                        7 -> jj = Allkebiao.Sunday
                        else -> jj = Allkebiao.Monday
                    }
                    // A day with no course array is skipped, and its cells stay empty.
                    if (jj == null) continue

                    //遍历该数组，每个元素单独处理
                    for (i in jj) {
                        // Section 3 on Wednesday (j = 3) gives key 33. A section outside 1 to 6
                        // yields a key absent from the map, so the course is not drawn.
                        val resultID = i.section!!.toInt() * 10 + j //计算ID映射

                        //获取该课表支持的周数数组、当前周数
                        val scweek: Array<String>? = i.week_array
                        val nowweek = Updateweekth.toString()
                        // 判断本周是否在该课程的上课周数内
                        var inThisWeek = false
                        // Week membership is an exact string match against week_array, so week 5
                        // matches "5" but not "05". A null week_array hides the course.
                        if (scweek != null && nowweek != "") {
                            for (week in scweek) {
                                if (week == nowweek) {
                                    inThisWeek = true
                                    break
                                }
                            }
                        }
                        if (inThisWeek) {
                            //存在
                            val t = map[resultID]
                            // When two courses of this week share a key, the later one in the
                            // array overwrites the earlier cell text. Each cell shows name and
                            // room joined by @.
                            t?.let {
                                views.setTextViewText(
                                    it,
                                    "${i.course_name}@${i.class_room}"
                                )  //增加视图
                            }
                        }
                    }
                }
            }

            //修改标题、更新布局View
            views.setTextViewText(R.id.thisweekbar, appWidgetText)
            // Tapping the all_line view fires the intent from AppUtils.getPendingIntent, and the
            // finished views then replace the widget's content.
            views.setOnClickPendingIntent(R.id.all_line, AppUtils.getPendingIntent(context))

            //通知组件管理器完整视图
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
