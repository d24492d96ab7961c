/*
 * Maps integer unit codes to the education-bureau or school type and its label.
 */
package com.selmelia.android.powersdk.contact.enums

/**
 * @description: 单位类型
 */
enum class PwrUnitTypeEnum(val value: Int) {

    EDU(1),

    SCHOOL(2);

    companion object {
        /**
         * Only 2 yields SCHOOL; every other code, including 0, falls back to EDU.
         */
        fun valueOf(value: Int) = when (value) {
            1 -> { EDU }
            2 -> { SCHOOL }
            else -> { EDU }
        }
    }

    val description get() = when (this) {
        SCHOOL -> "学校"
        else -> "教育局"
    }

    override fun toString(): String = description
}
