/*
 * Stand-in for AndEngine's TouchEvent: only named by the wallpaper's scene touch callback.
 */
package org.andengine.input.touch;

public class TouchEvent {
}
