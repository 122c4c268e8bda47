/*
 * Binds the view fields of MyShopActivity to views found by id, and later clears them. inject asks
 * the finder for each required view in source, casts it to the field's type and stores it on
 * target. Four of those views (the phone icon, the collection icon, the comment layout and the
 * share icon) also get a click listener that forwards the tapped view to target.onViewClicked.
 * reset nulls the same thirteen fields that inject assigns.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyShopActivity$$ViewInjector {
  /**
   * source is the object the finder searches for the ids. findRequiredView fails if an id has no
   * view, and the quoted description names the field in that failure. Each cast must therefore
   * match the layout's actual view type, or the assignment throws.
   */
  public static void inject(final ButterKnife.Finder finder, final MyShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_shop, "field 'titleMyShop'");
    target.titleMyShop = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.iv_shop_picture, "field 'ivShopPicture'");
    target.ivShopPicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_number, "field 'tvShopNumber'");
    target.tvShopNumber = (TextView) view;
    // The description also names onViewClicked because this view gets a click listener as well as
    // a field.
    view = finder.findRequiredView(source, R.id.iv_shop_tel, "field 'ivShopTel' and method 'onViewClicked'");
    target.ivShopTel = (ImageView) view;
    // Each listener passes the clicked view itself, so the single onViewClicked tells the four
    // views apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_view_shop_serve, "field 'listViewShopServe'");
    target.listViewShopServe = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_shop_collection, "field 'ivShopCollection' and method 'onViewClicked'");
    target.ivShopCollection = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_shop_comment, "field 'vShopComment'");
    target.vShopComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_shop_comment, "field 'layoutShopComment' and method 'onViewClicked'");
    target.layoutShopComment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shop_share, "field 'ivShopShare' and method 'onViewClicked'");
    target.ivShopShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ratingbar_fen, "field 'ratingbarFen'");
    target.ratingbarFen = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_store_fen, "field 'tvStoreFen'");
    target.tvStoreFen = (TextView) view;
  }

  /**
   * Nulls every bound field so target no longer holds its views. After this call, the views must
   * not be used until inject runs again.
   */
  public static void reset(MyShopActivity target) {
    target.titleMyShop = null;
    target.ivShopPicture = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopNumber = null;
    target.ivShopTel = null;
    target.listViewShopServe = null;
    target.ivShopCollection = null;
    target.vShopComment = null;
    target.layoutShopComment = null;
    target.ivShopShare = null;
    target.ratingbarFen = null;
    target.tvStoreFen = null;
  }
}
