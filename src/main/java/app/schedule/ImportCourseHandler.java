/*
 * Imports a schedule from JSON text. Text containing "classname" syncs the time, is parsed with
 * Gson into ScheduleData, is shown through the view model, is saved to the preferences named by
 * the view model, and posts a success feedback. Any other text posts an error feedback.
 */
package app.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ScheduleData;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImportCourseHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ImportHolder holder;
    public final String json;

    @Override
    public Unit invoke(Object it) {
        // This is a plain substring test, so any text that contains "classname" anywhere, even
        // inside a value, takes this branch and is parsed.
        if (json.contains("classname")) {
            holder.owner.viewModel.syncTime(holder.owner.context);
            ScheduleData km = new Gson().fromJson(json, ScheduleData.class);
            holder.owner.viewModel.showCourse(json, km);
            // keep the imported schedule under the current preferences name
            SharedPreferences.Editor editor = holder.owner.context
                    .getSharedPreferences((String) holder.owner.viewModel.getPrefsName().getValue(), Context.MODE_PRIVATE)
                    .edit();
            // Three keys are written: data holds the raw JSON, name holds the parsed classname and
            // date holds dateinfo. apply() saves them asynchronously.
            editor.putString("data", json);
            editor.putString("name", km.classname);
            editor.putString("date", km.dateinfo);
            editor.apply();
            holder.owner.viewModel.postFeedback("导入成功！", "success");
        } else {
            holder.owner.viewModel.postFeedback("导入失败！", "error");
        }
        return Unit.INSTANCE;
    }

    public ImportCourseHandler(ImportHolder holder, String json) {
        super(1);
        this.holder = holder;
        this.json = json;
    }
}
