package brilazo.felicitacion.love;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * Writes the bitmap as PNG under name into the app's pictures folder on external storage.
     */
    public static Uri saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LoveGreetings");
        // The result of mkdirs is ignored, so an existing folder is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        // An existing file of that name is overwritten, and name must carry its own extension.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write failures surface as an unchecked RuntimeException once the stream has been
            // closed.
            throw new RuntimeException(e);
        }
        return Uri.fromFile(file);
    }
}
