/*
 * A file predicate shared through INSTANCE. It accepts directories and files with an xls or json
 * extension, but rejects any entry whose name starts with a dot. The extension match is
 * case-sensitive, so "A.XLS" is rejected.
 */
package app.schedule;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScheduleFileFilter extends Lambda<Boolean> implements Function1<File, Boolean> {
    public static final ScheduleFileFilter INSTANCE = new ScheduleFileFilter();

    @Override
    public Boolean invoke(File it) {
        return ("xls".equals(FilesKt.getExtension(it))
                || "json".equals(FilesKt.getExtension(it)) || it.isDirectory())
                && it.getName().charAt(0) != '.';
    }

    public ScheduleFileFilter() {
        super(1);
    }
}
