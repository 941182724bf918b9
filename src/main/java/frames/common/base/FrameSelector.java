package frames.common.base;

import frames.common.data.CategoryData;

/**
 * Holds the frames and the one picked in the grid, for MultiTouch to show.
 */
public class FrameSelector {
    private static FrameSelector instance;
    private int[] frames;
    /**
     * This is a drawable id, not a grid position. It is 0 until select runs.
     */
    private int selected;

    public static FrameSelector getInstance() {
        if (instance == null) instance = new FrameSelector();
        return instance;
    }

    public void load() {
        frames = CategoryData.ids;
    }

    /**
     * load() must run first. A position outside frames throws.
     */
    public void select(int position) {
        selected = frames[position];
    }

    public int getSelected() {
        return selected;
    }
}
