package com.selmelia.android.powersdk.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 通讯录数据（单位、部门、用户、老师、家长），按登录用户（ownerId）存于本地数据库
 */
@Entity
public class PwrContact extends PwrEmptyDto {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 数据所属的登录用户
     */
    private String ownerId;
    /**
     * 所在单位（班级成员为班级id）
     */
    private String unitId;
    private String unitName;
    /**
     * 单位类别
     */
    private int unitClass;
    /**
     * 通讯录id：单位、部门id或用户的baseUserId
     */
    private String bookId;
    /**
     * 显示名称
     */
    private String bookName;
    /**
     * 类型，见PwrBookTypeEnum
     */
    private int bookType;
    /**
     * 显示的父级id
     */
    private String parentId;
    /**
     * 业务上的父级id
     */
    private String businessParentId;
    /**
     * 是否显示
     */
    private boolean display = true;
    /**
     * 排序
     */
    private int displayOrder;
    /**
     * 层级路径（PwrCatalog列表的JSON）
     */
    private String catalogList;
    private String deptId;
    private String deptName;
    private String deptCode;
    private String userId;
    private String headUrl;
    private String pinyin;
    /**
     * 是否为最顶层的机构：1是
     */
    private int top;

    @Generated(hash = 1349270263)
    public PwrContact(Long id, String ownerId, String unitId, String unitName, int unitClass, String bookId, String bookName, int bookType, String parentId, String businessParentId, boolean display, int displayOrder, String catalogList, String deptId, String deptName, String deptCode, String userId, String headUrl, String pinyin, int top) {
        this.id = id;
        this.ownerId = ownerId;
        this.unitId = unitId;
        this.unitName = unitName;
        this.unitClass = unitClass;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookType = bookType;
        this.parentId = parentId;
        this.businessParentId = businessParentId;
        this.display = display;
        this.displayOrder = displayOrder;
        this.catalogList = catalogList;
        this.deptId = deptId;
        this.deptName = deptName;
        this.deptCode = deptCode;
        this.userId = userId;
        this.headUrl = headUrl;
        this.pinyin = pinyin;
        this.top = top;
    }

    @Generated(hash = 1187937040)
    public PwrContact() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitClass() {
        return this.unitClass;
    }

    public void setUnitClass(int unitClass) {
        this.unitClass = unitClass;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookType() {
        return this.bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getBusinessParentId() {
        return this.businessParentId;
    }

    public void setBusinessParentId(String businessParentId) {
        this.businessParentId = businessParentId;
    }

    public boolean getDisplay() {
        return this.display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getCatalogList() {
        return this.catalogList;
    }

    public void setCatalogList(String catalogList) {
        this.catalogList = catalogList;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
