/*
 * Shows the chosen photo scaled to 500x500 and records the finger's path as a dashed white
 * outline. Touch points are stored in the static points list. When the finger comes back near the
 * first point, or lifts far from it after more than 12 points, the start point is appended to
 * close the shape and ImageCropActivity is opened through the parent activity. That activity reads
 * points and photoUri directly, so both statics must hold the finished outline when it starts.
 */
package brilazo.felicitacion.love.StickerCutBasedCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FreehandCutView extends View implements View.OnTouchListener {
    private Paint strokePaint;
    public static String photoUri = "";
    private Activity parentActivity;

    /**
     * Cleared once the outline is closed, after which touches only trigger redraws.
     */
    boolean drawing = true;
    Point startPoint = null;
    boolean hasStart = false;
    Point lastPoint = null;
    Bitmap background = null;
    /**
     * Static and replaced by each constructor, so only the most recently built view's outline is
     * visible to ImageCropActivity.
     */
    public static List<Point> points;

    Context context;
    Bitmap sourceBitmap;

    public FreehandCutView(Context context) throws IOException {
        super(context);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new DashPathEffect(new float[] { 10.0f, 20.0f }, 0));
        strokePaint.setStrokeWidth(5.0f);
        strokePaint.setColor(Color.WHITE);

        setOnTouchListener(this);
        points = new ArrayList<>();
        hasStart = false;

        // Throws IOException when photoUri cannot be read; the caller cancels in that case.
        sourceBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),
                Uri.parse(photoUri));
        // Drawn at 0,0, so touch coordinates line up with a 500x500 copy of the photo, which is
        // what the crop screen masks.
        background = Bitmap.createScaledBitmap(sourceBitmap, 500,500, true);
    }


    // true when the outline has enough points and the examined point lies within 3px of the target
    private boolean isNearPoint(Point targetPoint, Point examPoint) {

        int indentHeight = 3;
        int indentWidth = 3;
        int upPoint = examPoint.y - indentHeight;
        int downPoint = examPoint.y + indentHeight;
        int leftPoint = examPoint.x - indentWidth;
        int rightPoint = examPoint.x + indentWidth;

        // Outlines of fewer than 10 points never count as closed, so the very first touches near
        // the start point cannot end the shape.
        if(points.size()<10)
        {
            return false;
        }

        // The comparisons are strict, so a point 2px from the target passes and one 3px away
        // fails: with examPoint.x 12, target x 10 lies between 9 and 15, while target x 15 does
        // not.
        if(leftPoint < targetPoint.x && targetPoint.x < rightPoint)
        {
            if(upPoint < targetPoint.y && targetPoint.y < downPoint)
            {
                return true;
            }
        }

        return false;
    }

    private void openCropActivity() {
        Intent intent=new Intent(context, ImageCropActivity.class);
        intent.putExtra("crop",true);
        // setParentActivity must have been called first, and the result arrives in that activity's
        // onActivityResult with code 5000.
        parentActivity.startActivityForResult(intent, 5000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(background, 0, 0, null);

        Path path = new Path();
        boolean first = true;
        // Uses points two at a time. For 5 points: p0 is the moveTo, p2 and p3 form a quadTo, and
        // p4 is joined by a straight line, so p1 is not drawn.
        for(int i=0; i<points.size(); i+=2){
            Point point = points.get(i);
            if(first){
                first = false;
                path.moveTo(point.x, point.y);
            }
            else if(i<points.size()-1){
                Point next = points.get(i+1);
                path.quadTo(point.x, point.y, next.x, next.y);
            }
            else{
                lastPoint = points.get(i);
                path.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();

        if (drawing) {
            // close the outline once the finger returns near the start point
            if ((hasStart == true) && isNearPoint(startPoint, point)) {
                points.add(startPoint);
                drawing = false;
                openCropActivity();
            }
            else {
                points.add(point);
            }
            // The first recorded touch becomes the start point; it is set after the near-start
            // check, so that check only runs from the second touch onward.
            if (hasStart == false) {
                startPoint = point;
                hasStart = true;
            }
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastPoint = point;
            // On lift, closes the shape only if it has more than 12 points and the lift point is
            // not within isNearPoint's range of the start.
            if ((drawing == true) && (points.size() > 12) && isNearPoint(startPoint, lastPoint) == false) {
                drawing = false;
                points.add(startPoint);
                openCropActivity();
            }
        }
        return true;
    }

    public void setParentActivity(Activity parent) {
        parentActivity = parent;
    }
}
