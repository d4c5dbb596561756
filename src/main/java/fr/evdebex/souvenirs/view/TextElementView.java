/*
 * AppCompatTextView subclass adding nothing of its own; the two constructors let it be made in
 * code or inflated from XML.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a text element.
 */
public class TextElementView extends AppCompatTextView {
  public TextElementView(Context context) {
    super(context);
  }

  public TextElementView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
