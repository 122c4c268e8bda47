// Stand-in for Baidu map's OverlayOptions: what is drawn over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
