package com.galtalix.pinball.engine;

import com.agilengine.Sprites.Sprite;

/**
 * Pairs a sprite with its Whats category; both fields are public and mutable.
 */
public class GamePair {

    public Sprite sprite;
    public Whats whats;

    public GamePair(Sprite sprite, Whats whats) {
        this.sprite = sprite;
        this.whats = whats;
    }

}
