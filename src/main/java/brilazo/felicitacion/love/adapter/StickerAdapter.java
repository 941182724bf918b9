/*
 * Shows a list of sticker drawables as thumbnails in a RecyclerView. Each element's string form
 * must be an integer resource id.
 */
package brilazo.felicitacion.love.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import brilazo.felicitacion.love.EditActivity;
import brilazo.felicitacion.love.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    Context context;
    ArrayList stickers;

    /**
     * The list is stored directly, not copied, so later changes by the caller show up after the
     * adapter is notified.
     */
    public StickerAdapter(EditActivity editActivity, ArrayList sticker_image_list) {
        context = editActivity;
        stickers = sticker_image_list;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int i) {
        ImageView imgPreview = stickerViewHolder.thumbnail;
        BitmapFactory.decodeFile(String.valueOf(stickers.get(i)));

        // "12345" becomes resource id 12345; anything that is not a whole number makes
        // Integer.parseInt throw NumberFormatException while binding.
        imgPreview.setImageResource(Integer.parseInt(String.valueOf(stickers.get(i))));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_sticker_item, viewgroup, false));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items.
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public StickerViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.img1);
        }
    }
}
