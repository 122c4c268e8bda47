// Stand-in for Baidu map's BitmapDescriptor: a marker icon (the text map does not draw it).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
