/*
 * Maps the integer codes of address-book entries to types and to the Chinese labels shown for
 * them.
 */
package com.selmelia.android.powersdk.contact.enums

/**
 * @description: 通讯录实体类型枚举
 */
enum class PwrBookTypeEnum(val value: Int) {

    USER(1),

    DEPT(2),

    UNIT(3),

    TEACHER(5),

    PARENT(6);

    companion object {
        /**
         * Lenient lookup: any code not listed, such as 4 or 0, returns DEPT instead of throwing,
         * unlike the generated valueOf(String).
         */
        fun valueOf(value: Int): PwrBookTypeEnum {
            return when (value) {
                1 -> { USER }
                2 -> { DEPT }
                3 -> { UNIT }
                5 -> { TEACHER }
                6 -> { PARENT }
                else -> { DEPT }
            }
        }
    }

    val description get() = when (this) {
        USER -> "用户"
        UNIT -> "单位"
        PARENT -> "家长"
        TEACHER -> "教师"
        else -> "部门"
    }

    /**
     * String templates and logs therefore print the Chinese label, not the constant name.
     */
    override fun toString(): String = description
}
