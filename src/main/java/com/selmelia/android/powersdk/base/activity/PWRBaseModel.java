package com.selmelia.android.powersdk.base.activity;

/**
 * 数据层基类
 */
public class PWRBaseModel {
}
