// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to put on the
// map (here only markers).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build(BaiduMap map);
}
