/*
 * Shows a landscape grid built from the frame category ids in CategoryData.ids. On creation it
 * resolves a Cache folder inside FrameImages under external storage and loads the shared
 * FrameSelector singleton. Tapping a cell records its position in that singleton, then opens
 * MultiTouch with the id array as an extra. The selector is loaded in onCreate, before any tap can
 * call select.
 */
package brilazo.felicitacion.love;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;

import frames.common.base.BaseActivity;
import frames.common.base.FileStorage;
import frames.common.base.FrameSelector;
import frames.common.data.CategoryData;
import frames.ui.adapter.ImageAdapter;

public class GridViewActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    GridView gridView;
    File cacheDir;
    FileStorage storage;
    String[] categories;
    public int[] selectedCategories;
    FrameSelector frameSelector;

    /**
     * Its effect is assigning selectedCategories; the array it returns is whatever the categories
     * field already holds.
     */
    private String[] loadCategories() {
        selectedCategories = CategoryData.ids;
        return categories;
    }

    @Override
    public void onBackPressed() {
        // Set before finish so the closing animation uses these right-side transitions.
        overridePendingTransition(R.anim.rightin, R.anim.rightout);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view_activity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        frameSelector = FrameSelector.getInstance();

        storage = FileStorage.getInstance();
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        cacheDir = storage.getDirectory(externalPath, FileStorage.Folder.FrameImages);
        // The second call uses the first folder's path as its base, giving external root, then
        // FrameImages, then Cache.
        cacheDir = storage.getDirectory(cacheDir.getAbsolutePath(), FileStorage.Folder.Cache);

        frameSelector.load();

        categories = loadCategories();

        gridView = findViewById(R.id.gridview);
        // The adapter gets the same array later sent to MultiTouch, so a clicked position indexes
        // into it.
        gridView.setAdapter(new ImageAdapter(context, selectedCategories));
        gridView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent gotoBackground = new Intent(getApplicationContext(), MultiTouch.class);
        frameSelector.select(position);

        gotoBackground.putExtra("SELECTEDCAT", selectedCategories);

        // If MultiTouch is already in the task, the activities above it are cleared and that
        // instance is reused rather than a new one stacked on top.
        gotoBackground.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoBackground);
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
