/*
 * Base activity for the contact-group screens that records every live instance in one static list
 * shared by all subclasses. Each instance registers itself in onCreate and unregisters in
 * onDestroy. finishAllActivity can then close the whole chain of group screens at once, for
 * example after a selection is confirmed. The list holds plain Activity references, so an entry
 * stays reachable until removeActivity runs.
 */
package com.selmelia.android.powersdk.contact.group

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.component.log.PWRLogUtil

/**
 * @description: 通讯录模块基类Activity
 */
abstract class PwrBaseGroupActivity<V : ViewDataBinding, VM : PWRBaseViewModel> : PWRBaseActivity<V, VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addActivity(this)
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown; after finishAllActivity the entry is already
        // gone, and remove on a missing element leaves the list unchanged.
        removeActivity(this)
        super.onDestroy()
    }

    companion object {

        /**
         * 日志TAG
         */
        private val TAG: String = PwrBaseGroupActivity::class.java.simpleName

        /**
         * Shared by every subclass through the companion object, in order of registration.
         */
        private val sActivityList: MutableList<Activity> = ArrayList()

        /**
         * 添加Activity
         */
        fun addActivity(activity: Activity) {
            // A repeated add moves the activity to the end of the list instead of storing it
            // twice, and logs an extra exit line.
            if (sActivityList.contains(activity)) {
                removeActivity(activity)
            }
            sActivityList.add(activity)
            PWRLogUtil.debug(TAG, "enter---" + activity.javaClass.simpleName)
        }

        /**
         * 移除Activity
         */
        fun removeActivity(activity: Activity) {
            sActivityList.remove(activity)
            PWRLogUtil.debug(TAG, "exit---" + activity.javaClass.simpleName)
        }

        /**
         * 关闭所有Activity
         */
        fun finishAllActivity() {
            val iterator = sActivityList.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Removing through the iterator before finish() keeps the loop safe, and the list
                // is empty once the loop ends.
                iterator.remove()
                activity.finish()
            }
        }

    }
}
