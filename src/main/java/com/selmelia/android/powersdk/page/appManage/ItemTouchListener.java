package com.selmelia.android.powersdk.page.appManage;

/**
 * 拖拽排序时列表项的移动
 */
public interface ItemTouchListener {
    /**
     * @return 是否已移动
     */
    boolean onItemMove(int srcPosition, int targetPosition);
}
