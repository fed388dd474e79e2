/*
 * Callbacks AnimeSet makes when the set starts and when it ends.
 */
package com.agilengine.Base.Animations;

public interface AnimeListener {

	void onAnimeStart();

	void onAnimeFinish();
}
