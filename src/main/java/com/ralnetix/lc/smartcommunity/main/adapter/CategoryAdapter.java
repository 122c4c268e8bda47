/*
 * Binds each JZWXTypeRes.Type to a row of the layout passed in, through BaseQuickAdapter, and
 * shows only the type's name.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.JZWXTypeRes;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<JZWXTypeRes.Type, BaseViewHolder>{

	public CategoryAdapter(int layoutResId,
                           @Nullable List<JZWXTypeRes.Type> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, JZWXTypeRes.Type item) {
		// Only text is set here, so the layout given to the constructor must contain tv_jxwx_type.
		helper.setText(R.id.tv_jxwx_type, item.getName());

	}

}
