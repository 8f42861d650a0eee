/*
 * Exercises helper classes one at a time under Robolectric, outside any screen. Each test builds
 * its input by hand and asserts on return values, recorded callbacks or thrown exceptions. Kotlin
 * objects and lambdas are called from Java through their INSTANCE fields and invoke methods, and
 * an int passed first to several constructors selects which behaviour the object has. The shared
 * results list collects permission outcomes from every request in the last test, so what it holds
 * depends on the order of those requests.
 */
package com.lanberio.ldkb;

import static app.net.decoder.ContentDecoderKt.decodeAll;
import static app.net.decoder.ContentDecoderKt.unsupportedHandler;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.manager.GridLayoutProvider;
import app.layout.manager.LinearLayoutProvider;
import app.permission.PermissionFragment;
import app.permission.PermissionRequestChain;
import app.schedule.ByteResultHandler;
import app.schedule.PermissionProceedAction;
import app.schedule.StoragePermissionDialog;
import app.schedule.StreamResultHandler;
import app.ui.listener.PositionClickListener;
import app.util.StringUtils;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AddHeaderAction;
import unnamed.DialogButtonListener;
import unnamed.RequestErrorMessage;

/** The helpers that code calls, not a screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Mixes multi-byte UTF-8 characters with ASCII, so a compress-and-decode round trip must
     * return every byte unchanged, not just plain letters.
     */
    private static final byte[] TEXT = "课表 schedule".getBytes(UTF_8);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the result callbacks in request and in the empty chain. JUnit creates a new
     * instance for each test, so the list starts empty in every test.
     */
    private final List<Boolean> results = new ArrayList<>();

    /**
     * Wraps a cause in a FuelError tied to an error Response for a local URL that is never opened.
     * The throws clause covers the URL constructor, whose MalformedURLException is an IOException.
     */
    private static FuelError fuelError(Exception cause) throws IOException {
        return FuelError.Companion.wrap(cause, Response.Companion.error(new URL("http://localhost/")));
    }

    /** Each listed encoding is decoded in list order; blank, identity and chunked pass the stream on. */
    @Test
    public void contentDecoderDecodesEachEncodingInListOrder() throws Exception {
        // Deflate writes into gzip, so gzip is the outer layer of the bytes and deflate the inner
        // one. Closing the resources finishes the deflate stream first and then the gzip stream.
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(raw);
             DeflaterOutputStream deflate = new DeflaterOutputStream(gzip)) {
            deflate.write(TEXT);
        }
        InputStream in = new ByteArrayInputStream(raw.toByteArray());
        // The list is decoded in order: " gzip" removes the outer layer, the blank, identity and
        // chunked entries pass the stream on, and "deflate " removes the inner layer. The spaces
        // around names do not stop them from being matched.
        assertArrayEquals(TEXT, decodeAll(in, Arrays.asList(" gzip", "identity", "", "chunked", "deflate "), unsupportedHandler).readAllBytes());
        // An empty list hands back the very same stream object, with no wrapper around it.
        assertSame(in, decodeAll(in, Collections.emptyList(), unsupportedHandler));

        // The default handler refuses br with an UnsupportedOperationException whose message
        // begins with the encoding's name.
        UnsupportedOperationException unknown = assertThrows(UnsupportedOperationException.class,
                () -> decodeAll(in, Arrays.asList("br", "gzip"), unsupportedHandler));
        assertTrue(unknown.getMessage().startsWith("Decoding br is not supported"));
        List<String> handed = new ArrayList<>();
        InputStream replaced = new ByteArrayInputStream(TEXT);
        // A custom handler gets the encoding exactly as listed, spaces included, and decodeAll
        // returns whatever stream the handler gives back.
        assertSame(replaced, decodeAll(in, Collections.singletonList(" br "), (stream, encoding) -> {
            handed.add(encoding);
            return replaced;
        }));
        // Shows that the handler ran exactly once, for the only entry in the list.
        assertEquals(Collections.singletonList(" br "), handed);
    }

    /** 0 sets a request header, 1 adds a value to it; a null value or another kind is refused. */
    @Test
    public void addHeaderActionSetsOrAdds() throws Exception {
        // openConnection does not connect, so request headers can be set and read back without any
        // server.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost/").openConnection();
        new AddHeaderAction(0, connection).invoke("Accept", "text/plain");
        new AddHeaderAction(0, connection).invoke("Accept", "application/json");
        new AddHeaderAction(1, connection).invoke("Accept", "*/*");
        // The values are sorted before comparing because the test does not depend on the order in
        // which they are stored.
        List<String> values = new ArrayList<>(connection.getRequestProperties().get("Accept"));
        Collections.sort(values);
        assertEquals(Arrays.asList("*/*", "application/json"), values);
        // A null value is refused with IllegalArgumentException, and kind 2 is refused with
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new AddHeaderAction(0, connection).invoke("Accept", null));
        assertThrows(NullPointerException.class, () -> new AddHeaderAction(2, connection).invoke("Accept", "*/*"));
    }

    /**
     * Kinds 0 and 2 give the same "execution error" text, with the throwable's string after a
     * newline, carriage return and tab. Kind 1 gives "on failure (interrupted=…)": true for a
     * FuelError caused by InterruptedException, and the throwable's own string when the argument
     * is a plain IOException.
     */
    @Test
    public void requestErrorMessageTexts() throws Exception {
        IOException io = new IOException("refused");
        FuelError interrupted = fuelError(new InterruptedException());
        assertEquals("[RequestTask] execution error\n\r\tjava.io.IOException: refused", new RequestErrorMessage(0, io).invoke());
        assertEquals(new RequestErrorMessage(0, io).invoke(), new RequestErrorMessage(2, io).invoke());
        assertEquals("[RequestTask] on failure (interrupted=true)", new RequestErrorMessage(1, interrupted).invoke());
        assertEquals("[RequestTask] on failure (interrupted=java.io.IOException: refused)", new RequestErrorMessage(1, io).invoke());
    }

    /** Bytes and a FuelError are taken; any other value is refused by the cast. */
    @Test
    public void resultHandlersTakeBytesOrFuelErrors() throws Exception {
        // The raw Result type lets a single handler list take successes and failures with any
        // value type.
        Result error = Result.Companion.error(fuelError(new IOException()));
        for (kotlin.jvm.functions.Function1<Result, Unit> handler
                : Arrays.<kotlin.jvm.functions.Function1<Result, Unit>>asList(ByteResultHandler.INSTANCE, StreamResultHandler.INSTANCE)) {
            // Both handlers return Unit for a byte-array success and for a FuelError failure. A
            // String success or an error that is not a FuelError fails its cast with
            // ClassCastException.
            assertSame(Unit.INSTANCE, handler.invoke(Result.Companion.success(TEXT)));
            assertSame(Unit.INSTANCE, handler.invoke(error));
            assertThrows(ClassCastException.class, () -> handler.invoke(Result.Companion.success("text")));
            assertThrows(ClassCastException.class, () -> handler.invoke(Result.Companion.error(new IOException())));
        }
    }

    @Test
    public void stringUtilsArithmeticAndAppends() {
        // The expected results are exact whole numbers, so a delta of zero is used.
        assertEquals(25f, StringUtils.scaleAndShift(10, 2, 3, 1), 0f);
        assertEquals(25d, StringUtils.multiplyAdd(2, 3, 4, 1), 0d);
        StringBuilder sb = StringUtils.newBuilder("week=");
        // appendNumber writes 3.9 as 3, cutting off the fraction instead of rounding, and returns
        // the builder's whole text.
        assertEquals("week=3", StringUtils.appendNumber(3.9, sb));
        // appendPair writes into the same builder, so sb itself holds the combined text
        // afterwards.
        assertEquals("week=3, day=5", StringUtils.appendPair(sb, ", day=", "5"));
        assertEquals("week=3, day=5", sb.toString());
        // A null uri is written as the text "null", as in Java string concatenation.
        assertEquals("uri=null", StringUtils.concatUri("uri=", null));
        assertEquals("a1", StringUtils.concatInt("a", 1));
    }

    /** Mask bits replace arguments with defaults; the first flag picks the orientation; item views click with their position. */
    @Test
    public void layoutProvidersAndItemClicks() {
        // Mask 0 keeps every argument. The false first flag gives HORIZONTAL, 7 is the span count
        // and true sets stackFromEnd.
        GridLayoutProvider kept = new GridLayoutProvider(false, 7, true, 0);
        GridLayoutManager grid = (GridLayoutManager) kept.createLayoutManager(context);
        assertEquals(RecyclerView.HORIZONTAL, grid.getOrientation());
        assertEquals(7, grid.getSpanCount());
        assertTrue(kept.stackFromEnd);
        // Mask 6 (binary 110) swaps the span count and stackFromEnd for their defaults: the span
        // becomes 3 and stackFromEnd becomes false, while the flag of false still applies.
        GridLayoutProvider mask6 = new GridLayoutProvider(false, 7, true, 6);
        assertFalse(mask6.reverseLayout);
        assertEquals(3, ((GridLayoutManager) mask6.createLayoutManager(context)).getSpanCount());
        assertFalse(mask6.stackFromEnd);
        // Mask 1 swaps only the first flag for its default, which makes the orientation VERTICAL.
        assertEquals(RecyclerView.VERTICAL, ((GridLayoutManager) new GridLayoutProvider(false, 7, true, 1).createLayoutManager(context)).getOrientation());

        LinearLayoutProvider linear = new LinearLayoutProvider(false, true, 0);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) linear.createLayoutManager(context)).getOrientation());
        assertTrue(linear.stackFromEnd);
        // Mask 3 (binary 11) swaps both arguments for their defaults, which gives VERTICAL and
        // stackFromEnd false.
        LinearLayoutProvider defaults = new LinearLayoutProvider(false, true, 3);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) defaults.createLayoutManager(context)).getOrientation());
        assertFalse(defaults.stackFromEnd);

        List<String> clicks = new ArrayList<>();
        // Records each click as "position:viewId", so the list shows which listener fired and on
        // which view.
        PositionClickListener.PositionCallback callback = (pos, v) -> clicks.add(pos + ":" + v.getId());
        View cell = LayoutInflater.from(context).inflate(kept.getLayoutId(), null);
        View row = LayoutInflater.from(context).inflate(linear.getLayoutId(), null);
        cell.setOnClickListener(new PositionClickListener(callback, 4));
        row.setOnClickListener(new PositionClickListener(callback, 0));
        // The row is clicked before the cell, so the expected order is position 0 on linear_text
        // and then position 4 on grid_text.
        row.performClick();
        cell.performClick();
        assertTrue(cell instanceof TextView && row instanceof TextView);
        assertEquals(Arrays.asList("0:" + R.id.linear_text, "4:" + R.id.grid_text), clicks);
    }

    /**
     * Asks for camera and storage through PermissionFragment and records the single boolean it
     * reports. Idling then lets the fragment transaction and the queued callbacks run before the
     * caller asserts.
     */
    private void request(AppCompatActivity activity, kotlin.jvm.functions.Function2<String, PermissionRequestChain, Boolean> rationale) {
        PermissionFragment.request(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, rationale, ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        TestApp.idle();
    }

    /** A proceeding rationale goes on to the system; the storage dialog's buttons refuse or go on. */
    @Test
    public void permissionChainWithProceedActionAndStorageDialog() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : both) {
            // Rationale is turned on for both permissions, so the chain calls the rationale action
            // before it asks the system.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // PermissionProceedAction continues at once, so a single system request covers both
        // permissions.
        request(activity, PermissionProceedAction.INSTANCE);
        var asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(both), Arrays.asList(asked.requestedPermissions));
        // Granting both permissions makes the chain report true exactly once.
        activity.onRequestPermissionsResult(asked.requestCode, both,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestApp.idle();
        assertEquals(Collections.singletonList(true), results);

        request(activity, new StoragePermissionDialog(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("应用需要此权限：访问手机内存"));
        // The negative button refuses: false is recorded and no new system request is made, so the
        // last request is still the earlier one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(Arrays.asList(true, false), results);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        request(activity, new StoragePermissionDialog(activity));
        // With rationale on for both permissions, the dialog appears once for each, and the
        // positive button must be pressed twice before a new system request is made.
        for (String permission : both) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
        }
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        // A chain with an empty iterator and a null third argument, needed only as the target of
        // the two refusal checks below.
        PermissionRequestChain chain = new PermissionRequestChain(Collections.emptyIterator(), new PermissionFragment(), null, ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        // Kind 2 of DialogButtonListener throws NullPointerException as soon as it is clicked.
        assertThrows(NullPointerException.class, () -> new DialogButtonListener(2, chain).onClick(null, 0));
        // A null iterator is refused with IllegalArgumentException when the chain is built.
        assertThrows(IllegalArgumentException.class, () -> new PermissionRequestChain(null, new PermissionFragment(), null, chain.resultHandler));
    }
}
