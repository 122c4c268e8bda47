// Stand-in for Baidu map's MapPoi: a point of interest tapped on the map (this stand-in has none to tap).
package com.baidu.mapapi.map;

public class MapPoi {
}
