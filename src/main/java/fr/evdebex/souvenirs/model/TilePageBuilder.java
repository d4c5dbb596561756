/*
 * Describes a fixed set of page layouts as tiles with percent bounds. The tiles are used three
 * ways: to filter the styles that fit a page's content, to draw a small coloured preview of a
 * style, and to hand a page's image and text elements to the style's tiles. A style is its index
 * in PAGE_STYLES, and every method indexes that array directly, so an index outside 0 to 8 throws.
 */
package fr.evdebex.souvenirs.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.ElementPreviewBinding;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The page styles: each style is a set of tiles, a tile being {type, left, top, right, bottom}
 * with bounds in percents of the page. Laying a page out on a style puts its pictures and texts
 * on the style's tiles, in order.
 */
public class TilePageBuilder {
  public static final int TILE_IMAGE = 0;
  public static final int TILE_TEXT = 1;

  /**
   * The order of the tiles within a style is the order in which layOut hands out elements. For
   * example, style 2 gives the first image the top three quarters of the page and the first text
   * the bottom quarter.
   */
  private static final int[][][] PAGE_STYLES = {
      {{TILE_IMAGE, 0, 0, 100, 100}},
      {{TILE_TEXT, 0, 0, 100, 100}},
      {{TILE_IMAGE, 0, 0, 100, 75}, {TILE_TEXT, 0, 75, 100, 100}},
      {{TILE_TEXT, 0, 0, 100, 25}, {TILE_IMAGE, 0, 25, 100, 100}},
      {{TILE_IMAGE, 0, 0, 50, 100}, {TILE_IMAGE, 50, 0, 100, 100}},
      {{TILE_IMAGE, 0, 0, 100, 50}, {TILE_IMAGE, 0, 50, 100, 100}},
      {{TILE_IMAGE, 0, 0, 50, 75}, {TILE_IMAGE, 50, 0, 100, 75}, {TILE_TEXT, 0, 75, 100, 100}},
      {{TILE_IMAGE, 0, 0, 50, 100}, {TILE_IMAGE, 50, 0, 100, 50}, {TILE_IMAGE, 50, 50, 100, 100}},
      {{TILE_IMAGE, 0, 0, 50, 50}, {TILE_IMAGE, 50, 0, 100, 50}, {TILE_IMAGE, 0, 50, 50, 100}, {TILE_IMAGE, 50, 50, 100, 100}},
  };

  /**
   * Returns the array itself, not a copy.
   */
  public int[][][] getPageStyleMap() {
    return PAGE_STYLES;
  }

  /**
   * Whether the style has room for imageFilter pictures and textFilter texts; a filter of -1
   * lets any number through.
   */
  public boolean isStyleFitted(int style, int imageFilter, int textFilter) {
    // A filter of -1 always passes because any count is at least -1. Style 6 has two image tiles
    // and one text tile, so (6, 2, 1) fits and (6, 3, -1) does not.
    return count(style, TILE_IMAGE) >= imageFilter && count(style, TILE_TEXT) >= textFilter;
  }

  private int count(int style, int type) {
    int count = 0;
    for (int[] tile : PAGE_STYLES[style]) {
      if (tile[0] == type) {
        count++;
      }
    }
    return count;
  }

  /** A preview of the style: one coloured element_preview per tile. */
  public View genPreview(int style, ViewGroup container, LayoutInflater inflater) {
    FrameLayout preview = new FrameLayout(container.getContext());
    // Padding in pixels, so that adjacent tiles in the preview show a gap at the edges.
    preview.setPadding(8, 8, 8, 8);
    for (int[] tile : PAGE_STYLES[style]) {
      // Each tile is inflated straight into the FrameLayout, stacked on the others; its four
      // guidelines then confine the coloured area to the tile's bounds.
      ElementPreviewBinding binding = ElementPreviewBinding.inflate(inflater, preview, true);
      binding.guidelineLeft.setGuidelinePercent(tile[1] / 100f);
      binding.guidelineTop.setGuidelinePercent(tile[2] / 100f);
      binding.guidelineRight.setGuidelinePercent(tile[3] / 100f);
      binding.guidelineBottom.setGuidelinePercent(tile[4] / 100f);
      binding.previewElImage.setBackgroundColor(ContextCompat.getColor(container.getContext(),
          tile[0] == TILE_IMAGE ? R.color.previewImage : R.color.previewText));
    }
    return preview;
  }

  /**
   * The elements of a page laid out on the style: the pictures (and videos, drawings) and texts
   * given take the style's tiles of their kind in order, and tiles left over get empty elements.
   * The caller keeps the elements that are neither, such as the page's audio.
   */
  public ArrayList<JSONObject> layOut(int style, List<JSONObject> images, List<JSONObject> texts) {
    ArrayList<JSONObject> elements = new ArrayList<>();
    int image = 0;
    int text = 0;
    try {
      for (int[] tile : PAGE_STYLES[style]) {
        List<JSONObject> kind = tile[0] == TILE_IMAGE ? images : texts;
        // Each kind has its own counter, so the n-th image tile takes the n-th image whatever text
        // tiles come between. The post-increment yields the index before counting.
        int index = tile[0] == TILE_IMAGE ? image++ : text++;
        // Given elements beyond the style's tiles of their kind are left out of the result; for
        // example, three images on style 4 keep the first two.
        JSONObject element = index < kind.size() ? kind.get(index)
            : ElementViewModel.newJson(tile[0] == TILE_IMAGE ? ElementViewModel.TYPE_IMAGE : ElementViewModel.TYPE_TEXT, 0, 0, 0, 0);
        // put changes the given JSON objects in place, so the caller's own elements take the tile
        // bounds.
        elements.add(element.put("left", tile[1]).put("top", tile[2]).put("right", tile[3]).put("bottom", tile[4]));
      }
    } catch (JSONException e) {
      // put with a literal key and an int value does not fail in practice, so the checked
      // exception is rethrown unchecked.
      throw new IllegalStateException(e);
    }
    return elements;
  }
}
