/*
 * Hosts the freehand outline screen for one photo and passes the crop screen's outcome back to its
 * caller. onCreate puts the "PhotoUri" extra into the static field the drawing view reads, and
 * each onResume builds a new FreehandCutView, which reloads the photo and restarts the shared
 * outline.
 */
package brilazo.felicitacion.love.StickerCutBasedCode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class CutStickerActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from a cancelled crop screen, so the user
        // starts over with an empty outline.
        try {
            FreehandCutView cutCanvas = new FreehandCutView(this);
            cutCanvas.setParentActivity(this);
            setContentView(cutCanvas);

        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onResume builds the view, because the view's constructor parses this
        // static value.
        FreehandCutView.photoUri = getIntent().getStringExtra("PhotoUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5000 is the request code openCropActivity uses; the whole intent, with the saved image's
        // Uri string under "FromCrop", is returned unchanged.
        if (requestCode == 5000 && resultCode == RESULT_OK) { // result from the crop activity
            Toast.makeText(this, "Gotten result from lastActivity:" + data.getStringExtra("FromCrop"), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 5000 && resultCode == RESULT_CANCELED) {
            // The activity stays open here, so the rebuilt view lets the user trace again.
            setResult(RESULT_CANCELED);
        }
    }
}
