// Stand-in for the Baidu map SDK's GeoCodeResult: an address-to-point answer (never asked for).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
