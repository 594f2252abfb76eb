// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Circle): the app only holds it as a type.
package com.baidu.mapapi.map;

public final class Circle extends Overlay {
}
