package com.agilengine.Modifiers;

/**
 * A modifier that moves things each frame.
 */
public abstract class Mover extends Modifier {
}
