package app.mods.mine.transformers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import app.mods.mine.transformers.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The start, not part of the test run: plays the host's part as Robolectric does, App and then
 * MainActivity as the launcher starts it, writes what the screen shows to target/screen.png and
 * prints the titles that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        final View screen = activity.getWindow().getDecorView();
        Screens.await(() -> {
            for (View image : Screens.find(screen, R.id.image_view, new ArrayList<View>())) {
                if (((ImageView) image).getDrawable() == null) return false;
            }
            return true;
        });

        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String title : Screens.titles(activity)) {
            System.out.println(title);
        }
    }
}
