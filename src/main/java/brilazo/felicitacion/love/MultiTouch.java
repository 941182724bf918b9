/*
 * Shows the frame resource that the FrameSelector singleton currently holds as the whole screen.
 * Intent extras are not read, so a frame must be selected before this starts.
 */
package brilazo.felicitacion.love;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import frames.common.base.FrameSelector;

/**
 * Shows the frame picked in GridViewActivity.
 */
public class MultiTouch extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView frame = new ImageView(this);
        frame.setImageResource(FrameSelector.getInstance().getSelected());
        setContentView(frame);
    }
}
