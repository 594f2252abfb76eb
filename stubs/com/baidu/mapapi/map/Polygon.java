// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Polygon): the app only holds it as a type.
package com.baidu.mapapi.map;

public final class Polygon extends Overlay {
}
