/*
 * Drop-down popup showing strings in a plain ListView: names taken from list items come first,
 * then the strList entries. Click positions count across both parts in that order, and clicks go
 * to the given listener. The popup is focusable and touchable outside, so a tap outside it closes
 * it.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnetix.lc.smartcommunity.entity.JZWXTypeRes;

import java.util.ArrayList;
import java.util.List;

public class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> list, List<String> strList, int flag,
                           AdapterView.OnItemClickListener listener) {
        super(context);
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // Each item is cast to JZWXTypeRes.Type, so list must hold only that type or this
                // throws ClassCastException; T is not checked.
                names.add(((JZWXTypeRes.Type) item).getName());
            }
        }
        if (strList != null) {
            names.addAll(strList);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set because PopupWindow needs one for outside taps to dismiss
        // it on older Android releases.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
