/*
 * Wraps the list of Weather entries held in HeWeather6, exposed through a getter as well as
 * directly. equals, hashCode and toString all delegate to that list, and a null list hashes to 0.
 */
package app.model;

import app.util.StringUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherResponse {
    public List<Weather> HeWeather6;

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof WeatherResponse && Intrinsics.areEqual(HeWeather6, ((WeatherResponse) o).HeWeather6));
    }

    public final List<Weather> getHeWeather6() { return HeWeather6; }

    @Override
    public int hashCode() {
        return HeWeather6 != null ? HeWeather6.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("heweather(HeWeather6=")
            .append(HeWeather6)
            .append(")").toString();
    }
}
