/*
 * Gives the game one static method per sound effect, and each method asks the SoundEngine
 * singleton to play its raw resource only while enabled is true. Several method names differ from
 * the sample they play, so go by the resource each one passes.
 */
package com.galtalix.pinball;

import com.agilengine.Base.RND;

public class SoundPlayer {

    /**
     * Gates every effect here, and in SoundEngine.startBackgroundMusic it also decides whether a
     * music track is loaded.
     */
    public static boolean enabled = false;
    /**
     * Gates only SoundEngine.play and playFromBeginning.
     */
    public static boolean musicEnabled = false;
    /**
     * Every resource these methods pass to playSFX appears in this list.
     */
    public static final int[] SFX = new int[]{
        R.raw.beet,
        R.raw.border,
        R.raw.click,
        R.raw.settings_switch,
        R.raw.game_over,
        R.raw.away,
        R.raw.beet1,
        R.raw.beet2,
        R.raw.beet3,
        R.raw.beet4,
        R.raw.out,
        R.raw.goal,
        R.raw.baran,
        R.raw.woman,
        R.raw.filin
};
    int rnd;
   
    public static void playClick() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.click);
    }
    
    public static void playBorder() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.border);
    }

    public static void playNewGame() {
        // Plays the out sample, the same one the tramp and spring launches use.
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.out);
    }

    public static void playSettings() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.settings_switch);
    }

    public static void playGameOver() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.game_over);
    }

    public static void playBeet() {
        if (enabled) {
            // Picks one of four variants inclusively; for example, 3 plays beet3.
            int beet = RND.getRandomBetweenIncluded(1, 4);
            switch (beet) {
                case 1:
                    SoundEngine.getInstance().playSFX(R.raw.beet1);
                    break;
                case 2:
                    SoundEngine.getInstance().playSFX(R.raw.beet2);
                    break;
                case 3:
                    SoundEngine.getInstance().playSFX(R.raw.beet3);
                    break;
                case 4:
                    SoundEngine.getInstance().playSFX(R.raw.beet4);
                    break;
            }
        }
    }

    public static void playAway() {
        // Plays the goal sample.
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.goal);
    }

    public static void playHole() {
        // Plays the away sample.
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.away);
    }

    public static void playBaran() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.baran);
    }

    public static void playWoman() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.woman);
    }

    public static void playFilin() {
        if (enabled)
            SoundEngine.getInstance().playSFX(R.raw.filin);
    }
}
