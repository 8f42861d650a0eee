/*
 * On an Anko background context, downloads a teacher's timetable as JSON, decodes it as UTF-8, and
 * then passes the text to TimetableImportHandler on the UI thread, which decides whether it can be
 * imported. Network and URL errors are rethrown unchecked.
 */
package app.schedule;

import app.util.AppUtils;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class TeacherTimetableFetcher extends Lambda 
            implements Function1
{
    /**
     * Provides the context and view model that the follow-up handler reaches through
     * parent.validator.
     */
    public final CourseNameValidator validator;
    public final String teacherId;
    public TeacherTimetableFetcher(CourseNameValidator validatorObj,
                            String id)
    {
        super(1);
        validator = validatorObj;
        teacherId = id;
    }
    @Override public Object invoke(Object obj)
    {
        try
        {
            AnkoAsyncContext receiver = (AnkoAsyncContext)obj;
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // Holds the response text so the UI-thread handler can read what this thread
            // downloaded.
            Ref.ObjectRef response = new Ref.ObjectRef();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://timetable.example/teacher/");
            // The id is appended without URL encoding. For example, id "42" gives
            // ".../teacher/42.json", and a null id gives ".../teacher/null.json".
            urlBuilder.append(teacherId);
            urlBuilder.append(".json");
            URL url = new URL(AppUtils.url(urlBuilder.toString()));
            Charset charset = Charsets.UTF_8;
            // Blocks until the whole response body is read into memory.
            byte[] bytes = TextStreamsKt.readBytes(url);
            response.element = new String(bytes, charset);
            AsyncKt.uiThread(receiver, new TimetableImportHandler(this, response));
            return Unit.INSTANCE;
        }
        catch (Throwable thrown)
        {
            // MalformedURLException and IOException escape here without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
