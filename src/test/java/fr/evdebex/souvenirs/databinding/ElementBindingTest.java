/*
 * Each test builds one element on a page of a new album and inflates its layout with
 * DataBindingUtil against the FrameLayout parent without attaching it. It then sets the element,
 * the album and the activity as lifecycle owner and flushes with executePendingBindings. Model
 * changes are flushed the same way before the views are checked again.
 */
package fr.evdebex.souvenirs.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates element layouts through DataBindingUtil, as the screens do, so that the mappers, the
 * layouts' tags, the bindings and the binding adapters run together.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementBindingTest {
  private AppCompatActivity activity;
  /**
   * Gives the inflated layouts FrameLayout params; it holds a child only in the bounds test.
   */
  private FrameLayout parent;
  private AlbumViewModel album;
  private PageViewModel page;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    parent = new FrameLayout(activity);
    Albums.getInstance().init(activity);
    Album model = Albums.getInstance().createAlbum();
    album = new AlbumViewModel(model);
    // Albums must be initialised before createAlbum; the page is the album's first.
    page = album.addPage();
  }

  @Test
  public void anImageElementShowsItsState() {
    ImageElementViewModel image = (ImageElementViewModel) page.addElement(
        ElementViewModel.newJson(ElementViewModel.TYPE_IMAGE, 0, 0, 50, 50));
    ImageElementViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.image_element_view, parent, false);
    binding.setElement(image);
    binding.setAlbum(album);
    binding.setLifecycleOwner(activity);
    binding.executePendingBindings();

    // An image element with no image shows at alpha 0.1, hides the panorama and video marks, and
    // tags its view with the element's id.
    assertEquals(0.1f, binding.imageImageview.getAlpha(), 0.001f);
    assertEquals(View.GONE, binding.imagePanorama.getVisibility());
    assertEquals(View.GONE, binding.imageVideo.getVisibility());
    assertEquals(image.getId().getValue(), binding.imageImageview.getTag());

    // Setting a path with the panorama flag makes the image fully opaque and shows the panorama
    // mark; the file itself is never written here.
    image.setImage(activity.getFilesDir() + "/pano.jpg", true);
    binding.executePendingBindings();

    assertEquals(1f, binding.imageImageview.getAlpha(), 0.001f);
    assertEquals(View.VISIBLE, binding.imagePanorama.getVisibility());
  }

  @Test
  public void anEmptyTextShowsTheHintAndAWrittenOneItsText() {
    TextElementViewModel text = (TextElementViewModel) page.addElement(
        ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 0, 0, 100, 100));
    TextElementViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.text_element_view, parent, false);
    binding.setElement(text);
    binding.setAlbum(album);
    binding.setLifecycleOwner(activity);
    binding.executePendingBindings();

    // An empty text shows the hint string in the textHint colour; once "Beach" is set, the text
    // itself shows in textDefault.
    assertEquals(activity.getString(R.string.text_element_hint), binding.textElement.getText().toString());
    assertEquals(activity.getColor(R.color.textHint), binding.textElement.getCurrentTextColor());

    text.setText("Beach");
    binding.executePendingBindings();

    assertEquals("Beach", binding.textElement.getText().toString());
    assertEquals(activity.getColor(R.color.textDefault), binding.textElement.getCurrentTextColor());
  }

  @Test
  public void elementsArePlacedByTheirPercentBoundsLessTheAlbumMargin() {
    // Margin 5 acts as a percent of the parent on each side: 50 px of 1000 wide and 40 px of 800
    // high. Left 50% gives 500 + 50 = 550 and top gives 0 + 40; width 50% gives 500 − 2×50 = 400,
    // and height 50% gives 400 − 2×40 = 320.
    album.getAlbum().setElementMargin(5);
    TextElementViewModel text = (TextElementViewModel) page.addElement(
        ElementViewModel.newJson(ElementViewModel.TYPE_TEXT, 50, 0, 100, 50));
    // The parent is laid out before binding, so its 1000×800 size is known when the bounds are
    // applied.
    parent.layout(0, 0, 1000, 800);
    TextElementViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.text_element_view, parent, false);
    parent.addView(binding.getRoot());
    binding.setElement(text);
    binding.setAlbum(album);
    binding.setLifecycleOwner(activity);
    binding.executePendingBindings();

    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
    assertEquals(550, params.leftMargin);
    assertEquals(40, params.topMargin);
    assertEquals(400, params.width);
    assertEquals(320, params.height);
    // The root keeps a link back to its binding, so getBinding returns the same object.
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
  }
}
