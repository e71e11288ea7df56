/*
 * Runs one image save off the main thread. run calls save, maps success to "saved" and any
 * Exception to "failed", and posts result.success through the activity's runOnUiThread, so every
 * answer arrives on the main thread. On API 29 and later, save inserts a MediaStore image row
 * under Pictures and writes through the ContentResolver. On earlier versions it writes a file into
 * the public Pictures folder. As a Thread, the task can be started only once.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes as an image to shared storage and answers "saved", or "failed", on the main
 * thread.
 */
public final class SaveImageTask extends Thread {
    public final ImageSaveState state;
    public final byte[] bytes;
    public final String name;
    public final String mime;
    public final CallResult result;

    public SaveImageTask(ImageSaveState state, byte[] bytes, String name, String mime, CallResult result) {
        this.state = state;
        this.bytes = bytes;
        this.name = name;
        this.mime = mime;
        this.result = result;
    }

    @Override
    public final void run() {
        String answer;
        // Catching Exception covers the IOExceptions thrown by save and runtime failures such as a
        // null mime or null bytes, so each of these still produces an answer.
        try {
            save();
            answer = "saved";
        } catch (Exception e) {
            answer = "failed";
        }
        // The lambda needs an effectively final variable, and answer is assigned in two branches,
        // so the answer is copied into reply first.
        String reply = answer;
        this.state.activity.runOnUiThread(() -> this.result.success(reply));
    }

    // MediaStore from API 29; below it the public Pictures folder
    private void save() throws IOException {
        OutputStream stream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, this.mime);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = this.state.activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when no row could be made, and openOutputStream can return null.
            // Both cases become the IOException below, so the caller gets "failed".
            stream = uri == null ? null : resolver.openOutputStream(uri);
            if (stream == null) {
                throw new IOException("No MediaStore entry for " + this.name);
            }
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The boolean from mkdirs is ignored. If the folder cannot be made, the
            // FileOutputStream below throws instead.
            folder.mkdirs();
            // The extension is the mime subtype, so "cat" with "image/png" gives "cat.png". If the
            // mime has no slash, indexOf returns -1 and the whole mime string is used.
            stream = new FileOutputStream(new File(folder, this.name + "." + this.mime.substring(this.mime.indexOf('/') + 1)));
        }
        // try-with-resources closes the stream even if the write throws, and the exception still
        // reaches run.
        try (OutputStream output = stream) {
            output.write(this.bytes);
        }
    }
}
