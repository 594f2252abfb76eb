/*
 * Stand-in for com.petterp.floatingx.assist.FxAdsorbDirection (FloatingX, served by no registry):
 * the edges a floating window snaps to.
 */
package com.petterp.floatingx.assist;

public enum FxAdsorbDirection {
    LEFT_OR_RIGHT
}
