/*
 * Covers the plain photo path under Robolectric: the start screen's picker request and result,
 * CropActivity's rotate buttons and square crop, and the editor's sticker and colour strips.
 * Images come from halves, red on the left and blue on the right, so reading one pixel tells which
 * side of the source ended up where after a rotate or crop. Screens hand bitmaps on through the
 * static fields SelectActivity.selectedBitmap and CropActivity.selected, so later tests set those
 * fields instead of walking the earlier screens.
 */
package brilazo.felicitacion.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoPathTest {

    /** A w x h image, its left half red and its right half blue. */
    static Bitmap halves(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Only columns below w/2 turn red. For w=200 that is x 0..99, and for an odd width the
        // middle column stays blue.
        for (int y = 0; y < h; y++) for (int x = 0; x < w / 2; x++) bitmap.setPixel(x, y, Color.RED);
        return bitmap;
    }

    /** Writes halves(w, h) as a PNG file and returns its file:// uri, as a picker would hand it. */
    static Uri png(int w, int h) throws IOException {
        // A temp file gives each call its own name, so png can be called more than once in a test.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Intent pick(SelectActivity select, int button) {
        // The click runs SelectActivity.onClick, and the shadow records the picker intent it
        // started for a result.
        select.findViewById(button).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void pickedPhotoReachesCropScreen() throws IOException {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        Intent pick = pick(select, R.id.btn_photo);
        // Feeding RESULT_OK with the file uri as data drives onActivityResult down the PICK_PHOTO
        // branch.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(200, 100)));

        assertEquals(CropActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // A width of 200 and a red pixel at x=10 show that the decoded bitmap is the file's image.
        assertEquals(200, SelectActivity.selectedBitmap.getWidth());
        assertEquals(Color.RED, SelectActivity.selectedBitmap.getPixel(10, 50));
    }

    @Test
    public void cancelledPickStartsNothing() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // The data is null, which onActivityResult tolerates by returning before it reads it.
        shadowOf(select).receiveResult(pick(select, R.id.btn_photo), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cropRotatesThenHandsSquareToEditor() {
        // Setting the static field takes the place of running SelectActivity, and CropActivity
        // reads it when created.
        SelectActivity.selectedBitmap = halves(200, 100);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        CropImageView view = crop.findViewById(R.id.crop_img_view);
        View right = crop.findViewById(R.id.txt2), left = crop.findViewById(R.id.txt3);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.GONE, left.getVisibility());

        crop.findViewById(R.id.rotate_right).performClick();
        // Turning the 200x100 image right maps (x,y) to (99-y, x). The red left half becomes the
        // top, so the result is 100 wide and 200 tall with red at (50,10).
        assertEquals(100, shown(view).getWidth());
        assertEquals(200, shown(view).getHeight());
        assertEquals(Color.RED, shown(view).getPixel(50, 10));
        // Rotating right shows txt2 only, and rotating left then switches to txt3 only.
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, left.getVisibility());

        crop.findViewById(R.id.rotate_left).performClick();
        assertEquals(200, shown(view).getWidth());
        assertEquals(Color.RED, shown(view).getPixel(10, 50));
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());

        // Done crops the largest centred square: side min(200,100)=100, left edge (200-100)/2=50.
        // Source columns 50..149 are kept, so the red/blue border at source x=100 lands at x=50,
        // with red at 40 and blue at 60.
        crop.findViewById(R.id.done).performClick();
        assertEquals(100, CropActivity.selected.getWidth());
        assertEquals(100, CropActivity.selected.getHeight());
        assertEquals(Color.RED, CropActivity.selected.getPixel(40, 50));
        assertEquals(Color.BLUE, CropActivity.selected.getPixel(60, 50));
        assertEquals(EditActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void editorAddsTappedStickerAndShowsPalette() {
        CropActivity.selected = halves(100, 100);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Idling the main looper lets both RecyclerViews lay out, so getChildAt finds their item
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picture = edit.findViewById(R.id.picture);
        // The photo view holds the very bitmap object from CropActivity.selected.
        assertEquals(CropActivity.selected, shown(edit.findViewById(R.id.photo)));

        ((RecyclerView) edit.findViewById(R.id.sticker_list)).getChildAt(1).performClick();
        // After the tap on the second sticker, picture holds its one layout child plus the added
        // sticker at index 1, whose known pixel identifies sticker2.
        assertEquals(2, picture.getChildCount());
        assertEquals(Color.rgb(255, 179, 0), shown((ImageView) picture.getChildAt(1)).getPixel(32, 32));

        RecyclerView colors = edit.findViewById(R.id.color_list);
        // The colour strip has one item per palette entry, and the third item's background colour
        // equals palette entry 2 parsed as a colour.
        assertEquals(ColorPalette.colors.length, colors.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#" + ColorPalette.colors[2]), ((ColorDrawable) colors.getChildAt(2).getBackground()).getColor());
    }
}
