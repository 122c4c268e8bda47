/*
 * Wires the search screen's views to SearchActivity. inject looks up each view by its resource id
 * in the given source through the ButterKnife finder, casts it and stores it in the matching field
 * of the target. For the back image, the search button, tv_defult and tv_xiao it also installs a
 * click listener that forwards to target.onViewClicked. reset sets the same nine fields back to
 * null, so the target must not use them after reset until inject runs again.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class SearchActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final SearchActivity target, Object source)
  {
    View backView;
    // findRequiredView fails if the id is absent, and the quoted text names the field and method
    // in that failure message; the cast on the next line fails if the layout supplies a view of
    // another type.
    backView = finder.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = (ImageView)backView;
    // All four click listeners route to the single onViewClicked, which tells the views apart by
    // their id.
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    
    target.spinnerSearchType = ((Spinner)finder.findRequiredView(source, R.id.spinner_search_type, "field 'spinnerSearchType'"));
    View contentView;
    contentView = finder.findRequiredView(source, R.id.edt_search_content, "field 'edtSearchContent'");
    target.edtSearchContent = ((EditText)contentView);
    View searchView;
    searchView = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = ((Button)searchView);
    searchView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    
    target.recyclerSearch = ((RecyclerView)finder.findRequiredView(source, R.id.recycler_search, "field 'recyclerSearch'"));
    View refreshView;
    refreshView = finder.findRequiredView(source, R.id.smart_refresh_search, "field 'smartRefreshSearch'");
    target.smartRefreshSearch = ((SmartRefreshLayout)refreshView);
    View tuijanView;
    tuijanView = finder.findRequiredView(source, R.id.tv_tuijan, "field 'tvTuijan'");
    target.tvTuijan = ((TextView)tuijanView);
    View defultView;
    defultView = finder.findRequiredView(source, R.id.tv_defult, "field 'tvDefult' and method 'onViewClicked'");
    target.tvDefult = ((TextView)defultView);
    defultView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    
    View xiaoView;
    xiaoView = finder.findRequiredView(source, R.id.tv_xiao, "field 'tvXiao' and method 'onViewClicked'");
    target.tvXiao = ((TextView)xiaoView);
    xiaoView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    
  }
  
  /**
   * Clears only the field references; the click listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(SearchActivity target)
  {
    target.ivSearchBack = null;
    target.spinnerSearchType = null;
    target.edtSearchContent = null;
    target.btnSearch = null;
    target.recyclerSearch = null;
    target.smartRefreshSearch = null;
    target.tvTuijan = null;
    target.tvDefult = null;
    target.tvXiao = null;
  }
}
