// Stand-in for Baidu map's MapView: no map tiles here; it shows the map's centre and markers as text, and a tap on
// it is a map click at the centre. Its lifecycle calls have nothing to pause or release.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final TextView text;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        StringBuilder sb = new StringBuilder();
        if (map.status != null && map.status.target != null) {
            sb.append("中心 ").append(map.status.target).append("（").append((int) map.status.zoom).append("级）");
        }
        for (OverlayOptions o : map.overlays) {
            if (o instanceof MarkerOptions && ((MarkerOptions) o).position != null) {
                sb.append(sb.length() > 0 ? "\n" : "").append("标记 ").append(((MarkerOptions) o).position);
            }
        }
        text.setText(sb);
    }

    @Override
    public boolean performClick() {
        if (map.clickListener != null) {
            map.clickListener.onMapClick(map.status == null ? null : map.status.target);
        }
        return super.performClick();
    }
}
