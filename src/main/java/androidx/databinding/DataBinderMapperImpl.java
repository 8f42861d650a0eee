package androidx.databinding;

/**
 * The mapper a databinding build generates for the app: it hands each layout to the app's own
 * ViewBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.schedule.ViewBinderMapper());
    }
}
