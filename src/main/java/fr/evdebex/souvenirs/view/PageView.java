/*
 * Shows a page and its controls inside the album editor. setViewModels may come before or after
 * the view is attached, and binding waits for attachment because it needs the enclosing fragment's
 * view lifecycle; a rebound view drops the observer of its previous page's elements. Each element
 * change rebuilds the element views through addElementView, which the page editor also uses, and
 * gives each a DragStarter that starts a drag only on the album's focused page.
 */
package fr.evdebex.souvenirs.view;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.EditItemPageListBinding;
import fr.evdebex.souvenirs.databinding.ImageElementViewBinding;
import fr.evdebex.souvenirs.databinding.PageViewBinding;
import fr.evdebex.souvenirs.databinding.PaintElementViewBinding;
import fr.evdebex.souvenirs.databinding.TextElementViewBinding;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.AudioElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.PaintElementViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;

import java.util.ArrayList;

/**
 * A page in the album editor: the page with its elements (page_view) above its controls
 * (edit_item_page_list: open in the page editor, delete, audio status). The elements of the
 * focused page can be dragged onto another page.
 */
public class PageView extends LinearLayout {
  /** Local state of an element's drag, which the pages accept. */
  public static final String SWITCH_DRAG = "SWITCH_DRAG";

  private PageViewModel page;
  private AlbumViewModel album;
  private PageViewBinding pageBinding;
  private EditItemPageListBinding controls;
  /**
   * The element list being observed, kept so a rebind can remove the observer from it.
   */
  private LiveData<ArrayList<ElementViewModel>> observedElements;
  /**
   * One observer instance, so the same object can be removed on rebind.
   */
  private final Observer<ArrayList<ElementViewModel>> elementsObserver = this::showElements;

  public PageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /** Shows this page; it is bound once the view is in its fragment's view. */
  public void setViewModels(PageViewModel page, AlbumViewModel album) {
    this.page = page;
    this.album = album;
    // Before attachment the fragment can't be found, so onAttachedToWindow binds instead.
    if (isAttachedToWindow()) {
      bind();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A view attached before it has a page waits for setViewModels.
    if (page != null) {
      bind();
    }
  }

  private void bind() {
    Fragment fragment = FragmentManager.findFragment(this);
    LifecycleOwner owner = fragment.getViewLifecycleOwner();
    // The two layouts are inflated once, on the first bind; later binds only swap the view models.
    if (pageBinding == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      pageBinding = DataBindingUtil.inflate(inflater, R.layout.page_view, this, true);
      controls = DataBindingUtil.inflate(inflater, R.layout.edit_item_page_list, this, true);
    }
    pageBinding.setLifecycleOwner(owner);
    pageBinding.setPage(page);
    pageBinding.setAlbum(album);
    controls.setLifecycleOwner(owner);
    controls.setPage(page);
    // The controls get the fragment only inside the album editor, and null elsewhere.
    controls.setFragment(fragment instanceof EditAlbumFragment ? (EditAlbumFragment) fragment : null);
    // Without this, a reused view would also keep rebuilding from the previous page's elements.
    if (observedElements != null) {
      observedElements.removeObserver(elementsObserver);
    }
    observedElements = page.getLdElements();
    observedElements.observe(owner, elementsObserver);
  }

  private void showElements(ArrayList<ElementViewModel> elements) {
    ViewGroup layout = pageBinding.pageLayout;
    layout.removeAllViews();
    for (ElementViewModel element : elements) {
      // The owner set on the page binding in bind, so element bindings follow the same view
      // lifecycle.
      ViewDataBinding binding = addElementView(layout, element, album, pageBinding.getLifecycleOwner());
      if (binding != null) {
        binding.getRoot().setOnTouchListener(new DragStarter(element));
      }
    }
  }

  /**
   * Adds the view of an element, as the editors show it, to a page's layout and returns its
   * binding; audio elements have no view and give null, as do unknown ones.
   */
  public static ViewDataBinding addElementView(ViewGroup layout, ElementViewModel element, AlbumViewModel album,
      LifecycleOwner owner) {
    LayoutInflater inflater = LayoutInflater.from(layout.getContext());
    ViewDataBinding binding;
    // The tests run in this order, so an element that is both a drawing and an image element gets
    // the paint layout.
    if (element instanceof TextElementViewModel) {
      TextElementViewBinding text = DataBindingUtil.inflate(inflater, R.layout.text_element_view, layout, false);
      text.setElement((TextElementViewModel) element);
      text.setAlbum(album);
      binding = text;
    } else if (element instanceof PaintElementViewModel) {
      PaintElementViewBinding paint = DataBindingUtil.inflate(inflater, R.layout.paint_element_view, layout, false);
      paint.setElement((PaintElementViewModel) element);
      paint.setAlbum(album);
      binding = paint;
    } else if (element instanceof ImageElementViewModel) {
      ImageElementViewBinding image = DataBindingUtil.inflate(inflater, R.layout.image_element_view, layout, false);
      image.setElement((ImageElementViewModel) element);
      image.setAlbum(album);
      binding = image;
    } else {
      // An unknown element gets a placeholder, added at once, but no binding; audio gets nothing.
      if (!(element instanceof AudioElementViewModel)) {
        inflater.inflate(R.layout.unknown_element_view, layout, true);
      }
      return null;
    }
    binding.setLifecycleOwner(owner);
    // Added first, so that the bounds are applied at once when the page has its size.
    layout.addView(binding.getRoot());
    binding.executePendingBindings();
    return binding;
  }

  /** Starts an element's drag when the finger moves on an element of the focused page. */
  private class DragStarter implements OnTouchListener {
    private final ElementViewModel element;
    private float downX;
    private float downY;

    DragStarter(ElementViewModel element) {
      this.element = element;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      // Only elements of the focused page can be dragged; returning false leaves the touch to the
      // views below.
      if (!page.getId().equals(album.getFocusPageId().getValue())) {
        return false;
      }
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        downX = event.getX();
        downY = event.getY();
        // Keeps the parent from taking the move as a scroll before the drag starts.
        view.getParent().requestDisallowInterceptTouchEvent(true);
      } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
          && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
        // The drop target receives the element's id as plain text; SWITCH_DRAG as local state
        // marks the drag as an element move.
        ClipData clip = ClipData.newPlainText("element", element.getId().getValue().toString());
        view.startDragAndDrop(clip, new DragShadowBuilder(view), SWITCH_DRAG, 0);
      }
      return true;
    }
  }
}
