/*
 * Stand-in for com.petterp.floatingx.assist.FxGravity (FloatingX, served by no registry): where a
 * floating window first appears.
 */
package com.petterp.floatingx.assist;

public enum FxGravity {
    DEFAULT
}
