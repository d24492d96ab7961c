/*
 * Routes each vertical drag either to this scroll view or to a nested RecyclerView. Both
 * dispatchTouchEvent and onInterceptTouchEvent store the raw Y of the press. On a move past the
 * touch slop, an upward drag goes straight into this view's onTouchEvent while needScrollParent is
 * set. A downward drag goes there only when the registered list can no longer scroll up. For those
 * same drags onInterceptTouchEvent returns false, so when dispatchTouchEvent lets them through
 * they stay with the list. The owner must call setChild and keep setNeedScrollParent up to date.
 */
package com.selmelia.android.powersdk.contact.userInfo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.selmelia.android.powersdk.component.log.PWRLogUtil

import kotlin.math.abs

class PwrCustomNestedScrollView : NestedScrollView {
    companion object {
        private val TAG = PwrCustomNestedScrollView::class.java.simpleName
    }

    /**
     * Raw Y of the last ACTION_DOWN, in screen coordinates, so this view's own scrolling does not
     * shift the reference point.
     */
    private var mDownY = 0f
    private var mSlop = 0f
    /**
     * True by default. When false, upward drags take the normal dispatch path and the list keeps
     * them.
     */
    private var needScrollParent = true

    // 嵌套的子View
    private var child: RecyclerView? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // 获取系统认为的最小滑动距离
        val configuration = ViewConfiguration.get(context)
        // Filled only in the two-argument constructor.
        mSlop = configuration.scaledTouchSlop.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    // 设置嵌套的子列表对象
    fun setChild(child: RecyclerView?) {
        this.child = child
    }

    // 设置事件是否需要ScrollView进行拦截
    fun setNeedScrollParent(needScrollParent: Boolean) {
        this.needScrollParent = needScrollParent
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        PWRLogUtil.debug(TAG, "CustomScrollView dispatchTouchEvent ACTION  " + ev.action, true)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> mDownY = ev.rawY
            MotionEvent.ACTION_MOVE -> {

                //往上滑，且需要父ScrollView滚动时，拦截事件并调用onTouchEvent()方法，将事件交由父ScrollView处理。
                val dy = ev.rawY - mDownY
                if (dy < 0 && abs(dy) >= mSlop) {
                    if (needScrollParent) {
                        // Calling onTouchEvent directly and returning true skips normal dispatch,
                        // so the RecyclerView receives nothing for this move.
                        onTouchEvent(ev)
                        PWRLogUtil.debug(TAG, "dispatchTouchEvent 需要拦截", true)
                        return true
                    } else {
                        PWRLogUtil.debug(TAG, "dispatchTouchEvent 不需要拦截", true)
                    }
                }
                //往下滑，如果此时子列表滑动到顶部，则拦截事件并在onTouchEvent处理，否则子列表处理掉触摸事件。
                else if (child != null && dy > 0 && abs(dy) >= mSlop) {
                    // A downward swipe goes to the parent only when the list cannot scroll up any
                    // further, that is when it shows its first item at the top.
                    if (!child!!.canScrollVertically(-1)) {
                        PWRLogUtil.debug(TAG, "孩子已经滚动到顶了，dispatchTouchEvent 需要拦截", true)
                        onTouchEvent(ev)
                        return true
                    }
                }
            }
            else -> {
            }
        }
        // Presses, releases, moves shorter than the slop, and drags not claimed above all get
        // default handling, which consults onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev)
    }

    // 是否需要拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        PWRLogUtil.debug(TAG, "CustomScrollView onInterceptTouchEvent " + ev.action, true)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> mDownY = ev.rawY
            MotionEvent.ACTION_MOVE -> {
                // Recomputed from the mDownY stored here, because this runs during
                // super.dispatchTouchEvent for the same gesture.
                val dy = ev.rawY - mDownY
                //滑动距离大于最小滑动距离时不拦截，由dispatchTouchEvent决定事件交给谁处理。
                if (dy < 0 && abs(dy) >= mSlop) {
                    // Not intercepting here means an upward drag let through while
                    // needScrollParent is false reaches the list instead of being taken by
                    // NestedScrollView.
                    return false
                } else if (child != null && dy > 0 && abs(dy) >= mSlop) {
                    // A downward drag reaches this point only while the list can still scroll up,
                    // so the list keeps it.
                    return false
                }
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
