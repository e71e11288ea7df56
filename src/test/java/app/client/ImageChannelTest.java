/*
 * Robolectric tests for the app.client/image channel. saveImage must write bytes into MediaStore's
 * images and answer "saved" or "failed" on the main thread. A permission result must start or
 * refuse a save that is waiting. images reads back every row and the last row's bytes, so both the
 * metadata and the content are checked.
 */
package app.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FunctionBox;
import unnamed.ImageSaveState;
import unnamed.SaveImageTask;

@RunWith(RobolectricTestRunner.class)
public class ImageChannelTest {
    /**
     * A short fixed byte array used as image content; it is only ever compared byte for byte.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0, 'I', 'E', 'N', 'D'};
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // answered from the saving thread on the main thread
    static RecordingResult await(RecordingResult result) throws InterruptedException {
        // The save runs on its own thread, so this polls for up to 100 times 20 ms, about 2 s. It
        // idles the main looper each time so the runOnUiThread post executes.
        for (int i = 0; i < 100 && !result.answered; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if the answer was recorded on any thread other than the main one.
        assertSame(Looper.getMainLooper().getThread(), result.thread);
        return result;
    }

    RecordingResult save(Map<String, Object> arguments) throws InterruptedException {
        RecordingResult result = new RecordingResult();
        activity.messenger.call("app.client/image", "saveImage", arguments, result);
        return await(result);
    }

    // display name, mime type and relative path of each image, and the bytes of the last
    List<String> images(byte[][] lastContent) throws Exception {
        List<String> rows = new ArrayList<>();
        // The projection fixes the column indexes: 0 is _ID, 1 DISPLAY_NAME, 2 MIME_TYPE and 3
        // RELATIVE_PATH.
        try (Cursor cursor = activity.getContentResolver().query(IMAGES, new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            // query can return null, and the loop then ends with no rows.
            while (cursor != null && cursor.moveToNext()) {
                rows.add(cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
                try (InputStream stream = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(IMAGES, cursor.getLong(0)))) {
                    // Each row overwrites the slot, so after the loop the caller's one-slot array
                    // holds the last row's bytes.
                    lastContent[0] = stream.readAllBytes();
                }
            }
        }
        return rows;
    }

    @Test
    public void savesTheBytesToTheSharedPictures() throws Exception {
        // The name "cat" with "image/png" is expected to be stored as "cat.png" under Pictures,
        // with the bytes unchanged.
        assertEquals("saved", save(Map.of("bytes", PNG, "name", "cat", "mime", "image/png")).value);
        byte[][] content = new byte[1][];
        assertEquals(List.of("cat.png image/png Pictures"), images(content));
        assertArrayEquals(PNG, content[0]);
        // With only bytes given, the second row is expected to read image.jpg with image/jpeg, and
        // the first row stays as it was.
        assertEquals("saved", save(Map.of("bytes", PNG)).value);
        assertEquals(List.of("cat.png image/png Pictures", "image.jpg image/jpeg Pictures"), images(content));
    }

    @Test
    public void failsWithoutBytesOrWhereTheWriteFails() throws Exception {
        // An empty byte array and a missing bytes entry both answer "failed", and neither leaves a
        // row behind.
        assertEquals("failed", save(Map.of("bytes", new byte[0])).value);
        assertEquals("failed", save(Map.of("name", "cat")).value);
        assertEquals(List.of(), images(new byte[1][]));
        // A non-image mime type also answers "failed".
        assertEquals("failed", save(Map.of("bytes", PNG, "mime", "text/plain")).value);
    }

    @Test
    public void thePermissionResultStartsOrRefusesTheWaitingSave() throws Exception {
        // Sets pendingTask and pendingCallback directly, as if a save were waiting for the storage
        // permission.
        ImageSaveState state = activity.imageSaveState;
        RecordingResult granted = new RecordingResult();
        state.pendingTask = new SaveImageTask(state, PNG, "dog", "image/png", granted);
        state.pendingCallback = new FunctionBox(10, granted);
        // A grant result of 0 (PERMISSION_GRANTED) must start the waiting task and clear
        // pendingTask; the answer then comes from the saving thread.
        activity.onRequestPermissionsResult(7301, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {0});
        assertNull(state.pendingTask);
        assertEquals("saved", await(granted).value);

        RecordingResult refused = new RecordingResult();
        state.pendingTask = new SaveImageTask(state, PNG, "dog", "image/png", refused);
        state.pendingCallback = new FunctionBox(10, refused);
        activity.onRequestPermissionsResult(7301, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {-1});
        // A result of -1 (PERMISSION_DENIED) is answered "denied" with no need to await it, and
        // pendingCallback is cleared.
        assertEquals("denied", refused.value);
        assertNull(state.pendingCallback);
    }
}
