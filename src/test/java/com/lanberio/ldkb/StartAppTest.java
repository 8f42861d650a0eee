/*
 * Launches MainActivity on a stored timetable with the local server running, waits for the date
 * text and wallpaper icon the view model loads, then saves the rendered window and checks its
 * texts. NATIVE graphics mode makes draw write real pixels into the bitmap.
 */
package com.lanberio.ldkb;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.schedule.ScheduleViewModel;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity on a schedule stored from the server stand-in, with the "server" setting
 * pointed at it. Writes target/screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
public class StartAppTest {
    private final TestApp app = new TestApp();

    @Before
    public void start() throws Exception {
        // startServer, not startQuietly, so start-up dialogs may open; the checks below only test
        // that texts are present.
        app.startServer();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    @Test
    public void startsAndShowsTheStoredSchedule() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        MainActivity activity = app.launch();
        ScheduleViewModel viewModel = new ViewModelProvider(activity).get(ScheduleViewModel.class);
        // Both values arrive from background work, so the wait drains the main looper until each
        // is set.
        app.waitFor(() -> viewModel.getDateText().getValue() != null && viewModel.getIcon().getValue() != null);

        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view as laid out by setup() at 400×860 dp.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = TestApp.texts(screen);
        System.out.println("Screen texts:\n" + String.join("\n", texts));

        for (String course : app.todayCourses(TestApp.CLASS, 3)) {
            assertTrue(course, texts.contains(course));
        }
        assertTrue(texts.contains(viewModel.getDateText().getValue()));
        // At least one text holds '@', as the grid's name@room cells do.
        assertTrue(texts.stream().anyMatch(text -> text.contains("@")));
    }
}
