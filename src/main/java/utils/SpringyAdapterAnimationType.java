/*
 * Entry motions for the spring animator; the main list uses SLIDE_FROM_LEFT.
 */
package utils;

public enum SpringyAdapterAnimationType {
    SLIDE_FROM_BOTTOM, SLIDE_FROM_RIGHT, SLIDE_FROM_LEFT, SCALE
}
