/*
 * Integer ids for the data-binding variable and property names used by this module's layouts,
 * numbered densely from 0 in sorted order with uppercase names first.
 * DataBinderMapperImpl.InnerBrLookup maps each of these numbers back to the same name, so the two
 * lists must stay in step.
 */
package com.selmelia.android.powersdk.contact;

public class BR
{
    /**
     * Passed to notifyPropertyChanged, id 0 stands for every property of the object at once.
     */
    public static final int _all = 0;
    public static final int PwrTemplateVM = 1;
    public static final int aboutInfo = 2;
    public static final int account = 3;
    public static final int accountViewModel = 4;
    public static final int chatSetVM = 5;
    public static final int className = 6;
    public static final int clickListener = 7;
    public static final int contactFragmentViewModel = 8;
    public static final int dept = 9;
    public static final int deptName = 10;
    public static final int duty = 11;
    public static final int email = 12;
    public static final int emailViewModel = 13;
    public static final int handles = 14;
    public static final int keyValueDto = 15;
    public static final int meViewModel = 16;
    public static final int modifyPwd = 17;
    public static final int msg = 18;
    public static final int name = 19;
    public static final int notice = 20;
    public static final int noticeViewModel = 21;
    public static final int onClickListener = 22;
    public static final int phone = 23;
    public static final int picUrl = 24;
    public static final int searchViewModel = 25;
    public static final int setPhone = 26;
    public static final int setting = 27;
    public static final int splashViewModel = 28;
    public static final int studentName = 29;
    public static final int tableVM = 30;
    public static final int unitInfo = 31;
    public static final int unitName = 32;
    public static final int unsubscribe = 33;
    public static final int user = 34;
    public static final int userDetail = 35;
    public static final int userDetailViewModel = 36;
    public static final int userinfo = 37;
    public static final int vcodeViewModel = 38;
    public static final int view = 39;
    public static final int vm = 40;
}
