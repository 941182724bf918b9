/*
 * Shows sticker drawables as thumbnails, and a tap adds the tapped sticker to the editing screen.
 * Elements are parsed from their string form for display but cast to Integer on click, so the list
 * must hold Integer resource ids, and the context passed in must be an EditActivity.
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

public class StickerSelectAdapter extends RecyclerView.Adapter<StickerSelectAdapter.StickerSelectViewHolder> {

    Context context;
    ArrayList stickers;

    public StickerSelectAdapter(Context context, ArrayList sticker_image_list) {
        this.context = context;
        stickers = sticker_image_list;
    }

    @Override
    public StickerSelectViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return new StickerSelectViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_sticker_item, viewgroup, false));
    }

    @Override
    public void onBindViewHolder(StickerSelectViewHolder stickerViewHolder, final int i) {
        ImageView imgPreview = stickerViewHolder.thumbnail;
        BitmapFactory.decodeFile(String.valueOf(stickers.get(i)));

        // Parses the element's string form as a resource id, so a non-numeric element throws
        // NumberFormatException here.
        imgPreview.setImageResource(Integer.parseInt(String.valueOf(stickers.get(i))));

        // The listener captures i at bind time and reads the list again on each tap, so a list
        // changed without rebinding can send a different sticker or go out of range.
        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditActivity) context).addSticker((Integer) stickers.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerSelectViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public StickerSelectViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.img1);
        }
    }
}
