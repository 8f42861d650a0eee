/*
 * Called with a dialog and the chosen file, it passes the file's path string to the view model's
 * loadScheduleFile together with the owner's activity.
 */
package app.schedule;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FileSelectedHandler extends Lambda<Unit> implements Function2<Object, File, Unit> {
    public final FileHolder owner;

    @Override
    public Unit invoke(Object dialog, File file) {
        String path = file.toString();
        owner.viewModel.loadScheduleFile(owner.activity, path);
        return Unit.INSTANCE;
    }

    public FileSelectedHandler(FileHolder owner, File file, Function1 block) {
        // super(2) gives the Lambda base the arity of the two-argument invoke.
        super(2);
        this.owner = owner;
    }
}
