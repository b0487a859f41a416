// Stand-in for the Baidu map SDK's BitmapDescriptor: names the picture a marker would be drawn
// with (nothing is drawn here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
