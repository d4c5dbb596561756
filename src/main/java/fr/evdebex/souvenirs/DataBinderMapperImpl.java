/*
 * Resolves Android data binding requests for this app's layouts. A layout resource id and an
 * inflated root view become the matching binding class, chosen by the tag on that root view.
 * Layout ids are first narrowed to small local codes through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that code and checks the tag string, so a layout added here needs
 * a constant, a lookup entry, a switch case and an InnerLayoutIdLookup key that all agree.
 * getLayoutId runs the reverse path from tag to layout id, convertBrIdToString maps binding
 * variable ids to names, and collectDependencies returns the base adapters mapper as the one
 * dependency.
 */
package fr.evdebex.souvenirs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.evdebex.souvenirs.databinding.ColorPickerBindingImpl;
import fr.evdebex.souvenirs.databinding.EditItemPageListBindingImpl;
import fr.evdebex.souvenirs.databinding.FragmentAlbumInListBindingImpl;
import fr.evdebex.souvenirs.databinding.FragmentEditAlbumBindingImpl;
import fr.evdebex.souvenirs.databinding.FragmentEditPageBindingImpl;
import fr.evdebex.souvenirs.databinding.ImageElementViewBindingImpl;
import fr.evdebex.souvenirs.databinding.ImagePanoElementViewBindingImpl;
import fr.evdebex.souvenirs.databinding.PageViewBindingImpl;
import fr.evdebex.souvenirs.databinding.PaintElementViewBindingImpl;
import fr.evdebex.souvenirs.databinding.ShowItemPageListBindingImpl;
import fr.evdebex.souvenirs.databinding.ShowItemPageListBindingLandImpl;
import fr.evdebex.souvenirs.databinding.TextElementViewBindingImpl;
import fr.evdebex.souvenirs.databinding.UnknownElementViewBindingImpl;
import fr.evdebex.souvenirs.databinding.VideoElementViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout codes run from 1 to 13 and must stay above zero, because a miss in
   * INTERNAL_LAYOUT_ID_LOOKUP yields 0 and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_COLORPICKER = 1;

  private static final int LAYOUT_EDITITEMPAGELIST = 2;

  private static final int LAYOUT_FRAGMENTALBUMINLIST = 3;

  private static final int LAYOUT_FRAGMENTEDITALBUM = 4;

  private static final int LAYOUT_FRAGMENTEDITPAGE = 5;

  private static final int LAYOUT_IMAGEELEMENTVIEW = 6;

  private static final int LAYOUT_IMAGEPANOELEMENTVIEW = 7;

  private static final int LAYOUT_PAGEVIEW = 8;

  private static final int LAYOUT_PAINTELEMENTVIEW = 9;

  private static final int LAYOUT_SHOWITEMPAGELIST = 10;

  private static final int LAYOUT_TEXTELEMENTVIEW = 11;

  private static final int LAYOUT_UNKNOWNELEMENTVIEW = 12;

  private static final int LAYOUT_VIDEOELEMENTVIEW = 13;

  /**
   * Maps each R.layout id to its local code; the capacity of 13 matches the 13 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_picker, LAYOUT_COLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_item_page_list, LAYOUT_EDITITEMPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_in_list, LAYOUT_FRAGMENTALBUMINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_album, LAYOUT_FRAGMENTEDITALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_page, LAYOUT_FRAGMENTEDITPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_element_view, LAYOUT_IMAGEELEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pano_element_view, LAYOUT_IMAGEPANOELEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_view, LAYOUT_PAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paint_element_view, LAYOUT_PAINTELEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_item_page_list, LAYOUT_SHOWITEMPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_element_view, LAYOUT_TEXTELEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unknown_element_view, LAYOUT_UNKNOWNELEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_element_view, LAYOUT_VIDEOELEMENTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id not in the table, so a layout id never registered
    // here falls through to return null instead of throwing; for example, R.layout.page_view gives
    // 8 and reaches the LAYOUT_PAGEVIEW case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout folder and file it was inflated from; a missing tag
      // is an error only once the layout id is known to belong to this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COLORPICKER: {
          // The tag must match exactly; equals is called on the literal, so a non-String tag fails
          // the test and ends in the IllegalArgumentException, which carries the received tag in
          // its message.
          if("layout/color_picker_0".equals(tag)) {
            return new ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMPAGELIST: {
          if("layout/edit_item_page_list_0".equals(tag)) {
            return new EditItemPageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_item_page_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMINLIST: {
          if("layout/fragment_album_in_list_0".equals(tag)) {
            return new FragmentAlbumInListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_in_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITALBUM: {
          if("layout/fragment_edit_album_0".equals(tag)) {
            return new FragmentEditAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPAGE: {
          if("layout/fragment_edit_page_0".equals(tag)) {
            return new FragmentEditPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_page is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEELEMENTVIEW: {
          if("layout/image_element_view_0".equals(tag)) {
            return new ImageElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_element_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPANOELEMENTVIEW: {
          if("layout/image_pano_element_view_0".equals(tag)) {
            return new ImagePanoElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pano_element_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEVIEW: {
          if("layout/page_view_0".equals(tag)) {
            return new PageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAINTELEMENTVIEW: {
          if("layout/paint_element_view_0".equals(tag)) {
            return new PaintElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paint_element_view is invalid. Received: " + tag);
        }
        // This layout is the only one with two variants: a root tagged
        // "layout/show_item_page_list_0" gets ShowItemPageListBindingImpl, while one tagged
        // "layout-land/show_item_page_list_0" from the landscape folder gets
        // ShowItemPageListBindingLandImpl; any other tag throws.
        case  LAYOUT_SHOWITEMPAGELIST: {
          if("layout/show_item_page_list_0".equals(tag)) {
            return new ShowItemPageListBindingImpl(component, view);
          }
          if("layout-land/show_item_page_list_0".equals(tag)) {
            return new ShowItemPageListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_item_page_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTELEMENTVIEW: {
          if("layout/text_element_view_0".equals(tag)) {
            return new TextElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_element_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UNKNOWNELEMENTVIEW: {
          if("layout/unknown_element_view_0".equals(tag)) {
            return new UnknownElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unknown_element_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOELEMENTVIEW: {
          if("layout/video_element_view_0".equals(tag)) {
            return new VideoElementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_element_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every switch case
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: null or empty arrays give null, and for a known layout the first view must
   * carry a tag, but every path here ends in null, so callers get no binding from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value getDataBinder's lookup uses to mean no
    // layout.
    if(tag == null) {
      return 0;
    }
    // The portrait and landscape tags of show_item_page_list both resolve to the same R.layout id,
    // so this lookup is many-to-one.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 5, so unknown binding variable ids come
    // back as null names.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the base adapters DataBinderMapperImpl from the androidx
    // data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by id; id 0 is "_all", and ids 1 to 5 are album, callback,
   * element, fragment and page.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "callback");
      sKeys.put(3, "element");
      sKeys.put(4, "fragment");
      sKeys.put(5, "page");
    }
  }

  /**
   * Reverse of the binding table, keyed by root tag; it holds 14 entries because
   * show_item_page_list has both a "layout/" and a "layout-land/" tag, while each of the other 12
   * layouts has one.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/color_picker_0", fr.evdebex.souvenirs.R.layout.color_picker);
      sKeys.put("layout/edit_item_page_list_0", fr.evdebex.souvenirs.R.layout.edit_item_page_list);
      sKeys.put("layout/fragment_album_in_list_0", fr.evdebex.souvenirs.R.layout.fragment_album_in_list);
      sKeys.put("layout/fragment_edit_album_0", fr.evdebex.souvenirs.R.layout.fragment_edit_album);
      sKeys.put("layout/fragment_edit_page_0", fr.evdebex.souvenirs.R.layout.fragment_edit_page);
      sKeys.put("layout/image_element_view_0", fr.evdebex.souvenirs.R.layout.image_element_view);
      sKeys.put("layout/image_pano_element_view_0", fr.evdebex.souvenirs.R.layout.image_pano_element_view);
      sKeys.put("layout/page_view_0", fr.evdebex.souvenirs.R.layout.page_view);
      sKeys.put("layout/paint_element_view_0", fr.evdebex.souvenirs.R.layout.paint_element_view);
      sKeys.put("layout/show_item_page_list_0", fr.evdebex.souvenirs.R.layout.show_item_page_list);
      sKeys.put("layout-land/show_item_page_list_0", fr.evdebex.souvenirs.R.layout.show_item_page_list);
      sKeys.put("layout/text_element_view_0", fr.evdebex.souvenirs.R.layout.text_element_view);
      sKeys.put("layout/unknown_element_view_0", fr.evdebex.souvenirs.R.layout.unknown_element_view);
      sKeys.put("layout/video_element_view_0", fr.evdebex.souvenirs.R.layout.video_element_view);
    }
  }
}
