/*
 * Holds basic info, a list of daily forecasts and a status string as public fields. equals
 * compares all three, while hashCode reads only daily_forecast and status.
 */
package app.model;

import app.util.StringUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Weather {
    public WeatherBasic basic;
    public List<WeatherForecast> daily_forecast;
    public String status;

    @Override
    public int hashCode() {
        // The list hash is multiplied by 961 (31 twice) before the status hash is added. Leaving
        // basic out still keeps equal objects hashing alike.
        return (daily_forecast != null ? daily_forecast.hashCode() : 0) * 31 * 31 + (status != null ? status.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof Weather && Intrinsics.areEqual(basic, ((Weather) o).basic) && Intrinsics.areEqual(daily_forecast, ((Weather) o).daily_forecast) && Intrinsics.areEqual(status, ((Weather) o).status));
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(new StringBuilder()
            .append("weather(basic=").append((Object) null)
            .append(", daily_forecast=").append(daily_forecast)
            .append(", update=").append((Object) null)
            .append(", status="), status, ")");
    }
}
