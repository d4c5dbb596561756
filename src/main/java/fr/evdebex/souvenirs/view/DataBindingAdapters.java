/*
 * Static helpers that the layouts' data binding expressions call to set images, selection, element
 * placement and guidelines. Images load through Glide from local file paths. Placement turns
 * percent bounds into pixel margins and sizes within the parent, and works together with
 * onLayoutChange: a call made before the parent is measured does nothing, and the layout change
 * that follows places the view.
 */
package fr.evdebex.souvenirs.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import fr.evdebex.souvenirs.view.helpers.ZoomOffsetTransformation;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;

import java.io.File;

/**
 * The static binding adapters the layouts' bindings call. Element bounds are percents of the
 * page that holds the element.
 */
public class DataBindingAdapters {
  /** Tint drawn over a selected element. */
  private static final int SELECTED_TINT = 0x55FF8F00;

  /**
   * Data binding picks between the two srcCompat adapters by the argument type: a Drawable or a
   * file path.
   */
  @BindingAdapter("srcCompat")
  public static void setSrcCompat(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  /** Shows the picture file at path, cropped to the view; null or "" shows nothing. */
  @BindingAdapter("srcCompat")
  public static void setSrcCompat(ImageView view, String path) {
    setSrcCompatZoomOffset(view, path, 0, 0, 0);
  }

  /**
   * Shows the picture file at path. A zoom of 0 crops it to the view; any other zoom frames it
   * with ZoomOffsetTransformation (offsets and zoom in percents).
   */
  public static void setSrcCompatZoomOffset(ImageView view, String path, int offsetX, int offsetY, int zoom) {
    if (path == null || path.isEmpty()) {
      // Clearing cancels any pending Glide load into this view, so an older image cannot arrive
      // later on a recycled view.
      Glide.with(view).clear(view);
      view.setImageDrawable(null);
      return;
    }
    if (zoom == 0) {
      Glide.with(view).load(new File(path)).centerCrop().into(view);
    } else {
      Glide.with(view).load(new File(path)).transform(new ZoomOffsetTransformation(offsetX, offsetY, zoom)).into(view);
    }
  }

  /** Transform type 2 draws the framed bitmap as it is; others crop to the view. */
  public static void setScaleType(ImageView view, Integer transformType) {
    // A null transform type crops, like any type other than the zoom-offset one.
    view.setScaleType(transformType != null && transformType == ImageElementViewModel.TRANSFORM_ZOOM_OFFSET
        ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
  }

  public static void setSelected(View view, boolean selected) {
    view.setSelected(selected);
    view.setBackgroundColor(selected ? SELECTED_TINT : Color.TRANSPARENT);
  }

  /**
   * Places the view in its parent between the bounds left, top, right and bottom, given in
   * percents of the parent's size. Before the parent has a size it does nothing: the layout
   * change that follows calls onLayoutChange, which places it.
   */
  public static void setLayoutBounds(View view, int left, int top, int right, int bottom) {
    View parent = (View) view.getParent();
    // Margins are needed to place the view, so other layout parameters are left alone.
    if (parent == null || parent.getWidth() == 0 || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
      return;
    }
    // With a 1000 by 800 parent and no padding, bounds 10, 25, 60, 100 give leftMargin 100,
    // topMargin 200, width 500 and height 600; integer division truncates.
    int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
    int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    int leftMargin = width * left / 100;
    int topMargin = height * top / 100;
    // Clamped when right ends up below left, for example after a large element margin.
    int newWidth = Math.max(0, width * right / 100 - leftMargin);
    int newHeight = Math.max(0, height * bottom / 100 - topMargin);
    // Nothing changes when the values are equal; setLayoutParams would request another layout,
    // fire onLayoutChange again and loop.
    if (params.leftMargin == leftMargin && params.topMargin == topMargin && params.width == newWidth
        && params.height == newHeight) {
      return;
    }
    params.leftMargin = leftMargin;
    params.topMargin = topMargin;
    params.width = newWidth;
    params.height = newHeight;
    if (params instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) params;
      // Anchors the view to the parent's top-left, so the margins count from there; validate
      // applies the new constraints.
      constraints.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      constraints.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      constraints.validate();
    }
    view.setLayoutParams(params);
  }

  /**
   * Places an element's view again once its page has been laid out. This runs after the layout
   * pass, so that the new layout parameters start a new pass.
   */
  public static void onLayoutChange(View view, ElementViewModel element, AlbumViewModel album) {
    if (element == null) {
      return;
    }
    // The margin is taken off every side, so bounds 0 to 50 with margin 2 become 2 to 48. It is
    // read now, while the bounds are read when the posted task runs.
    int margin = album == null ? 0 : value(album.getLdElementMargin().getValue());
    view.post(() -> setLayoutBounds(view, value(element.getLeft().getValue()) + margin, value(element.getTop().getValue()) + margin,
        value(element.getRight().getValue()) - margin, value(element.getBottom().getValue()) - margin));
  }

  /** Sets a guideline at a percent of its parent. */
  public static void setLayoutConstraintGuidePercent(Guideline guideline, Integer percent) {
    // A null percent puts the guideline at 0.
    guideline.setGuidelinePercent(value(percent) / 100f);
  }

  private static int value(Integer value) {
    return value == null ? 0 : value;
  }
}
