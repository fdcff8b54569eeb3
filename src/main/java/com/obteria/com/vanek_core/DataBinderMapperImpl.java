/*
 * Picks and builds the binding class for a view inflated from one of fourteen layouts in this
 * module. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the one tag string expected
 * for that layout before the matching binding implementation is constructed. Two nested tables
 * give the reverse lookups: tag string to layout id, and BR property id to property name.
 * collectDependencies returns the androidx base adapters mapper as the single dependency.
 */
package com.obteria.com.vanek_core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.databinding.ChannelLogoOrTextWidgetBindingImpl;
import com.obteria.com.vanek_core.databinding.PvrWidgetListItem12BindingImpl;
import com.obteria.com.vanek_core.databinding.PvrWidgetListItem22BindingImpl;
import com.obteria.com.vanek_core.databinding.PvrWidgetListItemBindingImpl;
import com.obteria.com.vanek_core.databinding.ValueSelectionViewBindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetEmpty11BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetEpg11BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetEpg12BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetFooterBindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetHeaderBindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetPicture11BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetPicture12BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetPvr11BindingImpl;
import com.obteria.com.vanek_core.databinding.WidgetPvrSpace11BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The value 0
   * therefore means "not a layout of this mapper", and the "> 0" checks in both getDataBinder
   * methods depend on no constant being 0.
   */
  private static final int LAYOUT_CHANNELLOGOORTEXTWIDGET = 1;

  private static final int LAYOUT_PVRWIDGETLISTITEM = 2;

  private static final int LAYOUT_PVRWIDGETLISTITEM12 = 3;

  private static final int LAYOUT_PVRWIDGETLISTITEM22 = 4;

  private static final int LAYOUT_VALUESELECTIONVIEW = 5;

  private static final int LAYOUT_WIDGETEMPTY11 = 6;

  private static final int LAYOUT_WIDGETEPG11 = 7;

  private static final int LAYOUT_WIDGETEPG12 = 8;

  private static final int LAYOUT_WIDGETFOOTER = 9;

  private static final int LAYOUT_WIDGETHEADER = 10;

  private static final int LAYOUT_WIDGETPICTURE11 = 11;

  private static final int LAYOUT_WIDGETPICTURE12 = 12;

  private static final int LAYOUT_WIDGETPVR11 = 13;

  private static final int LAYOUT_WIDGETPVRSPACE11 = 14;

  /**
   * The initial capacity of 14 matches the fourteen entries put below. Keys are R.layout ids and
   * values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout means adding an entry here, a case in the switch of getDataBinder, and a tag
    // entry in InnerLayoutIdLookup, all using the same tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_logo_or_text_widget, LAYOUT_CHANNELLOGOORTEXTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pvr_widget_list_item, LAYOUT_PVRWIDGETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pvr_widget_list_item_1_2, LAYOUT_PVRWIDGETLISTITEM12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pvr_widget_list_item_2_2, LAYOUT_PVRWIDGETLISTITEM22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.value_selection_view, LAYOUT_VALUESELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_empty_1_1, LAYOUT_WIDGETEMPTY11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_epg_1_1, LAYOUT_WIDGETEPG11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_epg_1_2, LAYOUT_WIDGETEPG12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_footer, LAYOUT_WIDGETFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_header, LAYOUT_WIDGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_picture_1_1, LAYOUT_WIDGETPICTURE11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_picture_1_2, LAYOUT_WIDGETPICTURE12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_pvr_1_1, LAYOUT_WIDGETPVR11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_pvr_space_1_1, LAYOUT_WIDGETPVRSPACE11);
  }

  /**
   * Unknown layout ids return null, a known layout on a view with no tag throws RuntimeException,
   * and a known layout with the wrong tag throws IllegalArgumentException. For example,
   * R.layout.widget_epg_1_1 maps to 7, the view's tag must equal "layout/widget_epg_1_1_0", and a
   * WidgetEpg11BindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, which skips everything below and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked only for this module's layouts, so foreign views are never
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the fourteen values stored in INTERNAL_LAYOUT_ID_LOOKUP has a case here, and each
      // case either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_CHANNELLOGOORTEXTWIDGET: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // match and falls through to the exception.
          if("layout/channel_logo_or_text_widget_0".equals(tag)) {
            return new ChannelLogoOrTextWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_logo_or_text_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_PVRWIDGETLISTITEM: {
          if("layout/pvr_widget_list_item_0".equals(tag)) {
            return new PvrWidgetListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pvr_widget_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PVRWIDGETLISTITEM12: {
          if("layout/pvr_widget_list_item_1_2_0".equals(tag)) {
            return new PvrWidgetListItem12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pvr_widget_list_item_1_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PVRWIDGETLISTITEM22: {
          if("layout/pvr_widget_list_item_2_2_0".equals(tag)) {
            return new PvrWidgetListItem22BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pvr_widget_list_item_2_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VALUESELECTIONVIEW: {
          if("layout/value_selection_view_0".equals(tag)) {
            return new ValueSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for value_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETEMPTY11: {
          if("layout/widget_empty_1_1_0".equals(tag)) {
            return new WidgetEmpty11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_empty_1_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETEPG11: {
          if("layout/widget_epg_1_1_0".equals(tag)) {
            return new WidgetEpg11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_epg_1_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETEPG12: {
          if("layout/widget_epg_1_2_0".equals(tag)) {
            return new WidgetEpg12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_epg_1_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFOOTER: {
          if("layout/widget_footer_0".equals(tag)) {
            return new WidgetFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETHEADER: {
          if("layout/widget_header_0".equals(tag)) {
            return new WidgetHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPICTURE11: {
          if("layout/widget_picture_1_1_0".equals(tag)) {
            return new WidgetPicture11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_picture_1_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPICTURE12: {
          if("layout/widget_picture_1_2_0".equals(tag)) {
            return new WidgetPicture12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_picture_1_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPVR11: {
          if("layout/widget_pvr_1_1_0".equals(tag)) {
            return new WidgetPvr11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_pvr_1_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPVRSPACE11: {
          if("layout/widget_pvr_space_1_1_0".equals(tag)) {
            return new WidgetPvrSpace11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_pvr_space_1_1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * A null or empty array returns null at once. For a known layout, only views[0] is checked for a
   * tag, so a missing tag throws. In every other case null is returned, because this overload
   * never constructs a binding.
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

  /**
   * Inverse of the tag checks in getDataBinder: it maps a tag string back to its R.layout id. For
   * example, "layout/widget_footer_0" gives R.layout.widget_footer. A null tag or an unknown tag
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the null check on the next line prevents
    // unboxing that null into a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup, because SparseArray.get yields null for
    // missing keys. The keys are the com.obteria.com.vanek_core.BR constants (BR.channel is 3).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding a new base adapters mapper on every call. The capacity of 1 matches
   * the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lookup from BR property id to property name, for the 13 properties this module's bindings use.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the entries below. Each key must equal the BR constant of the
     * same name, as in 36 for BR.timeWithDate. A BR id absent here, such as 1 for
     * actionVisibility, has no name in this table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Each string must be spelled exactly as its BR field name, because it is the name reported
      // for that id.
      sKeys.put(0, "_all");
      sKeys.put(3, "channel");
      sKeys.put(4, "channeltext");
      sKeys.put(11, "imageBackground");
      sKeys.put(12, "isChannelLogoVisible");
      sKeys.put(15, "logoSizeHeight");
      sKeys.put(16, "logoSizeWidth");
      sKeys.put(17, "logosrc");
      sKeys.put(20, "programEntry");
      sKeys.put(27, "scaleTypeValue");
      sKeys.put(32, "status");
      sKeys.put(34, "throwable");
      sKeys.put(36, "timeWithDate");
    }
  }

  /**
   * A static nested class is initialized on first access, so this map is filled the first time
   * getLayoutId reaches sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key must equal the literal that getDataBinder compares for the same layout, or the
      // two lookups disagree about which tag belongs to a layout.
      sKeys.put("layout/channel_logo_or_text_widget_0", R.layout.channel_logo_or_text_widget);
      sKeys.put("layout/pvr_widget_list_item_0", R.layout.pvr_widget_list_item);
      sKeys.put("layout/pvr_widget_list_item_1_2_0", R.layout.pvr_widget_list_item_1_2);
      sKeys.put("layout/pvr_widget_list_item_2_2_0", R.layout.pvr_widget_list_item_2_2);
      sKeys.put("layout/value_selection_view_0", R.layout.value_selection_view);
      sKeys.put("layout/widget_empty_1_1_0", R.layout.widget_empty_1_1);
      sKeys.put("layout/widget_epg_1_1_0", R.layout.widget_epg_1_1);
      sKeys.put("layout/widget_epg_1_2_0", R.layout.widget_epg_1_2);
      sKeys.put("layout/widget_footer_0", R.layout.widget_footer);
      sKeys.put("layout/widget_header_0", R.layout.widget_header);
      sKeys.put("layout/widget_picture_1_1_0", R.layout.widget_picture_1_1);
      sKeys.put("layout/widget_picture_1_2_0", R.layout.widget_picture_1_2);
      sKeys.put("layout/widget_pvr_1_1_0", R.layout.widget_pvr_1_1);
      sKeys.put("layout/widget_pvr_space_1_1_0", R.layout.widget_pvr_space_1_1);
    }
  }
}
