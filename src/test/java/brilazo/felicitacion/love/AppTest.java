/*
 * Smoke tests for the app's wiring. One checks that the launcher entry resolves to SelectActivity
 * and that its screen renders to a PNG. The other checks that the data binding mapper chain has
 * the single dependency expected.
 */
package brilazo.felicitacion.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The README's start command: launches the manifest's launcher and draws its screen to target/select-screen.png. */
    @Test
    public void launcherBringsUpSelectScreen() throws Exception {
        // An activity that is built but not set up is enough to reach the package manager for the
        // launch intent.
        SelectActivity probe = Robolectric.buildActivity(SelectActivity.class).get();
        Intent launch = probe.getPackageManager().getLaunchIntentForPackage(probe.getPackageName());
        // Building from the launch intent and running setup mimics a start from the launcher, so
        // the layout and button text are real.
        SelectActivity select = (SelectActivity) Robolectric.buildActivity(SelectActivity.class, launch).setup().get();
        assertEquals(SelectActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Photo", ((Button) select.findViewById(R.id.btn_photo)).getText().toString());

        View root = select.getWindow().getDecorView();
        // The decor view has a size once setup has run, so the bitmap takes its measured width and
        // height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative name resolves against the test process's working directory, and an existing
        // file is overwritten.
        try (FileOutputStream out = new FileOutputStream("select-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void dataBinderMapperHandsOnBaseAdapters() {
        // The app package's DataBinderMapperImpl must list exactly one dependency, the mapper from
        // the baseAdapters library.
        List<DataBinderMapper> dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
