// Stand-in for the Baidu location SDK's BDLocationListener: the callback through which a
// LocationClient hands a position fix to the app.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
