/*
 * Draws the launcher screen once and reports what it shows, so the app can be looked at without a
 * device. setup runs the activity to resumed, and idling runs its posted work. The decor view is
 * then drawn into a bitmap of its own size, and printTexts walks the whole view tree.
 */
package fr.evdebex.souvenirs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, under Robolectric: builds the launcher activity, writes
 * a screenshot of its window to target/start.png and prints the texts shown.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    View window = activity.getWindow().getDecorView();
    Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screenshot));
    // FileOutputStream does not create folders, so target/ must already exist under the working
    // directory; PNG is lossless and ignores the quality of 100.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/start.png");
    printTexts(window);
  }

  private static void printTexts(View view) {
    // isShown needs the view and all its ancestors to be visible, so texts inside hidden parents
    // and empty texts are skipped; parents are visited before their children, in child order.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
      System.out.println("Text shown: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
