/*
 * An AppCompatImageView with just the two constructors for building it in code or from a layout;
 * it adds no behaviour.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of an image element or of an album's cover.
 */
public class ImageElementView extends AppCompatImageView {
  public ImageElementView(Context context) {
    super(context);
  }

  public ImageElementView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
