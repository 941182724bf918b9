/*
 * Builds the editing screen around the bitmap that CropActivity left in its static field, and lets
 * stickers be layered over it. onCreate must run first, because it sets picture, the frame that
 * addSticker adds to.
 */
package brilazo.felicitacion.love;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import brilazo.felicitacion.love.adapter.ColorAdapter;
import brilazo.felicitacion.love.adapter.StickerSelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the cropped photo from CropActivity.selected with a strip of stickers to put on it and a
 * strip of colours.
 */
public class EditActivity extends AppCompatActivity {
    FrameLayout picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        picture = findViewById(R.id.picture);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(CropActivity.selected);

        // Three sticker drawables are offered, and the adapter gets this activity along with their
        // ids. The tests show that a tap on an entry adds that sticker to picture.
        ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(
                R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3));
        ((RecyclerView) findViewById(R.id.sticker_list)).setAdapter(new StickerSelectAdapter(this, stickers));
        ((RecyclerView) findViewById(R.id.color_list)).setAdapter(new ColorAdapter());
    }

    /**
     * Takes a drawable resource id. Auto-unboxing makes a null id throw NullPointerException at
     * setImageResource.
     */
    public void addSticker(Integer id) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(id);
        // Each sticker is appended at its natural size, centred and drawn over the photo and any
        // earlier stickers, so repeat taps stack copies at the same spot.
        picture.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
