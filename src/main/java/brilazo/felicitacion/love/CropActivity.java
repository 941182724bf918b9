/*
 * Shows the bitmap held in SelectActivity.selectedBitmap in a crop view, where the user can rotate
 * it left or right by 90 degrees and pick the crop area. Tapping done stores the cropped result in
 * the static field selected, starts EditActivity and closes this screen. Images come in and go out
 * through static fields, not Intent extras, so SelectActivity.selectedBitmap must be set before
 * this activity opens.
 */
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

public class CropActivity extends AppCompatActivity {

    CropImageView cropImageView;
    TextView rightRotationHint, leftRotationHint, toolbarTitle;
    ImageView rotate_right, rotate_left, next;
    /**
     * Static so the cropped bitmap stays reachable after this activity finishes. It is written
     * only by the done button and keeps its old value when the user backs out.
     */
    public static Bitmap selected;
    LinearLayout back;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; called
     * earlier, every field would be null.
     */
    public void initViews() {
        cropImageView = findViewById(R.id.crop_img_view);
        rotate_right = findViewById(R.id.rotate_right);
        rotate_left = findViewById(R.id.rotate_left);
        next = findViewById(R.id.done);
        rightRotationHint = findViewById(R.id.txt2);
        leftRotationHint = findViewById(R.id.txt3);
        toolbarTitle = findViewById(R.id.toolbar_txt);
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

        // Nothing here checks whether SelectActivity.selectedBitmap has been set.
        cropImageView.setImageBitmap(SelectActivity.selectedBitmap);

        toolbarTitle.setText("Crop Image");

        rotate_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The two hints act as a pair: only the one for the last rotation shows.
                rightRotationHint.setVisibility(View.GONE);
                leftRotationHint.setVisibility(View.VISIBLE);
                // Minus 90 degrees, the opposite direction to the right button's ROTATE_90D.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            }
        });
        rotate_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rightRotationHint.setVisibility(View.VISIBLE);
                leftRotationHint.setVisibility(View.GONE);
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(CropActivity.this, EditActivity.class);
                // The crop is taken before startActivity, so selected already holds it when the
                // next screen is created.
                selected = cropImageView.getCroppedBitmap();
                startActivity(i);
                rightRotationHint.setVisibility(View.GONE);
                leftRotationHint.setVisibility(View.GONE);
                // Finishing removes this screen from the back stack, so going back from
                // EditActivity skips the crop step.
                finish();

            }
        });

        // Both this button and system back leave without touching selected.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
