/*
 * Group-chat search result row. As a PwrEmptyDto it can sit in one list with contacts and section
 * titles, told apart by type.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 群聊搜索结果（由消息模块的/im/chat/searchGroup给出）：群名称、头像、人数，以及匹配到的成员名
 */
public class PwrSearchGroupDto extends PwrEmptyDto {
    private String groupName;
    private String icon;
    /**
     * memberNum is a primitive int, so a missing count reads as 0 rather than null.
     */
    private int memberNum;
    private String memberName;
    /**
     * highLightWord is stored as given; no matching or highlighting happens in this class.
     */
    private String highLightWord;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHighLightWord() {
        return highLightWord;
    }

    public void setHighLightWord(String highLightWord) {
        this.highLightWord = highLightWord;
    }
}
