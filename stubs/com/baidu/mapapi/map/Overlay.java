// Stand-in for the Baidu map SDK's overlay on a map.
package com.baidu.mapapi.map;

public class Overlay {
}
