package app.schedule;

/**
 * Read by WeatherUpdater: the view model that receives the forecast.
 */
public final class WeatherHolder {
    public final ScheduleViewModel viewModel;

    public WeatherHolder(ScheduleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
