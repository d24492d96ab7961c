/*
 * Drives a search screen whose result kinds (contact, group, chat record, file) are switched on by
 * flags, with one tab page per enabled kind plus an all-kinds page when more than one is on. The
 * caller sets the flags, then calls initTabTitle and then initPageList, which build three lists
 * aligned by position: tab title, page type and page items. Each keyword change calls search,
 * which clears dataMap, runs a contact lookup and then a group lookup, and stores their results in
 * dataMap by type. onSearchComplete then lets the caller run loadData per page, which copies
 * dataMap entries into that page's list.
 */
package com.selmelia.android.powersdk.contact.search

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.bean.PwrSearchGroupDto
import com.selmelia.android.powersdk.base.bean.PwrSplitMenuDto
import com.selmelia.android.powersdk.base.binding.PWRBindingCommand
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.util.LoginedUserUtils
import com.selmelia.android.powersdk.component.log.PWRLogUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.bean.PwrSearchContactDto

class PwrSearchViewModel(application: Application): PWRBaseViewModel(application)  {


    /**
     * The type codes are keys of dataMap and entries of typeList; TYPE_ALL is only ever a page
     * type, never a dataMap key.
     */
    companion object{
        const val TYPE_ALL = 0//所有
        const val TYPE_CONTACT = 1 //联系人
        const val TYPE_GROUP = 2 //群
        const val TYPE_CHAT_MSG = 3 //聊天记录
        const val TYPE_FILE = 4 //文件
        private val TAG = PwrSearchViewModel::class.java.simpleName
    }

    /**
     * Recomputed by every flag setter except setCanSearchClazz; true when contact, group, chat
     * record and file are all off, which makes initTabTitle build no tabs and search show nothing.
     */
    var canSearchNothing: Boolean = false
        private set
    /**
     * True when exactly one of the four kinds is on; initTabTitle then leaves out the all-kinds
     * tab.
     */
    var isOnlyOneType: Boolean = false
        private set
    /**
     * Called when a search ends, whether it succeeded, failed or ran nothing.
     */
    var searchCallback:SearchCallback? = null

    internal val searchModel = PwrSearchModel()
    private val canSearchContact: ObservableField<Boolean> = ObservableField<Boolean>(false)
    private val canSearchGroup: ObservableField<Boolean> = ObservableField<Boolean>(false)
    private val canSearchChatRecord: ObservableField<Boolean> = ObservableField<Boolean>(false)
    private val canSearchFile: ObservableField<Boolean> = ObservableField<Boolean>(false)
    /**
     * Not counted by setCanSearchNothing or setOnlyOneType and gets no tab.
     */
    private val canSearchClazz: ObservableField<Boolean> = ObservableField<Boolean>(false)
    /**
     * Starts empty, so a search before any typing hides the tab pager.
     */
    private val keyWord: ObservableField<String> = ObservableField<String>("")

    @JvmField
    var tipVisible:ObservableField<Boolean> = ObservableField<Boolean>(true)
    @JvmField
    var tabViewPagerVisible:ObservableField<Boolean> = ObservableField<Boolean>(false)
    @JvmField
    var deleteIconVisible:ObservableField<Boolean> = ObservableField<Boolean>(false)

    /**
     * Index i of tabTitleList, typeList and dataList all describe the same page.
     */
    private val tabTitleList: MutableList<String> = mutableListOf()
    private val typeList: MutableList<Int> = mutableListOf()
    private val dataList = mutableListOf<MutableList<PwrEmptyDto>>()
    /**
     * Shared by every page: loadData for any position reads from here, and search fills it.
     */
    internal val dataMap: MutableMap<Int, MutableList<PwrEmptyDto>> = HashMap()


    /**
     * Stays empty when no logged-in user is stored.
     */
    internal var userId = ""

    /**
     * 文字改变后的事件
     */
    var afterTextChanged: PWRBindingCommand<CharSequence> = object : PWRBindingCommand<CharSequence>() {
        // Reacts only when the view is an EditText; the keyword itself is read from keyWord, not
        // from s.
        override fun call(view: View?, s: CharSequence?) {

            if (view != null && view is EditText) {
                PWRLogUtil.debug("afterTextChanged---keyWord："+keyWord.get())
                search()
            }

        }
    }

    init {
        val loginedUser: PwrLoginedUser? = LoginedUserUtils.getLoginedUser(application.applicationContext)
        loginedUser?.let {
            // Throws if the stored user has a null userId.
            userId = it.userId!!
        }
    }

    /**
     * Titles come in a fixed order. Example: contact and group on gives 全部, 联系人, 群聊; only group on
     * gives just 群聊.
     */
    fun initTabTitle() {
        tabTitleList.clear()
        if (canSearchNothing) {
            return
        }
        if (!isOnlyOneType) {
            tabTitleList.add("全部")
        }

        if (getCanSearchContact()) {
            tabTitleList.add("联系人")
        }
        if (getCanSearchGroup()) {
            tabTitleList.add("群聊")
        }
        if (getCanSearchChatRecord()) {
            tabTitleList.add("聊天记录")
        }
        if (getCanSearchFile()) {
            tabTitleList.add("文件")
        }
    }

    /**
     * Must run after initTabTitle; each title maps to its type code and gets an empty page list,
     * so the three lists keep the same length.
     */
    fun initPageList() {
        typeList.clear()
        dataList.clear()
        for (title in tabTitleList) {
            if ("全部" == title) {
                typeList.add(TYPE_ALL)
            } else if ("联系人" == title) {
                typeList.add(TYPE_CONTACT)
            } else if ("群聊" == title) {
                typeList.add(TYPE_GROUP)
            } else if ("聊天记录" == title) {
                typeList.add(TYPE_CHAT_MSG)
            } else if ("文件" == title) {
                typeList.add(TYPE_FILE)
            }
            dataList.add(mutableListOf())
        }
    }

    fun search() {
        deleteIconVisible.set(!PwrValidateUtil.isBlank(getKeyWord()))

        // Blank keyword, or every kind off: pages are hidden and nothing is fetched.
        if (PwrValidateUtil.isBlank(getKeyWord()) || canSearchNothing) {
            // The tip appears only when the keyword is blank and two or more kinds are on; with
            // one kind or none it stays hidden.
            if (!canSearchNothing && !isOnlyOneType) {
                tipVisible.set(true)
            }else{
                tipVisible.set(false)
            }
            tabViewPagerVisible.set(false)
            return
        }

        tipVisible.set(false)
        tabViewPagerVisible.set(true)

        // The searches run in sequence. The group search starts only after the contact search
        // succeeds, and onSearchComplete fires once the group result or a failure arrives. The
        // contacts are kept only with contact search on. With neither contact nor group search
        // on, completion is reported right away and no search runs.
        if (getCanSearchContact() || getCanSearchGroup()) {
            // Cleared before the request, so a page reloaded before the replies arrive comes up
            // empty.
            dataMap.clear()
            // Captured for the group reply check; the contact reply is stored without such a
            // check.
            val searchWord = getKeyWord()
            searchModel.searchUser(userId, getKeyWord(), object : PwrCommonCallBack {
                override fun onSuccess(result: PwrResults) {
                    val dataList = mutableListOf<PwrEmptyDto>()
                    val list = result.`object` as List<PwrSearchContactDto?>
                    if (!PwrValidateUtil.isEmpty(list)) {

                        for (item in list) {
                            // Tagging each item with its type lets mixed lists on the all-kinds
                            // page tell contacts from groups.
                            item!!.type = TYPE_CONTACT
                            dataList.add(item)
                        }
                    }
                    // The contact lookup runs even with only group search on, because the group
                    // lookup is started from its success callback.
                    if (getCanSearchContact()) {
                        dataMap.put(TYPE_CONTACT, dataList)
                    }

                    //group 数据
                    searchModel.searchGroup(userId, getKeyWord(), object : PwrCommonCallBack{
                        override fun onSuccess(result: PwrResults) {
                            // A late reply for an earlier keyword is dropped.
                            if (searchWord != getKeyWord()) {
                                return
                            }
                            val dataList = mutableListOf<PwrEmptyDto>()
                            val list = result.`object` as List<PwrSearchGroupDto?>
                            if (!PwrValidateUtil.isEmpty(list)) {

                                for (item in list) {
                                    // Null entries are skipped.
                                    if (item == null) {
                                        continue
                                    }
                                    item.type = TYPE_GROUP
                                    dataList.add(item)
                                }
                            }
                            // Unlike contacts, group results are stored whatever the group flag
                            // says.
                            dataMap.put(TYPE_GROUP, dataList)
                            //搜索完成
                            searchCallback?.onSearchComplete()
                        }

                        // A failed group lookup still reports completion; dataMap keeps any
                        // contacts already stored.
                        override fun onFailed(result: PwrResults) {
                            searchCallback?.onSearchComplete()
                        }

                    })
                }

                override fun onFailed(result: PwrResults) {
                    searchCallback?.onSearchComplete()
                }
            })
        }else{
            // dataMap is not cleared on this path, so entries from an earlier search remain.
            searchCallback?.onSearchComplete()
        }

    }


    /**
     * Rebuilds one page from dataMap; out-of-range positions are ignored. Example: position 0 of
     * type TYPE_ALL with 5 contacts and 2 groups gives a contact header with isShowMore set, 3
     * contacts, a group header and 2 groups, 7 items in all.
     */
    fun loadData(position: Int) {
        if (position < 0 || position > dataList.size - 1) {
            return
        }
        val list = dataList.get(position) ?: mutableListOf()
        // The existing list object is cleared and refilled in place, so anyone holding a reference
        // from getDataList sees the new items.
        list.clear()

        val type = typeList.get(position)
        var contactList: List<PwrEmptyDto>? = null
        var groupList: List<PwrEmptyDto>? = null
        var recordList: List<PwrEmptyDto>? = null
        var fileList: List<PwrEmptyDto>? = null
        if (type == TYPE_ALL) {
            contactList = addDtoList(TYPE_CONTACT, true)
            groupList = addDtoList(TYPE_GROUP, true)
            recordList = addDtoList(TYPE_CHAT_MSG, true)
            fileList = addDtoList(TYPE_FILE, true)
        }else if(TYPE_CONTACT == type){
            contactList = addDtoList(TYPE_CONTACT, false)
        }else if(TYPE_GROUP == type){
            groupList = addDtoList(TYPE_GROUP, false)
        }else if(TYPE_CHAT_MSG == type){
            recordList = addDtoList(TYPE_CHAT_MSG, false)
        }else if(TYPE_FILE == type){
            fileList = addDtoList(TYPE_FILE, false)
        }


        if (!PwrValidateUtil.isEmpty(contactList)) {
            list.addAll(contactList!!)
        }

        if (!PwrValidateUtil.isEmpty(groupList)) {
            list.addAll(groupList!!)
        }

        if (!PwrValidateUtil.isEmpty(recordList)) {
            list.addAll(recordList!!)
        }

        if (!PwrValidateUtil.isEmpty(fileList)) {
            list.addAll(fileList!!)
        }
        // Logs the rebuilt page as JSON.
        PWRLogUtil.info(TAG,"loadData----"+JSON.toJSONString(list))
        dataList[position] = list

    }


    /**
     * Builds one kind's slice from dataMap. With isAll it adds a titled header and caps the items
     * at 3; without it every stored item is returned with no header. An empty or absent entry
     * gives an empty list, with no header.
     */
    fun addDtoList(type: Int, isAll: Boolean): List<PwrEmptyDto> {
        val list = mutableListOf<PwrEmptyDto>()

        //取已查到的数据
        val dataList = dataMap.get(type) ?: mutableListOf<PwrEmptyDto>()

        if (isAll && !PwrValidateUtil.isEmpty(dataList)) {
            var title = ""
            if (TYPE_CONTACT == type) {
                title = "联系人"
            } else if (TYPE_GROUP == type) {
                title = "群聊"
            } else if (TYPE_CHAT_MSG == type) {
                title = "聊天记录"
            } else if (TYPE_FILE == type) {
                title = "文件"
            }
            val splitMenuDto = PwrSplitMenuDto(title)
            splitMenuDto.type = type
            // More than 3 items sets isShowMore; e.g. 4 items gives a header with isShowMore true
            // followed by only the first 3.
            splitMenuDto.isShowMore = dataList.size > 3
            list.add(splitMenuDto)
        }

        if (!PwrValidateUtil.isEmpty(dataList)) {
            if (isAll && dataList.size > 3) {
                list.addAll(dataList.subList(0, 3))
            } else {
                list.addAll(dataList)
            }
        }
        return list
    }

    /**
     * Implemented by the caller to know when dataMap is ready for loadData.
     */
    interface SearchCallback{
        fun onSearchComplete()
    }



    /**
     * The flags start as false and setters take a non-null Boolean, so get() has a value for the
     * non-null assertion.
     */
    fun getCanSearchContact(): Boolean {
        return canSearchContact.get()!!
    }

    /**
     * Each of the four kind setters refreshes canSearchNothing and isOnlyOneType; tabs are not
     * rebuilt, so initTabTitle and initPageList must run again after a change.
     */
    fun setCanSearchContact(canSearchContact: Boolean) {
        this.canSearchContact.set(canSearchContact)
        setCanSearchNothing() // 判断是否全不走
        setOnlyOneType() // 判断是否只有一个搜索类型
    }

    fun getCanSearchGroup(): Boolean {
        return canSearchGroup.get()!!
    }

    fun setCanSearchGroup(canSearchGroup: Boolean) {
        this.canSearchGroup.set(canSearchGroup)
        setCanSearchNothing() //判断是否全不走
        setOnlyOneType()  //判断是否只有一个搜索类型
    }

    fun getCanSearchChatRecord(): Boolean {
        return canSearchChatRecord.get()!!
    }

    fun setCanSearchChatRecord(canSearchChatRecord: Boolean) {
        this.canSearchChatRecord.set(canSearchChatRecord)
        setCanSearchNothing() //判断是否全不走
        setOnlyOneType()  //判断是否只有一个搜索类型
    }

    fun getCanSearchFile(): Boolean {
        return canSearchFile.get()!!
    }

    fun setCanSearchFile(canSearchFile: Boolean) {
        this.canSearchFile.set(canSearchFile)
        setCanSearchNothing() //判断是否全不走
        setOnlyOneType()  //判断是否只有一个搜索类型
    }


    fun getCanSearchClazz(): Boolean {
        return canSearchClazz.get()!!
    }

    /**
     * Leaves the derived flags untouched.
     */
    fun setCanSearchClazz(canSearchClazz: Boolean) {
        this.canSearchClazz.set(canSearchClazz)
    }

    fun getKeyWord(): String? {
        return keyWord.get()
    }

    /**
     * Only stores the value; search must be called separately, as afterTextChanged does.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord.set(keyWord)
    }

    fun setCanSearchNothing() {
        // Example: all four off gives true; any one on gives false.
        canSearchNothing = (!canSearchContact.get()!!) && (!canSearchGroup.get()!!) && (!canSearchChatRecord.get()!!) && !canSearchFile.get()!!
    }

    fun setOnlyOneType() {
        var num = 0
        if (canSearchContact.get()!!){
            num++
        }
        if (canSearchGroup.get()!!){
            num++
        }
        if (canSearchChatRecord.get()!!){
            num++
        }
        if (canSearchFile.get()!!){
            num++
        }

        // Example: contact and file on gives a count of 2, so false.
        isOnlyOneType = num == 1
    }

    /**
     * Each of these getters returns the backing collection itself under a read-only type, so later
     * changes by this view model show through.
     */
    fun getTabTitleList(): List<String> {
        return tabTitleList
    }

    fun getTypeList(): List<Int> {
        return typeList
    }

    fun getDataList(): List<MutableList<PwrEmptyDto>> {
        return dataList
    }

    fun getDataMap(): Map<Int, List<PwrEmptyDto>> {
        return dataMap
    }


}
