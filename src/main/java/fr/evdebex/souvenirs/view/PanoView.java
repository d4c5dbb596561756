/*
 * Draws a 360 panorama scaled so its height fills the view, and lets a horizontal drag turn it.
 * setPanoUri decodes the picture, reduced by a power of two until its longest side fits MAX_SIZE,
 * and resets the turn. yaw is the only turn state: onTouchEvent moves it and keeps it within the
 * panorama width, and onDraw draws from it in one piece, or in two when the view runs past the
 * right edge.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a 360 panorama: the picture's full height fills the view, and dragging turns around it,
 * the right edge joining the left one.
 */
public class PanoView extends View {
  /** Longest side the panorama is decoded to. */
  private static final int MAX_SIZE = 4096;

  private Bitmap pano;
  /** Left edge of the visible part, in panorama pixels. */
  private float yaw;
  private float lastX;
  /** Whether the current touch has turned the panorama, which makes it no click. */
  private boolean turned;
  private final Rect src = new Rect();
  private final Rect dst = new Rect();

  public PanoView(Context context) {
    super(context);
  }

  public PanoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Loads the panorama at uri (content: or file:); null shows nothing. */
  public void setPanoUri(Uri uri) {
    pano = null;
    yaw = 0;
    if (uri != null) {
      try {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
          BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For example a 10000 by 5000 picture tries 1, then 2 (5000 is still above 4096), then 4,
        // and decodes at 2500 by 1250.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
          options.inSampleSize *= 2;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
          pano = BitmapFactory.decodeStream(in, null, options);
        }
      } catch (IOException | SecurityException e) {
        Log.w("PanoView", "Cannot read panorama " + uri, e);
      }
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pano == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    float scale = (float) getHeight() / pano.getHeight();
    // The view's width in panorama pixels, at most the whole panorama.
    int visible = Math.min(pano.getWidth(), Math.round(getWidth() / scale));
    int start = Math.round(yaw);
    // With a 2000 by 1000 panorama in a 300 by 300 view: scale 0.3, visible 1000; at yaw 1500 the
    // first piece is 1500 to 2000, drawn on 0 to 150, and the second is 0 to 500, drawn on 150 to
    // 300.
    int first = Math.min(visible, pano.getWidth() - start);
    src.set(start, 0, start + first, pano.getHeight());
    dst.set(0, 0, Math.round(first * scale), getHeight());
    canvas.drawBitmap(pano, src, dst, null);
    if (first < visible) {
      src.set(0, 0, visible - first, pano.getHeight());
      dst.set(dst.right, 0, Math.round(visible * scale), getHeight());
      canvas.drawBitmap(pano, src, dst, null);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With no panorama, touches get the plain View handling.
    if (pano == null) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        turned = false;
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        float scale = (float) getHeight() / pano.getHeight();
        // Any movement at all counts; there is no slop.
        turned |= event.getX() != lastX;
        // Moving right shows what lies to the left; dx over scale gives panorama pixels, and the
        // two modulos keep yaw in 0 to width: width 2000, yaw 100, dx 60 at scale 0.3 gives -100,
        // then 1900.
        yaw = ((yaw - (event.getX() - lastX) / scale) % pano.getWidth() + pano.getWidth()) % pano.getWidth();
        lastX = event.getX();
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
        if (!turned) {
          performClick();
        }
        break;
      default:
        break;
    }
    return true;
  }
}
