/*
 * Resolves data-binding classes for seven layouts, kept in two parallel arrays. To bind a view,
 * getDataBinder finds the layout id's index, checks the root's tag against the layout name plus
 * "_0", and builds the matching binding. getLayoutId works the other way, from a tag to a layout
 * id, through a map filled on first use. Unknown layouts give null or 0.
 */
package com.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CameraActivityBinding;
import app.binding.DialogButtonsBindingImpl;
import app.binding.MainBinding;
import app.binding.ProgressTextBindingImpl;
import app.binding.TextPairBindingImpl;
import databinding.ActivityScannerBinding;
import databinding.ExhibitionItemBinding;

import java.util.HashMap;

/**
 * Maps the layouts of app.binding and of the bindings outside com.selvotra.art's mapper to their
 * binding classes. Like that mapper, a known layout whose root has a wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Order matters: LAYOUTS[i], LAYOUT_IDS[i] and case i of the switch all name the same layout, so
   * a new layout must go in at the same index in all three.
   */
  private static final String[] LAYOUTS = {"activity_main", "activity_camera", "dialog_http",
      "dialog_my_base", "dialog_photo_selector", "exhibition_item", "activity_scanner"};
  private static final int[] LAYOUT_IDS = {R.layout.activity_main, R.layout.activity_camera,
      R.layout.dialog_http, R.layout.dialog_my_base, R.layout.dialog_photo_selector,
      R.layout.exhibition_item, R.layout.activity_scanner};
  /**
   * Maps tag to layout id; it is filled on the first getLayoutId call that has a non-null tag.
   */
  private static HashMap<String, Integer> sKeys;

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = indexOf(layoutId);
    if (index < 0) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For example, exhibition_item at index 5 needs the tag "layout/exhibition_item_0"; any other
    // tag throws instead of returning null.
    if (!("layout/" + LAYOUTS[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + LAYOUTS[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 0: return new MainBinding(component, view);
      case 1: return new CameraActivityBinding(component, view);
      case 2: return new ProgressTextBindingImpl(component, view);
      case 3: return new DialogButtonsBindingImpl(component, view);
      case 4: return new TextPairBindingImpl(component, view);
      case 5: return new ExhibitionItemBinding(component, view);
      // Index 6, activity_scanner, reaches default because indexOf returns only -1 to 6 and -1 has
      // already returned.
      default: return new ActivityScannerBinding(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    if (sKeys == null) {
      sKeys = new HashMap<>();
      for (int i = 0; i < LAYOUTS.length; i++) {
        sKeys.put("layout/" + LAYOUTS[i] + "_0", LAYOUT_IDS[i]);
      }
    }
    Integer id = sKeys.get(tag);
    return id == null ? 0 : id;
  }

  private static int indexOf(int layoutId) {
    for (int i = 0; i < LAYOUT_IDS.length; i++) {
      if (LAYOUT_IDS[i] == layoutId) {
        return i;
      }
    }
    return -1;
  }
}
