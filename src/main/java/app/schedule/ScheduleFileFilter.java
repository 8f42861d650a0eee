package app.schedule;

import app.util.Utils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScheduleFileFilter extends Lambda implements Function1<File, Boolean> {
    public static final ScheduleFileFilter INSTANCE = new ScheduleFileFilter();

    @Override
    public Boolean invoke(File it) {
        // Accepts directories and files with an xls or json extension. Any name starting with a
        // dot is rejected, directories included.
        return ("xls".equals(Utils.getFileExtension(it))
                || "json".equals(Utils.getFileExtension(it)) || it.isDirectory())
                && it.getName().charAt(0) != '.';
    }

    public ScheduleFileFilter() {
        super(1);
    }
}
