/*
 * Maps this module's layout ids and view tags to data binding classes, and maps binding-variable
 * ids to their names. Only pwr_ac_unsubscribe is known: INTERNAL_LAYOUT_ID_LOOKUP turns its
 * resource id into the local id 1, and getDataBinder creates a PwrAcUnsubscribeBindingImpl when
 * the root tag matches. getLayoutId goes the other way, from tag to resource id.
 * convertBrIdToString reads names from a table indexed by id.
 */
package com.selmelia.android.powersdk.page;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, because SparseIntArray.get returns 0 for an unknown key and 0 must mean
   * "not this module's layout".
   */
  private static final int LAYOUT_PWRACUNSUBSCRIBE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmelia.android.powersdk.page.R.layout.pwr_ac_unsubscribe, LAYOUT_PWRACUNSUBSCRIBE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids that are not in the table give 0 and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view must carry the tag that data binding gives a layout's root. A missing tag is
      // an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PWRACUNSUBSCRIBE: {
          // The tag must be exactly this string; any other tag on a known layout throws instead of
          // returning null.
          if ("layout/pwr_ac_unsubscribe_0".equals(tag)) {
            return new PwrAcUnsubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pwr_ac_unsubscribe is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of root views returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several root views, so a known layout id still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 40 are the binding-variable ids, and each maps to its variable's name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "PwrTemplateVM");
      sKeys.put(2, "aboutInfo");
      sKeys.put(3, "account");
      sKeys.put(4, "accountViewModel");
      sKeys.put(5, "chatSetVM");
      sKeys.put(6, "className");
      sKeys.put(7, "clickListener");
      sKeys.put(8, "contactFragmentViewModel");
      sKeys.put(9, "dept");
      sKeys.put(10, "deptName");
      sKeys.put(11, "duty");
      sKeys.put(12, "email");
      sKeys.put(13, "emailViewModel");
      sKeys.put(14, "handles");
      sKeys.put(15, "keyValueDto");
      sKeys.put(16, "meViewModel");
      sKeys.put(17, "modifyPwd");
      sKeys.put(18, "msg");
      sKeys.put(19, "name");
      sKeys.put(20, "notice");
      sKeys.put(21, "noticeViewModel");
      sKeys.put(22, "onClickListener");
      sKeys.put(23, "phone");
      sKeys.put(24, "picUrl");
      sKeys.put(25, "searchViewModel");
      sKeys.put(26, "setPhone");
      sKeys.put(27, "setting");
      sKeys.put(28, "splashViewModel");
      sKeys.put(29, "studentName");
      sKeys.put(30, "tableVM");
      sKeys.put(31, "unitInfo");
      sKeys.put(32, "unitName");
      sKeys.put(33, "unsubscribe");
      sKeys.put(34, "user");
      sKeys.put(35, "userDetail");
      sKeys.put(36, "userDetailViewModel");
      sKeys.put(37, "userinfo");
      sKeys.put(38, "vcodeViewModel");
      sKeys.put(39, "view");
      sKeys.put(40, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the lookup table: a root-view tag maps to the layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/pwr_ac_unsubscribe_0", com.selmelia.android.powersdk.page.R.layout.pwr_ac_unsubscribe);
    }
  }
}
