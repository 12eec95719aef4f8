/*
 * Works out which data-binding class to build for an inflated view and answers the reverse lookups
 * the data-binding runtime asks of a mapper. getDataBinder turns the caller's layoutId into a
 * small index through layoutIdCodes, checks the root view's tag against the "layout/<name>_0"
 * string expected for that index, and constructs the matching binding implementation. getLayoutId
 * goes the other way, from a tag string to an R.layout value through LayoutIdMap, and
 * convertBrIdToString names binding variable ids through BrIdNames. The tables are filled once in
 * static initializers and only read by these methods, so adding or removing a layout means
 * updating layoutIdCodes, the switch and LayoutIdMap together.
 */
package com.velrebex.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrebex.client.databinding.ActivityConsultSummaryBindingImpl;
import com.velrebex.client.databinding.ActivityPieceViewBindingImpl;
import com.velrebex.client.databinding.AlertItemBindingImpl;
import com.velrebex.client.databinding.ChatToolBoxItemBindingImpl;
import com.velrebex.client.databinding.ConsultItemBindingImpl;
import com.velrebex.client.databinding.CourseItemBindingImpl;
import com.velrebex.client.databinding.FieldItemBindingImpl;
import com.velrebex.client.databinding.FragmentMineBindingImpl;
import com.velrebex.client.databinding.InteractBaseItemBindingImpl;
import com.velrebex.client.databinding.InteractContentItemBindingImpl;
import com.velrebex.client.databinding.InteractEvaluateItemBindingImpl;
import com.velrebex.client.databinding.InteractFileItemBindingImpl;
import com.velrebex.client.databinding.InteractImageItemBindingImpl;
import com.velrebex.client.databinding.KnowledgeItemBindingImpl;
import com.velrebex.client.databinding.MessageItemBindingImpl;
import com.velrebex.client.databinding.OnlineLawyerItemBindingImpl;
import com.velrebex.client.databinding.PreferenceItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used by getDataBinder
  public static final SparseIntArray layoutIdCodes = new SparseIntArray(17);
  
  static {
    // Indices run from 1 to 17 with no gaps and none is 0, because SparseIntArray.get returns 0
    // for a key it lacks and getDataBinder reads 0 as a layout this mapper does not handle. Each
    // index must have a matching case in the switch.
    layoutIdCodes.put(2131492900, 1);
    layoutIdCodes.put(2131492912, 2);
    layoutIdCodes.put(2131492916, 3);
    layoutIdCodes.put(2131492931, 4);
    layoutIdCodes.put(2131492932, 5);
    layoutIdCodes.put(2131492933, 6);
    layoutIdCodes.put(2131492951, 7);
    layoutIdCodes.put(2131492959, 8);
    layoutIdCodes.put(2131492960, 9);
    layoutIdCodes.put(2131492961, 10);
    layoutIdCodes.put(2131492962, 11);
    layoutIdCodes.put(2131492963, 12);
    layoutIdCodes.put(2131492964, 13);
    layoutIdCodes.put(2131492965, 14);
    layoutIdCodes.put(2131492969, 15);
    layoutIdCodes.put(2131493003, 16);
    layoutIdCodes.put(2131493004, 17);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the androidx base adapters mapper, so the data-binding
    // runtime can consult that mapper as well as this one. For ids missing from the tables here,
    // the methods below return null or 0 rather than throwing.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
  
  /**
   * For example, a layoutId of 2131492916 reads back as index 3. A root tagged
   * "layout/alert_item_0" then yields an AlertItemBindingImpl, while any other non-null tag throws
   * IllegalArgumentException naming alert_item and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // An id missing from the table reads back as 0 and goes straight to the null return without
    // touching the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only check that the view came from the expected layout, so a view without
      // one fails at once instead of being bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 17 has a case, and each case either returns or throws. Control
      // therefore never falls out of the switch for an id found in layoutIdCodes.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_consult_summary_0".equals(tag)) {
            return new ActivityConsultSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_consult_summary is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_piece_view_0".equals(tag)) {
            return new ActivityPieceViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_piece_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/alert_item_0".equals(tag)) {
            return new AlertItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/chat_tool_box_item_0".equals(tag)) {
            return new ChatToolBoxItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_tool_box_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/consult_item_0".equals(tag)) {
            return new ConsultItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for consult_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/course_item_0".equals(tag)) {
            return new CourseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/field_item_0".equals(tag)) {
            return new FieldItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for field_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/interact_base_item_0".equals(tag)) {
            return new InteractBaseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interact_base_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/interact_content_item_0".equals(tag)) {
            return new InteractContentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interact_content_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/interact_evaluate_item_0".equals(tag)) {
            return new InteractEvaluateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interact_evaluate_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/interact_file_item_0".equals(tag)) {
            return new InteractFileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interact_file_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/interact_image_item_0".equals(tag)) {
            return new InteractImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interact_image_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/knowledge_item_0".equals(tag)) {
            return new KnowledgeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for knowledge_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/online_lawyer_item_0".equals(tag)) {
            return new OnlineLawyerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for online_lawyer_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/preference_item_0".equals(tag)) {
            return new PreferenceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preference_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIdCodes; null signals that this mapper does not
    // handle the layout.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognised tag both give 0, the same value layoutIdCodes uses for an id
    // it does not hold. The tag must include the prefix and suffix: "layout/message_item_0"
    // returns R.layout.message_item, but "message_item" returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 11 gives null, since SparseArray.get returns null for a missing key.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }
  
  /**
   * Array form for a layout with several root views. It returns null for a null or empty array and
   * for every layout id, because nothing here constructs a binding. The only other outcome is a
   * RuntimeException when a layout found in layoutIdCodes has an untagged first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  /**
   * As a nested class, BrIdNames runs its static block when brIdNames is first read, which is on
   * the first convertBrIdToString call. Id 0, "_all", is the data-binding entry that stands for
   * every bound property at once.
   */
  private static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(13);
    
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "infoPiece");
      brIdNames.put(2, "deletedCallback");
      brIdNames.put(3, "notification");
      brIdNames.put(4, "openPost");
      brIdNames.put(5, "headerClickCallback");
      brIdNames.put(6, "hotActivity");
      brIdNames.put(7, "industryInformation");
      brIdNames.put(8, "callback");
      brIdNames.put(9, "model");
      brIdNames.put(10, "user");
      brIdNames.put(11, "clickCallback");
    }
  }
  
  /**
   * Keys must match the tag strings tested in getDataBinder exactly, and each value is the
   * R.layout constant of the same name. Renaming a layout therefore means changing both places.
   * The map is filled on the first getLayoutId call with a non-null tag.
   */
  private static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String,Integer>(17);
    
    static {
      layoutIdsByName.put("layout/activity_consult_summary_0", R.layout.activity_consult_summary);
      layoutIdsByName.put("layout/activity_piece_view_0", R.layout.activity_piece_view);
      layoutIdsByName.put("layout/alert_item_0", R.layout.alert_item);
      layoutIdsByName.put("layout/chat_tool_box_item_0", R.layout.chat_tool_box_item);
      layoutIdsByName.put("layout/consult_item_0", R.layout.consult_item);
      layoutIdsByName.put("layout/course_item_0", R.layout.course_item);
      layoutIdsByName.put("layout/field_item_0", R.layout.field_item);
      layoutIdsByName.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIdsByName.put("layout/interact_base_item_0", R.layout.interact_base_item);
      layoutIdsByName.put("layout/interact_content_item_0", R.layout.interact_content_item);
      layoutIdsByName.put("layout/interact_evaluate_item_0", R.layout.interact_evaluate_item);
      layoutIdsByName.put("layout/interact_file_item_0", R.layout.interact_file_item);
      layoutIdsByName.put("layout/interact_image_item_0", R.layout.interact_image_item);
      layoutIdsByName.put("layout/knowledge_item_0", R.layout.knowledge_item);
      layoutIdsByName.put("layout/message_item_0", R.layout.message_item);
      layoutIdsByName.put("layout/online_lawyer_item_0", R.layout.online_lawyer_item);
      layoutIdsByName.put("layout/preference_item_0", R.layout.preference_item);
    }
  }
}
