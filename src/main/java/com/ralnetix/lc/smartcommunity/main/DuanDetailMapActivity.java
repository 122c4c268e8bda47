/*
 * Shows a single point on a Baidu map. onCreate reads address, lat and lng from the launching
 * Intent, writes the address into a text view, centres the map on the point and adds a marker
 * there. The remaining lifecycle callbacks forward resume, pause and destroy to the MapView, which
 * needs them to manage its own rendering.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 短租房源位置地图
 */
public class DuanDetailMapActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_detail_map);
        setActivity(this);
        titleBar(R.id.title_duan_map, "位置");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_duan_map_address)).setText(intent.getStringExtra("address"));
        // Missing lat or lng extras default to 0, which places the point at 0,0.
        LatLng point = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0));
        mapView = (MapView) findViewById(R.id.map_duan_detail);
        BaiduMap baiduMap = mapView.getMap();
        // The map is centred on the same point the marker uses, at a fixed zoom of 17.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17).build()));
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_duan_loc)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause and destroyed before
        // super.onDestroy, the reverse of the order used in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
