/*
 * Edits one album page. onCreateView finds the album and page from the navigation arguments, binds
 * them, and rebuilds the element views whenever the page's element list changes, giving each view
 * the touch handler of its kind. A tap on a picture tile leads through chooseMedia to the document
 * picker, and onMediaPicked copies the picked file into the album folder; mediaTarget carries the
 * tile across that round trip and across recreation. Strokes use paintColor, which the colour
 * picker dialog sets through a fragment result, and each finished stroke is saved through its
 * element.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.FragmentEditPageBinding;
import fr.evdebex.souvenirs.databinding.ImageElementViewBinding;
import fr.evdebex.souvenirs.databinding.PaintElementViewBinding;
import fr.evdebex.souvenirs.databinding.TextElementViewBinding;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.AudioElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.PaintElementViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The page editor: the page at full width with its elements. A text opens its editing sheet; an
 * empty picture tile offers a picture or video, a drawing or the page's audio; a picture is
 * selected by a tap, then dragged or pinched to frame it; a selected drawing is drawn on in the
 * colour picked. The buttons choose a page style and go to the previous or next page.
 */
public class EditPageFragment extends Fragment {
  /** Keeps the picker's target while the screen is recreated during the pick. */
  private static final String MEDIA_TARGET = "mediaTarget";

  /**
   * Path of the album in Albums, passed on when navigating to another page.
   */
  private String albumPath;
  private AlbumViewModel albumViewModel;
  private PageViewModel page;
  private FragmentEditPageBinding binding;
  /** The element that receives the file being picked, or null for the page's audio. */
  private ImageElementViewModel mediaTarget;
  private ActivityResultLauncher<String[]> pickMedia;
  /**
   * Colour of new strokes; it stays black until the colour picker returns one, and lives only as
   * long as this fragment instance.
   */
  private int paintColor = Color.BLACK;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The picker launcher is registered here, before the fragment is started, as the result API
    // requires; onMediaPicked gets a null Uri when nothing was picked.
    pickMedia = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onMediaPicked);
    // Results of the child dialogs come through the child fragment manager, and with this fragment
    // as owner they are delivered only while it is started, by which time onCreateView has set
    // page.
    getChildFragmentManager().setFragmentResultListener(ColorPickerDialogFragment.COLOR_RESULT, this,
        (key, result) -> paintColor = result.getInt(key));
    getChildFragmentManager().setFragmentResultListener(SelectPageStyleDialogFragment.STYLE_RESULT, this,
        (key, result) -> page.setStyle(result.getInt(key)));
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    EditPageFragmentArgs args = EditPageFragmentArgs.fromBundle(requireArguments());
    albumPath = args.getAlbumPath();
    albumViewModel = new AlbumViewModel(Albums.getInstance().getAlbum(albumPath));
    page = albumViewModel.getPage(args.getPageId());
    // After recreation the picker target is found again by its saved id; with no saved id it stays
    // null, which onMediaPicked reads as the page's audio.
    if (savedInstanceState != null && savedInstanceState.getString(MEDIA_TARGET) != null) {
      mediaTarget = (ImageElementViewModel) page.getElement(UUID.fromString(savedInstanceState.getString(MEDIA_TARGET)));
    }
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_page, container, false);
    // The view's lifecycle owner, not the fragment, so the bindings and the element observer stop
    // when the view is destroyed while the fragment lives on.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setPage(page);
    binding.setAlbum(albumViewModel);
    // Each change of the element list rebuilds every element view.
    page.getLdElements().observe(getViewLifecycleOwner(), this::showElements);
    // A tap on the page outside any element clears the selection; the element views consume their
    // own touches, so taps on elements never reach this.
    binding.pageLayout.setOnClickListener(v -> deselectAll());
    binding.buttonStyle.setOnClickListener(v -> SelectPageStyleDialogFragment
        .newInstance(page.getImageCount(), page.getTextCount()).show(getChildFragmentManager(), "style"));
    // Neighbours are found by the page's place in the album's list: the first page has its
    // previous button disabled and the last its next one.
    ArrayList<PageViewModel> pages = albumViewModel.getLdPages().getValue();
    int index = pages.indexOf(page);
    setUpPageButton(binding.buttonPrevious, index > 0 ? pages.get(index - 1) : null);
    setUpPageButton(binding.buttonNext, index < pages.size() - 1 ? pages.get(index + 1) : null);
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mediaTarget != null) {
      // Only an element target is saved; the audio case is null and needs nothing.
      outState.putString(MEDIA_TARGET, mediaTarget.getId().getValue().toString());
    }
  }

  /** The page this editor shows. */
  PageViewModel getPage() {
    return page;
  }

  private void setUpPageButton(View button, PageViewModel target) {
    // A disabled button gets no clicks, so target is set whenever the listener runs.
    button.setEnabled(target != null);
    // Opens a new instance of this screen for the other page of the same album.
    button.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(
        EditPageFragmentDirections.actionNavPageEditSelf(albumPath, target.getId().toString())));
  }

  private void showElements(ArrayList<ElementViewModel> elements) {
    // Old views and their touch handlers are dropped and every element gets a fresh view and
    // handler, so handler state such as a half-drawn stroke does not survive a rebuild.
    binding.pageLayout.removeAllViews();
    for (ElementViewModel element : elements) {
      // Audio and unknown elements come back as a null binding and match none of the cases, so
      // they get no handler.
      ViewDataBinding elementBinding = PageView.addElementView(binding.pageLayout, element, albumViewModel, getViewLifecycleOwner());
      if (elementBinding instanceof TextElementViewBinding) {
        ((TextElementViewBinding) elementBinding).textElement.setOnClickListener(v -> editText((TextElementViewModel) element));
      } else if (elementBinding instanceof PaintElementViewBinding) {
        ImageView picture = ((PaintElementViewBinding) elementBinding).paintImageview;
        picture.setOnTouchListener(new PaintTouch((PaintElementViewModel) element, picture));
      } else if (elementBinding instanceof ImageElementViewBinding) {
        ((ImageElementViewBinding) elementBinding).imageImageview.setOnTouchListener(
            new FramingTouch(getContext(), (ImageElementViewModel) element));
      }
    }
  }

  private void deselectAll() {
    // Selection lives on each element view model; only the current list is walked.
    for (ElementViewModel element : page.getLdElements().getValue()) {
      element.setSelected(false);
    }
  }

  private void select(ElementViewModel element) {
    // At most one element is selected at a time.
    deselectAll();
    element.setSelected(true);
  }

  private void editText(TextElementViewModel text) {
    select(text);
    EditTextElementDialogFragment.newInstance(text).show(getChildFragmentManager(), "editText");
  }

  /** Offers what an image tile can hold: a picture or video, a drawing, or the page's audio. */
  private void chooseMedia(ImageElementViewModel element) {
    // The choice index follows the order of R.array.media_choices: 0 is a picture or video, 1 a
    // drawing, anything else audio.
    new MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_MaterialDialog_Alert)
        .setItems(R.array.media_choices, (dialog, which) -> {
          if (which == 0) {
            mediaTarget = element;
            pickMedia.launch(new String[] {"image/*", "video/*"});
          } else if (which == 1) {
            // setElementType gives back the element of the new type, and that one is selected so
            // the first stroke draws at once.
            select(page.setElementType(element, ElementViewModel.TYPE_PAINT));
            new ColorPickerDialogFragment().show(getChildFragmentManager(), "color");
          } else {
            mediaTarget = null;
            pickMedia.launch(new String[] {"audio/*"});
          }
        })
        .show();
  }

  /** Copies the picked file into the album's folder and shows it; no file picked changes nothing. */
  private void onMediaPicked(Uri uri) {
    if (uri == null) {
      return;
    }
    // The MIME type decides the file extension and whether the tile becomes a video.
    String type = requireContext().getContentResolver().getType(uri);
    File file;
    try {
      file = copyToAlbum(uri, type);
    } catch (IOException e) {
      Log.w("EditPageFragment", "Cannot copy " + uri, e);
      Toast.makeText(getContext(), R.string.media_copy_failure, Toast.LENGTH_LONG).show();
      return;
    }
    // A null target means audio: existing audio elements are deleted first so the page keeps a
    // single audio track.
    if (mediaTarget == null) {
      for (ElementViewModel element : page.getLdElements().getValue()) {
        if (element instanceof AudioElementViewModel) {
          element.del();
        }
      }
      page.addAudio(file.getAbsolutePath());
    } else {
      // A missing type counts as a picture, and only pictures are checked for panorama shape.
      boolean video = type != null && type.startsWith("video/");
      ElementViewModel element = page.setElementType(mediaTarget,
          video ? ElementViewModel.TYPE_VIDEO : ElementViewModel.TYPE_IMAGE);
      ((ImageElementViewModel) element).setImage(file.getAbsolutePath(), !video && isPano(file));
    }
  }

  private File copyToAlbum(Uri uri, String type) throws IOException {
    // A type with no known extension leaves the name without one.
    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
    // A random name keeps every pick in its own file, so picking the same document twice gives two
    // copies.
    File file = new File(albumViewModel.getAlbum().getDir(),
        "media-" + UUID.randomUUID() + (extension == null ? "" : "." + extension));
    try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(file)) {
      // Copies in 64 KiB chunks until read reports the end of the stream; both streams are closed
      // even when a read or write fails, and the IOException goes to onMediaPicked.
      byte[] buffer = new byte[65536];
      for (int read; (read = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, read);
      }
    }
    return file;
  }

  /** A 360 panorama is an equirectangular picture, twice as wide as high. */
  static boolean isPano(File file) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the header is read, giving the size without decoding pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    // For example 8000 by 4000 is a panorama and 8000 by 4001 is not; a file whose size could not
    // be read has no positive height and is never one.
    return options.outHeight > 0 && options.outWidth == 2 * options.outHeight;
  }

  /**
   * On a picture: a tap on an empty tile or on the selected picture offers media, a tap on another
   * picture selects it; dragging the selected picture shifts it and pinching zooms it.
   */
  private class FramingTouch extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {
    private final ImageElementViewModel element;
    /**
     * Pinch gestures report to this object, through onScale.
     */
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * Set once the finger has gone past the touch slop or a pinch has scaled, so lifting the
     * finger is then no tap.
     */
    private boolean moved;

    FramingTouch(Context context, ImageElementViewModel element) {
      this.element = element;
      scaleDetector = new ScaleGestureDetector(context, this);
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      // Selection and emptiness are read at each event, so after a tap selects the picture the
      // next gesture frames it.
      boolean selected = Boolean.TRUE.equals(element.getIsSelected().getValue());
      boolean empty = element.getImagePath().getValue().isEmpty();
      // Only a selected tile that holds a picture can be pinched.
      if (selected && !empty) {
        scaleDetector.onTouchEvent(event);
      }
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          lastX = event.getX();
          lastY = event.getY();
          moved = false;
          // Keeps scrolling parents from taking the gesture away.
          view.getParent().requestDisallowInterceptTouchEvent(true);
          break;
        case MotionEvent.ACTION_MOVE:
          float dx = event.getX() - lastX;
          float dy = event.getY() - lastY;
          // Movement under the touch slop is ignored until the gesture counts as moved; lastX and
          // lastY stay put meanwhile, so small steps add up.
          if (!moved && Math.hypot(dx, dy) < touchSlop) {
            break;
          }
          moved = true;
          // No shifting while a pinch runs; a zero width would divide by zero.
          if (selected && !empty && !scaleDetector.isInProgress() && view.getWidth() > 0) {
            // Offsets are in percent of the view, divided by the zoom factor so the picture
            // follows the finger: with a width of 400, a zoom of 200 and dx of 80, the offset
            // grows by 80*100/(400*2) = 10.
            float scale = zoom() / 100f;
            element.setFraming(value(element.getOffsetX()) + Math.round(dx * 100 / (view.getWidth() * scale)),
                value(element.getOffsetY()) + Math.round(dy * 100 / (view.getHeight() * scale)), zoom());
          }
          lastX = event.getX();
          lastY = event.getY();
          break;
        case MotionEvent.ACTION_UP:
          // A tap on an empty tile or on the already selected picture opens the media choice; on
          // another picture it only selects.
          if (!moved) {
            if (empty || selected) {
              chooseMedia(element);
            } else {
              select(element);
            }
          }
          break;
        default:
          break;
      }
      // Every event is consumed, so the page's own click never sees a touch on a picture.
      return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      moved = true;
      // The pinch factor multiplies the current zoom, with 10 percent as floor: 100 pinched by 1.5
      // gives 150.
      int zoom = Math.max(10, Math.round(zoom() * detector.getScaleFactor()));
      element.setFraming(value(element.getOffsetX()), value(element.getOffsetY()), zoom);
      return true;
    }

    /** The zoom in percent; a picture not framed yet shows at 100. */
    private int zoom() {
      int zoom = value(element.getZoom());
      // Any other transform type, or a zoom not above zero, counts as unframed.
      return element.getTransformType().getValue() == ImageElementViewModel.TRANSFORM_ZOOM_OFFSET && zoom > 0 ? zoom : 100;
    }
  }

  private static int value(androidx.lifecycle.LiveData<Integer> data) {
    // A LiveData with no value yet reads as 0.
    return data.getValue() == null ? 0 : data.getValue();
  }

  /**
   * On a drawing: a tap selects it and offers the colours; on the selected drawing the finger
   * draws, and each stroke is saved as its picture.
   */
  private class PaintTouch implements View.OnTouchListener {
    private final PaintElementViewModel element;
    private final ImageView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * picture and canvas are made at the start of each stroke and used by the moves and lift that
     * follow.
     */
    private Bitmap picture;
    private Canvas canvas;
    private final Path path = new Path();

    PaintTouch(PaintElementViewModel element, ImageView view) {
      this.element = element;
      this.view = view;
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeJoin(Paint.Join.ROUND);
      // 8 dp, turned into pixels by the screen density.
      paint.setStrokeWidth(8 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // An unselected drawing reacts only to the lift, becoming selected and opening the colour
      // picker; all its events are consumed, so no stroke starts and the page's click does not
      // clear the selection.
      if (!Boolean.TRUE.equals(element.getIsSelected().getValue())) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
          select(element);
          new ColorPickerDialogFragment().show(getChildFragmentManager(), "color");
        }
        return true;
      }
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          v.getParent().requestDisallowInterceptTouchEvent(true);
          // Each stroke starts from the saved picture, so strokes add up across touches.
          startPicture();
          // The colour is read per stroke, so a colour picked meanwhile applies from the next
          // stroke.
          paint.setColor(paintColor);
          path.reset();
          path.moveTo(event.getX(), event.getY());
          break;
        case MotionEvent.ACTION_MOVE:
          path.lineTo(event.getX(), event.getY());
          // The whole path so far is drawn again on each move, and the view shows the bitmap at
          // once.
          canvas.drawPath(path, paint);
          view.setImageBitmap(picture);
          break;
        case MotionEvent.ACTION_UP:
          path.lineTo(event.getX(), event.getY());
          canvas.drawPath(path, paint);
          try {
            // The picture is stored after every lifted stroke; a failure is only logged and
            // reported with a toast.
            element.savePicture(picture);
          } catch (IOException e) {
            Log.w("EditPageFragment", "Cannot save the drawing", e);
            Toast.makeText(getContext(), R.string.media_copy_failure, Toast.LENGTH_LONG).show();
          }
          break;
        default:
          break;
      }
      return true;
    }

    /** A bitmap of the view's size holding the drawing so far. */
    private void startPicture() {
      // At least 1 by 1, since a bitmap can't have a zero side when the view is not laid out yet.
      picture = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
      canvas = new Canvas(picture);
      String old = element.getImagePath().getValue();
      // The saved drawing is stretched to the current view size.
      Bitmap previous = old.isEmpty() ? null : BitmapFactory.decodeFile(old);
      if (previous != null) {
        canvas.drawBitmap(previous, null, new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
      }
    }
  }
}
