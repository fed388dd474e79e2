/*
 * Lists the kinds of game object a GamePair can tag.
 */
package com.galtalix.pinball.engine;

public enum Whats {
    BALL, LAMP, HOLE, HAND, BARAN, FILIN, WOMAN, CAR, TRAMP, SPRING, EXIT
}
