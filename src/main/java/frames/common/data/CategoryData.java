/*
 * Three frame drawable ids, read by FrameSelector.load and the frames grid.
 */
package frames.common.data;

import brilazo.felicitacion.love.R;

public class CategoryData {
    public static int[] ids = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3 };
}
