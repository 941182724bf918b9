/*
 * Lists every ColorPalette.colors entry as a solid swatch in a RecyclerView, one item per array
 * entry.
 */
package brilazo.felicitacion.love.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import brilazo.felicitacion.love.ColorPalette;
import brilazo.felicitacion.love.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {
        // Each entry is a hex string without the leading "#"; Color.parseColor throws
        // IllegalArgumentException when it is not 6 or 8 hex digits.
        colorViewHolder.swatch.setBackgroundColor(Color.parseColor("#" + ColorPalette.colors[i]));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_img_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return ColorPalette.colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        public ColorViewHolder(View view) {
            super(view);

            // The swatch view comes from the item layout's img1 ImageView.
            swatch = view.findViewById(R.id.img1);
        }
    }
}
