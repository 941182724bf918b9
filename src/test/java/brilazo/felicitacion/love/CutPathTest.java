/*
 * Drives the freehand cut path under Robolectric by replaying strokes as touch events on the cut
 * screen's view. The tests check the crop screen's request, result and cancel codes, and walk the
 * chain from the start screen's cut button back to CropActivity. ImageCropActivity takes its photo
 * uri and outline from the static fields FreehandCutView.photoUri and FreehandCutView.points, so
 * two tests set those directly and start it without a cut screen. The last test applies a
 * MediaStore shadow whose getBitmap always throws, to reach the crop screen's failure path.
 */
package brilazo.felicitacion.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import brilazo.felicitacion.love.StickerCutBasedCode.CutStickerActivity;
import brilazo.felicitacion.love.StickerCutBasedCode.FreehandCutView;
import brilazo.felicitacion.love.StickerCutBasedCode.ImageCropActivity;

@RunWith(RobolectricTestRunner.class)
public class CutPathTest {
    /** Around a 100 px square from (50,50), ten points, then back near the start. */
    static final int[][] CLOSED = { { 50, 50 }, { 100, 50 }, { 150, 50 }, { 150, 100 }, { 150, 150 },
            { 100, 150 }, { 50, 150 }, { 50, 100 }, { 50, 70 }, { 50, 60 }, { 51, 51 } };

    /** Down at the first point, moves through the rest, up at the last. */
    static void draw(CutStickerActivity cut, int[][] points) {
        // The cut screen's view is the first child of the content root, so the activity must
        // already be set up. Events go through dispatchTouchEvent as a real touch would.
        FreehandCutView view = (FreehandCutView) ((ViewGroup) cut.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < points.length; i++) {
            // For CLOSED this sends one DOWN at (50,50), nine MOVEs and an UP at (51,51). A
            // one-point array sends only DOWN and never UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Down time, event time and meta state are all 0; only the action and the coordinates
            // vary.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i][0], points[i][1], 0));
        }
    }

    static CutStickerActivity cut(String photoUri) {
        // The intent carries only the photo uri string. Setup runs create, start and resume so
        // that the view exists before draw.
        return Robolectric.buildActivity(CutStickerActivity.class, new Intent().putExtra("PhotoUri", photoUri)).setup().get();
    }

    @Test
    public void outlineOpensCropScreen() {
        // Fourteen points from x=10 to x=270 in steps of 20 along y=200 make an open straight
        // stroke, unlike CLOSED.
        int[][] line = new int[14][];
        for (int i = 0; i < line.length; i++) line[i] = new int[] { 10 + 20 * i, 200 };
        // Both the closed outline and the open line must start the crop screen, so the stroke does
        // not have to end near its start.
        for (int[][] stroke : new int[][][] { CLOSED, line }) {
            CutStickerActivity cut = cut("file:///photo.png");
            // The cut screen copies its PhotoUri extra into the static field during setup.
            assertEquals("file:///photo.png", FreehandCutView.photoUri);
            draw(cut, stroke);
            // The crop screen is started for a result with request code 5000 and the boolean extra
            // crop set to true.
            ShadowActivity.IntentForResult crop = shadowOf(cut).getNextStartedActivityForResult();
            assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
            assertEquals(5000, crop.requestCode);
            assertTrue(crop.intent.getBooleanExtra("crop", false));
        }
        CutStickerActivity cut = cut("file:///photo.png");
        // Only the first five points of the line, x=10 to x=90, start nothing, while the full
        // fourteen points do.
        draw(cut, Arrays.copyOf(line, 5));
        assertNull(shadowOf(cut).getNextStartedActivityForResult());
    }

    /**
     * Walks the whole cut chain: the picker, the cut screen and the crop screen, then back through
     * the cut screen to the start screen.
     */
    @Test
    public void savedCutOutComesBackToCropScreen() throws Exception {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        Intent pick = PhotoPathTest.pick(select, R.id.btn_cut);
        // A real 200x100 PNG file is the picked photo, so later decodes read actual bytes.
        Uri photo = PhotoPathTest.png(200, 100);
        // RESULT_OK for the PICK_FOR_CUT request makes SelectActivity forward the uri to the cut
        // screen.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent cutIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(photo.toString(), cutIntent.getStringExtra("PhotoUri"));

        // The cut screen is built from the very intent SelectActivity started, so its PhotoUri
        // comes from that forward.
        CutStickerActivity cut = Robolectric.buildActivity(CutStickerActivity.class, cutIntent).setup().get();
        draw(cut, CLOSED);
        Intent cropIntent = shadowOf(cut).getNextStartedActivity();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        // Pressing OK must write the cut-out to a file and return that file's uri as the string
        // extra FromCrop.
        crop.findViewById(R.id.image_crop_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent saved = shadowOf(crop).getResultIntent();
        // FromCrop holds a uri string, and its path is decoded straight from disk to show that the
        // file is a readable image.
        Bitmap cutOut = BitmapFactory.decodeFile(Uri.parse(saved.getStringExtra("FromCrop")).getPath());
        assertNotNull(cutOut);

        // Feeding the crop result back makes the cut screen finish with RESULT_OK and a result
        // intent of its own.
        shadowOf(cut).receiveResult(cropIntent, Activity.RESULT_OK, saved);
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        // Under the CUT request that result makes SelectActivity parse FromCrop, decode it into
        // selectedBitmap and open CropActivity.
        shadowOf(select).receiveResult(cutIntent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        assertEquals(CropActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // sameAs compares size and pixels, so the bitmap SelectActivity decoded matches the file
        // the crop screen saved.
        assertTrue(cutOut.sameAs(SelectActivity.selectedBitmap));
    }

    @Test
    public void cutOutIsBorderedOnItsOutlineOnlyOrCancelled() {
        // The outline is placed on the static fields, and the intent carries only crop=true.
        FreehandCutView.photoUri = "file:///photo.png";
        FreehandCutView.points = new ArrayList<>();
        for (int[] p : CLOSED) FreehandCutView.points.add(new Point(p[0], p[1]));
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, new Intent().putExtra("crop", true)).setup().get();
        Bitmap shown = PhotoPathTest.shown(crop.findViewById(R.id.ive));
        // Pixels (2,2) and (25,25) lie outside CLOSED, whose corner is at (50,50), and must stay
        // transparent.
        assertEquals(Color.TRANSPARENT, shown.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, shown.getPixel(25, 25));
        // Pixels (46,100) and (54,100) sit 4 px on each side of the outline's left edge at x=50,
        // so the black border covers both sides of the traced line.
        assertEquals(Color.BLACK, shown.getPixel(46, 100));
        assertEquals(Color.BLACK, shown.getPixel(54, 100));

        crop.findViewById(R.id.image_crop_cancle).performClick();
        // The cancel button returns RESULT_CANCELED and finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    /** A photo that can't be opened, as the device's MediaStore reports it. */
    @Implements(MediaStore.Images.Media.class)
    public static class UnreadablePhoto {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Throws FileNotFoundException, with the uri as its message, on every call.
            throw new FileNotFoundException(uri.toString());
        }
    }

    /**
     * Config applies the shadow to this test only. With no extras and an unreadable photo, the
     * crop screen must cancel and finish during setup.
     */
    @Test
    @Config(shadows = UnreadablePhoto.class)
    public void unreadablePhotoCancelsCropScreen() {
        FreehandCutView.photoUri = "file:///gone.png";
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
