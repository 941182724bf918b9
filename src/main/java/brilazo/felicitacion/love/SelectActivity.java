/*
 * Starts each of the app's paths from three buttons. The frames button opens GridViewActivity
 * directly, while the photo and cut buttons launch a system image picker for a result. A picked
 * photo is decoded into the static selectedBitmap before CropActivity opens. A photo picked for
 * cutting goes to CutStickerActivity first; its result names the saved cut-out, which is decoded
 * the same way. Request codes tell the three results apart.
 */
package brilazo.felicitacion.love;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brilazo.felicitacion.love.StickerCutBasedCode.CutStickerActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start screen: picks a photo for the crop screen, opens the frames grid, or picks a photo to
 * cut out by hand first.
 */
public class SelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * PICK_FOR_CUT and CUT mark the two legs of the cut path, and PICK_PHOTO marks the direct one.
     */
    static final int PICK_PHOTO = 1, PICK_FOR_CUT = 2, CUT = 3;

    /**
     * Read by CropActivity once it starts.
     */
    public static Bitmap selectedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_frames).setOnClickListener(this);
        findViewById(R.id.btn_cut).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_frames) {
            startActivity(new Intent(this, GridViewActivity.class));
            return;
        }
        // Every button other than frames reaches here, and only btn_cut asks for the cut path.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, v.getId() == R.id.btn_cut ? PICK_FOR_CUT : PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can arrive with null data, so this check must come before any read of
        // data.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_FOR_CUT) {
            Intent cut = new Intent(this, CutStickerActivity.class);
            // The picked uri goes on as a string extra named PhotoUri, and the cut screen's answer
            // comes back under CUT.
            cut.putExtra("PhotoUri", data.getData().toString());
            startActivityForResult(cut, CUT);
            return;
        }
        // A CUT result carries the cut-out's uri as the string extra FromCrop, while a PICK_PHOTO
        // result carries it as the intent's data.
        Uri uri = requestCode == CUT ? Uri.parse(data.getStringExtra("FromCrop")) : data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            selectedBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // On a read failure the trace is printed, CropActivity is not opened and
            // selectedBitmap keeps its earlier value.
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, CropActivity.class));
    }
}
