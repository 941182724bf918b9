/*
 * Builds the sticker from the outline left in FreehandCutView's static points list and photoUri.
 * The photo is scaled to 500x500 to match the drawing view. The outline is filled on a
 * display-sized mask, then composited so that only the photo inside the outline ("crop" true) or
 * outside it survives. Two strokes are drawn around the outline. Cancel returns RESULT_CANCELED,
 * and OK saves a PNG under a random UUID name and returns its Uri string in "FromCrop".
 */
package brilazo.felicitacion.love.StickerCutBasedCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import brilazo.felicitacion.love.ImageSaver;
import brilazo.felicitacion.love.R;

import java.io.IOException;
import java.util.UUID;

public class ImageCropActivity extends AppCompatActivity {

    boolean cropMode;

    AppCompatButton okButton, cancelButton;
    ImageView imageView;

    /**
     * Returns a new bitmap with the shared outline stroked in the given colour and src drawn
     * over it; src is recycled, so callers must not use it afterwards.
     */
    protected Bitmap addStroke(Bitmap src, int width, int color) {
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        Path path = new Path();
        // Needs at least one point; the loop draws a line to index 0 again, which adds nothing
        // visible.
        path.moveTo(FreehandCutView.points.get(0).x, FreehandCutView.points.get(0).y);
        for (int i=0; i<FreehandCutView.points.size(); i++) {
            path.lineTo(FreehandCutView.points.get(i).x,FreehandCutView.points.get(i).y);
        }
        canvas.drawPath(path, paint);
        // Drawn after the stroke, so src covers the stroke wherever src is opaque.
        canvas.drawBitmap(src, 0, 0, null);

        src.recycle();
        return dest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // FreehandCutView always sends true; if there are no extras, cropMode stays false and
            // the outside of the outline is kept.
            cropMode = bundle.getBoolean("crop");
        }

        DisplayMetrics metrics = new DisplayMetrics();
        try {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception ex) {
        }
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;

        imageView = findViewById(R.id.ive);
        okButton = findViewById(R.id.image_crop_ok);
        cancelButton = findViewById(R.id.image_crop_cancle);

        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    Uri.parse(FreehandCutView.photoUri));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,500,500,true);
        // The mask is display-sized while the photo is 500x500, so the area beyond the photo stays
        // transparent in both modes.
        Bitmap mask = Bitmap.createBitmap(displayWidth,displayHeight,scaledBitmap.getConfig());
        Canvas canvas=new Canvas(mask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(FreehandCutView.points.get(0).x, FreehandCutView.points.get(0).y);
        for (int i=0; i<FreehandCutView.points.size(); i++) {
            path.lineTo(FreehandCutView.points.get(i).x,FreehandCutView.points.get(i).y);
        }
        // The paint still has the default fill style and opaque colour, so the closed outline
        // becomes a solid shape on a transparent mask.
        canvas.drawPath(path,paint);
        // With SRC_IN, photo pixels are kept only where the shape was drawn; with SRC_OUT, only
        // where the mask is still transparent.
        if(cropMode) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        else paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(scaledBitmap,0,0,paint);

        // addStroke recycles its input, so mask and then the first stroked bitmap must not be used
        // after these calls.
        Bitmap result = addStroke(mask, 10, Color.BLACK);
        // The 3px light gray stroke is drawn under the bitmap that already has the 10px black
        // stroke, along the same path.
        result = addStroke(result, 3, Color.LTGRAY);

        imageView.setImageBitmap(result);

        // The click listener can only capture an effectively final variable, so the reassigned
        // result is copied here.
        final Bitmap finalResult = result;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned Uri is dereferenced right away to build the reply.
                Uri selectedImage = ImageSaver.saveBitmap(finalResult,UUID.randomUUID().toString()+".png");
                Toast.makeText(ImageCropActivity.this, "Return Result", Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                data.putExtra("FromCrop",selectedImage.toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }
}
