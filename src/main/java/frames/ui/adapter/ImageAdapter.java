/*
 * Backs the frames grid with an array of drawable ids, one ImageView per id, and reports the array
 * length as the count.
 */
package frames.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The frames grid: one image per drawable id.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private int[] ids;

    public ImageAdapter(Context context, int[] ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, while getItemId gives the position itself.
        return ids[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused after a cast, so it must have come from this adapter. The
        // image is set on every call so that a reused view never keeps an old frame.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(ids[position]);
        return imageView;
    }
}
