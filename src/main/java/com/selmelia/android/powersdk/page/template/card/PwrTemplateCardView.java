/*
 * Shows a quick-entry module as a white rounded panel with a title above a two-column grid of
 * icon-and-name cards. The JSON setData flattens the module object into a PwrTemplateCard and
 * hands it to the typed setData, which stores it and calls refreshRecyclerView. That method hides
 * the grid, then shows it only when the card list is non-empty, and creates the adapter, grid
 * layout manager and spacing the first time. Card width is computed once from the screen width,
 * and every card's height is tied to that width. Tapping a card opens its toUrl through
 * PwrTemplateModel, using the module-level openWin.
 */
package com.selmelia.android.powersdk.page.template.card;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.MORE;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.MORE_OPEN_WIN;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.MORE_TAB_ID;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_WIN;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.ui.GridSpaceItemDecoration;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrCard;
import com.selmelia.android.powersdk.page.bean.PwrTemplateCard;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateConstant;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

import java.util.List;

public class PwrTemplateCardView extends PwrBaseTemplateView {

    private TextView categoryTv;
    private RecyclerView recyclerView;
    private Adapter adapter;

    /**
     * recyclerView一行显示多少列
     */
    private int colCount = 2;
    private int horizontalSpace;
    private int verticalSpace;
    private GridSpaceItemDecoration spaceItemDecoration;
    private GridLayoutManager layoutManager;
    private int dp8;
    private int dp10;
    private int dp20;
    private int dp26;
    private int screenWidth;
    private int whiteBg;
    /**
     * When this is null, the panel shows an empty title and a hidden grid.
     */
    private PwrTemplateCard data;
    /**
     * Width of one grid cell in pixels, fixed at construction; the adapter also derives each
     * cell's height from it.
     */
    private int itemWidth;

    public PwrTemplateCardView(Context context) {
        super(context);
        init();
    }

    @Override
    public void setData(JSONObject data) {
        // Null module data clears the panel through the typed setData, rather than leaving the
        // previous content in place.
        if(data == null){
            setData((PwrTemplateCard) null);
            return;
        }
        String more = PwrJsonUtil.getNotNullString(data, MORE);
        String title = PwrJsonUtil.getNotNullString(data, PwrTemplateConstant.TITLE);
        // fastjson's getIntValue returns 0 when the key is absent, so missing open modes arrive as
        // 0.
        int openWin = data.getIntValue(OPEN_WIN);
        int moreOpenWin = data.getIntValue(MORE_OPEN_WIN);
        int moreTabId = data.getIntValue(MORE_TAB_ID);
        JSONArray array = data.getJSONArray(LIST);
        List<PwrCard> list = null;
        if(array != null){
            // The array is serialised again and parsed into PwrCard beans. When LIST is missing,
            // list stays null and refreshRecyclerView keeps the grid hidden.
            list = JSONArray.parseArray(array.toJSONString(),PwrCard.class);
        }

        PwrTemplateCard card = new PwrTemplateCard();
        card.setTitle(title);
        card.setMore(more);
        card.setMoreOpenWin(moreOpenWin);
        card.setMoreTabId(moreTabId);
        card.setOpenWin(openWin);
        card.setCardList(list);

        setData(card);

    }

    public void setData(PwrTemplateCard data){
        this.data = data;
        refreshRecyclerView();
    }

    @Override
    public void refresh() {
        refreshRecyclerView();
    }

    /**
     * Order matters: initResource fills the sizes and colour that initView uses, and findView must
     * assign categoryTv and recyclerView before initView calls refreshRecyclerView.
     */
    private void init(){
        initResource();// 初始化资源
        resetView();// 重置视图
        // 加载itemView
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.pwr_item_template_card,null);
        findView(itemView);// 找到view
        initView();// 初始化view
        addView(itemView);
    }

    private void initResource(){
        dp8 = PWRUiUtil.dp2px(8f);
        dp10 = PWRUiUtil.dp2px(10f);
        dp20 = PWRUiUtil.dp2px(20f);
        dp26 = PWRUiUtil.dp2px(26f);
        screenWidth = PWRUiUtil.getScreenWidth();
        whiteBg = getContext().getResources().getColor(R.color.pwr_white);
        horizontalSpace = dp8;
        verticalSpace = dp20;
        // Two columns share the screen width minus 26dp of margin on each side and one 8dp gap; at
        // density 3 on a 1080px screen this gives (1080 - 156 - 24) / 2 = 450px.
        itemWidth = (screenWidth - dp26 * 2 - horizontalSpace * (colCount - 1)) / colCount;
    }

    private void resetView(){
        removeAllViews();
    }

    private void findView(View itemView){
        categoryTv = itemView.findViewById(R.id.categoryTv);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    private void initView(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // LinearLayout params are used because PwrFragmentTemplate adds this view into a
        // LinearLayout container; they give 10dp margins at the sides and bottom.
        layoutParams.setMargins(dp10,0,dp10,dp10);
        setLayoutParams(layoutParams);
        PwrShapeUtils.setRectangleShape(this,whiteBg,dp8);
        // data is still null at this point, so this call only clears the title and hides the grid.
        refreshRecyclerView();
    }

    private void refreshRecyclerView(){

        // 清空原来的数据
        recyclerView.setVisibility(View.GONE);
        categoryTv.setText("");
        if(data == null){
            return;
        }
        categoryTv.setText(data.getTitle());
        List<PwrCard> cardList = data.getCardList();
        if(PwrValidateUtil.isEmpty(cardList)){
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built once, with the first card list and openWin; later calls reuse it
        // and only call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new Adapter(cardList, data.getOpenWin(),itemWidth);
            recyclerView.setAdapter(adapter);
            layoutManager = new GridLayoutManager(getContext(), colCount);
            spaceItemDecoration = new GridSpaceItemDecoration(colCount, horizontalSpace, verticalSpace, false);
            recyclerView.setLayoutManager(layoutManager);
            //设置间隔
            recyclerView.addItemDecoration(spaceItemDecoration);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean focusable() {
        // The constructor applies this, so card panels do not take focus.
        return false;
    }

    private static class ViewHolder extends BaseViewHolder{
        ImageView imageView;
        TextView contentTv;
        LinearLayout itemLl;

        public ViewHolder(View view){
            super(view);
            itemLl = view.findViewById(R.id.itemLl);
            imageView = view.findViewById(R.id.imageView);
            contentTv = view.findViewById(R.id.contentTv);
        }
    }

    private static class Adapter extends BaseQuickAdapter<PwrCard, ViewHolder>{

        private int openWin;
        private int itemWidth;

        public Adapter(List<PwrCard> data, int openWin,int itemWidth) {
            super(R.layout.pwr_item_card, data);
            this.openWin = openWin;
            this.itemWidth = itemWidth;
        }

        @Override
        protected void convert(ViewHolder holder,PwrCard card) {

            // Null entries in the card list hide the item instead of binding empty fields.
            if(card == null){
                holder.itemLl.setVisibility(View.GONE);
                return;
            }
            holder.itemLl.setVisibility(View.VISIBLE);
            // 设置宽高
            holder.itemLl.getLayoutParams().width = itemWidth;
            // Keeps a 158:52 width-to-height ratio; a 450px-wide card becomes (int) (450 * 52 /
            // 158.0) = 148px tall.
            holder.itemLl.getLayoutParams().height = (int) (itemWidth * 52.0 /158.0);

            // 加载图片
            PWRGlideLoader.loadPic(getContext(),card.getIcon(),R.color.pwr_gray,holder.imageView);
            holder.contentTv.setText(card.getName());
            holder.itemLl.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A non-zero needLogin counts as requiring login. The open mode is the
                    // module-level openWin captured when the adapter was built, not a value stored
                    // on each card.
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenObj(openWin,null, card.getNeedLogin() != 0, card.getToUrl(),null,null),null);
                }
            });
        }
    }

}
