/*
 * Binds SearchResult.Data rows in a search list, showing an image, a name, a number line and an
 * "enter shop" link that appears only for items whose type is "3". searchType is fixed at
 * construction. When it is "1", num reads as a price in yuan; any other value shows num as a sales
 * count.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.SearchResult;

import java.util.List;

public class JzwxTopAdapter extends BaseQuickAdapter<SearchResult.Data, BaseViewHolder> {

    /**
     * Holds only the type of the row bound most recently, because each convert call overwrites it.
     */
    private String type = "";
    private String searchType = "";
    public JzwxTopAdapter(int layoutResId, @Nullable List<SearchResult.Data> data, String searchType) {
        super(layoutResId, data);
        this.searchType = searchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.Data item) {

        type = item.getType();
        // Both branches set visibility because rows are recycled, and a reused row could otherwise
        // keep a link that belongs to another item.
        if(type.equals("3")){
            helper.getView(R.id.tv_search_enter_shop).setVisibility(View.VISIBLE);
            // Clicks on the link go to the child click listener that the owning screen sets on
            // this adapter.
            helper.addOnClickListener(R.id.tv_search_enter_shop);
        }else{
            helper.getView(R.id.tv_search_enter_shop).setVisibility(View.GONE);
        }
        Picasso.with(mContext)
                .load("http://community-host.example"+ item.getImg())
                .transform(new CropSquareTransformation())
                .placeholder(R.drawable.ic_default_duan)
                .into((ImageView) helper.getView(R.id.iv_search_picture));

        helper.setText(R.id.tv_search_name,item.getName());

        // A null num falls back to zero, giving "0.00元" in price mode or "销量为 0" otherwise; num
        // "12" gives "12元" or "销量为 12".
        String num = item.getNum();
        if(num != null) {
            if(searchType.equals("1")){
                helper.setText(R.id.tv_search_xiao, num + "元");
            }else{
                helper.setText(R.id.tv_search_xiao, "销量为 " + num);
            }
        }
        else {
            if(searchType.equals("1")){
                helper.setText(R.id.tv_search_xiao, "0.00元");
            }else{
                helper.setText(R.id.tv_search_xiao, "销量为 " + 0);
            }
        }
    }
}
