/*
 * Plain data holder for a card module: its title, "more" settings, open mode and list of PwrCard.
 * The card list is stored as the given reference.
 */
package com.selmelia.android.powersdk.page.bean;

import java.util.List;

/**
 * 卡片模块：标题、“更多”的设置、打开方式和卡片列表
 */
public class PwrTemplateCard {
    private String title;
    /**
     * more, moreOpenWin and moreTabId have setters but no getters, so they cannot be read back
     * through this class.
     */
    private String more;
    private int moreOpenWin;
    private int moreTabId;
    private int openWin;
    private List<PwrCard> cardList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setMoreOpenWin(int moreOpenWin) {
        this.moreOpenWin = moreOpenWin;
    }

    public void setMoreTabId(int moreTabId) {
        this.moreTabId = moreTabId;
    }

    public int getOpenWin() {
        return openWin;
    }

    public void setOpenWin(int openWin) {
        this.openWin = openWin;
    }

    public List<PwrCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<PwrCard> cardList) {
        this.cardList = cardList;
    }
}
