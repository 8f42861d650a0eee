/*
 * Copies one weather forecast and an icon into the view model's values for display. The icon goes
 * to BgAlt, and the forecast fields become strings with unit suffixes such as ℃, mm, % and hpa.
 * The date is also reformatted and the day and night conditions are combined into one text.
 */
package app.schedule;

import android.graphics.drawable.Drawable;

import app.model.WeatherForecast;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class WeatherUpdater extends Lambda<Unit> implements Function1<ScheduleViewModel, Unit> {
    public final WeatherHolder owner;
    public final Ref.ObjectRef<Drawable> iconRef;
    public final Ref.ObjectRef<WeatherForecast> weatherRef;

    @Override
    public Unit invoke(ScheduleViewModel it) {
        owner.viewModel.getBgAlt().setValue(iconRef.element);
        // For example, tmp_min 12 and tmp_max 20 give "12℃/20℃".
        owner.viewModel.getTime().setValue(weatherRef.element.tmp_min + "℃/" + weatherRef.element.tmp_max + "℃");
        owner.viewModel.getLabel().setValue("UV " + weatherRef.element.uv_index);
        owner.viewModel.getDetail().setValue(weatherRef.element.pcpn + "mm");
        owner.viewModel.getStatus().setValue(weatherRef.element.hum + "%");
        owner.viewModel.getSummary().setValue(weatherRef.element.wind_dir);
        owner.viewModel.getExtra().setValue(weatherRef.element.pres + "hpa");
        // date must have three dash-separated parts, with integer second and third parts. parseInt
        // drops leading zeros, so a month part "03" shows as 3. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = weatherRef.element.date.split("-", -1);
        owner.viewModel.getDateText().setValue(parts[0] + "年" + Integer.parseInt(parts[1]) + "月"
                + Integer.parseInt(parts[2]) + "日");
        WeatherForecast weather = weatherRef.element;
        // Equal day and night conditions are shown once. Otherwise the two are joined by a
        // connecting character, so day A and night B show as A, that character, then B.
        if (Objects.equals(weather.cond_txt_d, weather.getCond_txt_n())) {
            owner.viewModel.getText2().setValue(weatherRef.element.cond_txt_d);
        } else {
            owner.viewModel.getText2().setValue(weatherRef.element.cond_txt_d + "转" + weatherRef.element.getCond_txt_n());
        }
        return Unit.INSTANCE;
    }

    public WeatherUpdater(WeatherHolder owner, Ref.ObjectRef<Drawable> iconRef,
                          Ref.ObjectRef<WeatherForecast> weatherRef) {
        super(1);
        this.owner = owner;
        this.iconRef = iconRef;
        this.weatherRef = weatherRef;
    }
}
