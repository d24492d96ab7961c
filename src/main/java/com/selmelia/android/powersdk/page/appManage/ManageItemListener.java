/*
 * Callbacks for app management: onItemMove reports a reorder, and onItemAdd and onItemDel name the
 * group and position concerned.
 */
package com.selmelia.android.powersdk.page.appManage;

/**
 * 应用管理的操作：排序、加入常用、移出常用
 */
public interface ManageItemListener {
    boolean onItemMove();

    void onItemAdd(String groupId, int position);

    void onItemDel(String groupId, int position);
}
