/*
 * Checks the frames path. The start screen's frames button opens GridViewActivity, which lays out
 * one cell per CategoryData id, and a tapped cell records its frame in the FrameSelector singleton
 * and opens MultiTouch. MultiTouch draws whatever FrameSelector holds, so the selection is checked
 * both in the singleton and in a pixel of the shown image.
 */
package brilazo.felicitacion.love;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import frames.common.base.FrameSelector;
import frames.common.data.CategoryData;

@RunWith(RobolectricTestRunner.class)
public class FramesPathTest {

    @Test
    public void frameButtonOpensGrid() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        select.findViewById(R.id.btn_frames).performClick();
        assertEquals(GridViewActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedFrameOpensInMultiTouch() {
        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        // Creating the grid leaves a FrameImages/Cache directory under the external storage root.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FrameImages/Cache").isDirectory());
        GridView gridView = grid.findViewById(R.id.gridview);
        assertEquals(CategoryData.ids.length, gridView.getAdapter().getCount());

        // Position 1 and id 1 agree, because ImageAdapter uses the position as the item id.
        gridView.performItemClick(gridView.getChildAt(1), 1, 1);
        assertEquals(CategoryData.ids[1], FrameSelector.getInstance().getSelected());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MultiTouch.class.getName(), next.getComponent().getClassName());
        // The started intent carries the whole id array as SELECTEDCAT and has
        // FLAG_ACTIVITY_CLEAR_TOP set. MultiTouch itself reads only FrameSelector.
        assertArrayEquals(CategoryData.ids, next.getIntArrayExtra("SELECTEDCAT"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        MultiTouch multiTouch = Robolectric.buildActivity(MultiTouch.class, next).setup().get();
        ImageView frame = (ImageView) ((ViewGroup) multiTouch.findViewById(android.R.id.content)).getChildAt(0);
        // A known pixel of the shown bitmap confirms that MultiTouch displays the second frame,
        // the one selected.
        assertEquals(Color.rgb(255, 202, 40), PhotoPathTest.shown(frame).getPixel(60, 80));

        // Pressing back finishes the grid.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
