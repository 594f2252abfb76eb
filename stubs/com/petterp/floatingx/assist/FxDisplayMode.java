/*
 * Stand-in for com.petterp.floatingx.assist.FxDisplayMode (FloatingX, served by no registry).
 */
package com.petterp.floatingx.assist;

public enum FxDisplayMode {
    Normal
}
