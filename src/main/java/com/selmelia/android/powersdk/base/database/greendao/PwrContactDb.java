/*
 * Queries and bulk edits on the local contact table. Most calls are scoped to one owner and one
 * bookType, so data from different logged-in users never mixes. Every call fetches the DAO from
 * PwrDaoManager afresh, so the database must be initialised first. Deletes load the matching rows,
 * then remove them in one transaction.
 */
package com.selmelia.android.powersdk.base.database.greendao;

import com.selmelia.android.powersdk.base.bean.PwrContact;
import com.selmelia.android.powersdk.base.database.greendao.PwrContactDao.Properties;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录数据库操作：每条数据属于一个登录用户（ownerId）
 */
public class PwrContactDb {
    private static PwrContactDb instance;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized PwrContactDb getInstance() {
        if (instance == null) {
            instance = new PwrContactDb();
        }
        return instance;
    }

    private PwrContactDao getDao() {
        return PwrDaoManager.getDaoSession().getPwrContactDao();
    }

    /**
     * Base filter; further where calls on the returned builder are ANDed with it.
     */
    private QueryBuilder<PwrContact> owner(String ownerId, int bookType) {
        return getDao().queryBuilder().where(Properties.OwnerId.eq(ownerId), Properties.BookType.eq(bookType));
    }

    /**
     * 批量新增或替换（id相同的替换）
     */
    public void insertOrReplaceBatch(List<PwrContact> list) {
        // Null or empty lists are skipped. Rows with a null id are inserted and receive a new
        // autoincrement id; rows with an id replace the row that has it.
        if (!PwrValidateUtil.isEmpty(list)) {
            getDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * 用户的某类数据中单位id在unitIds中的
     */
    public List<PwrContact> getOwnerUnitList(String ownerId, List<String> unitIds, int bookType) {
        return owner(ownerId, bookType).where(Properties.UnitId.in(unitIds)).list();
    }

    /**
     * 删除用户的某类数据中单位id不在keepUnitIds中的
     */
    public void deleteOtherUnits(String ownerId, int bookType, List<String> keepUnitIds) {
        // Example: keeping [u1] removes this owner's rows of this bookType in u2 and u3, and never
        // touches other owners' rows.
        getDao().deleteInTx(owner(ownerId, bookType).where(Properties.UnitId.notIn(keepUnitIds)).list());
    }

    /**
     * 删除用户的某类数据中单位id在unitIds中的
     */
    public void deleteOwnerUnitList(String ownerId, List<String> unitIds, int bookType) {
        getDao().deleteInTx(getOwnerUnitList(ownerId, unitIds, bookType));
    }

    /**
     * 用户的某类数据，display为true时只取显示的
     */
    public List<PwrContact> getContactByType(String ownerId, int bookType, boolean display) {
        QueryBuilder<PwrContact> builder = owner(ownerId, bookType);
        if (display) {
            builder.where(Properties.Display.eq(true));
        }
        // Ascending displayOrder; rows with equal displayOrder come back in whatever order the
        // database returns.
        return builder.orderAsc(Properties.DisplayOrder).list();
    }

    /**
     * 一条数据：用户的某类数据中通讯录id为bookId的，没有时为null
     */
    public PwrContact getContactByIdAndType(String ownerId, String bookId, int bookType) {
        // limit(1) makes unique() return the first match, or null, instead of failing when several
        // rows share the bookId.
        return owner(ownerId, bookType).where(Properties.BookId.eq(bookId)).limit(1).unique();
    }

    /**
     * 删除用户在某单位（班级）下的几类数据
     */
    public void deleteByUIdAndTypes(String ownerId, String unitId, List<Integer> bookTypes) {
        // Passes display false so hidden rows are deleted too.
        getDao().deleteInTx(getContactByUIdAndTypes(ownerId, unitId, bookTypes, false));
    }

    /**
     * 用户在某单位（班级）下的几类数据，按保存的先后，display为true时只取显示的
     */
    public List<PwrContact> getContactByUIdAndTypes(String ownerId, String unitId, List<Integer> bookTypes, boolean display) {
        QueryBuilder<PwrContact> builder = getDao().queryBuilder().where(Properties.OwnerId.eq(ownerId),
                Properties.UnitId.eq(unitId), Properties.BookType.in(bookTypes));
        if (display) {
            builder.where(Properties.Display.eq(true));
        }
        // Ordering by the autoincrement id gives insertion order.
        return builder.orderAsc(Properties.Id).list();
    }

    /**
     * 按名称或拼音搜索用户的某类数据，同一个人（bookId）只取一次；display为true时只取显示的
     */
    public List<PwrContact> searchContactByKeyWord(String ownerId, int bookType, String keyWord, boolean display) {
        QueryBuilder<PwrContact> builder = owner(ownerId, bookType);
        // One OR condition, ANDed with the owner and type filter. For example, keyWord zh matches
        // a row whose bookName or pinyin contains zh.
        builder.whereOr(Properties.BookName.like("%" + keyWord + "%"), Properties.Pinyin.like("%" + keyWord + "%"));
        if (display) {
            builder.where(Properties.Display.eq(true));
        }
        Map<String, PwrContact> result = new LinkedHashMap<>();
        for (PwrContact contact : builder.orderAsc(Properties.Pinyin).list()) {
            // Rows arrive sorted by pinyin. For a bookId that appears in several units, the row
            // with the lowest pinyin is kept, and LinkedHashMap keeps that sorted order.
            if (!result.containsKey(contact.getBookId())) {
                result.put(contact.getBookId(), contact);
            }
        }
        return new ArrayList<>(result.values());
    }
}
