package brilazo.felicitacion.love;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * Takes the bitmap left in SelectActivity.selectedBitmap, lets the user rotate and crop it, and
 * hands the result to EditActivity through the static field selected.
 */
public class CropActivity extends AppCompatActivity {

    CropImageView cropImageView;
    TextView txt2, txt3, txt_next;
    ImageView rotate_right, rotate_left, next;
    /**
     * Read by the next screen after this activity finishes, so it stays set until overwritten by
     * the next crop.
     */
    public static Bitmap selected;
    LinearLayout back;

    public void initViews() {
        cropImageView = findViewById(R.id.crop_img_view);
        rotate_right = findViewById(R.id.rotate_right);
        rotate_left = findViewById(R.id.rotate_left);
        next = findViewById(R.id.done);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt_next = findViewById(R.id.toolbar_txt);
        back = findViewById(R.id.btn_back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initViews();

        // Read from a static field rather than the intent, so this screen depends on
        // SelectActivity having set it first.
        cropImageView.setImageBitmap(SelectActivity.selectedBitmap);

        txt_next.setText("Crop Image");

        rotate_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // txt2 and txt3 act as a pair of hints: left rotation shows txt3, right rotation
                // shows txt2.
                txt2.setVisibility(View.GONE);
                txt3.setVisibility(View.VISIBLE);
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            }
        });
        rotate_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txt2.setVisibility(View.VISIBLE);
                txt3.setVisibility(View.GONE);
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(CropActivity.this, EditActivity.class);
                // The crop result must be stored before EditActivity starts, since that screen
                // reads it from this static field.
                selected = cropImageView.getCroppedBitmap();
                startActivity(i);
                txt2.setVisibility(View.GONE);
                txt3.setVisibility(View.GONE);
                // Closing here means going back from EditActivity skips the crop screen.
                finish();

            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
