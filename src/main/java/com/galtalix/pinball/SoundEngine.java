/*
 * Keeps one shared SoundEngine that plays short effects through an Android SoundPool and looping
 * background music through one static MediaPlayer. initialize must run before loadAllSFX, because
 * loading reads the stored resource array and maps each resource id to the sample id the pool
 * returns. After that, playSFX can be called with resource ids. startBackgroundMusic creates the
 * player lazily, and play, pause and playFromBeginning then drive it. release frees the pool and
 * the player.
 */
package com.galtalix.pinball;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEngine {

	static final String TAG = "SoundEndgine";

	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	static SoundEngine instance;

	/**
	 * Maps a raw resource id to its SoundPool sample id, so callers never handle pool ids; an id
	 * that was never loaded reads as 0, the SparseIntArray default.
	 */
	SparseIntArray soundId = new SparseIntArray();
	SoundPool soundPool = null;
	static MediaPlayer mMediaPlayer;
	private int[] sfxResources;
	private float musicVolume;
	private float sfxVolume;
	private int bgMusicResId;

	public static SoundEngine getInstance() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	public void initialize(int[] sfx, float musicVolume, float fxVolume,
			int backgroundMusicId) {
		this.sfxResources = sfx;
		this.musicVolume = musicVolume;
		this.sfxVolume = fxVolume;
		this.bgMusicResId = backgroundMusicId;
	}

	public synchronized void loadAllSFX(Context context) {
		// The old pool is released before it is replaced, so calling this again reloads every
		// sample into a fresh pool.
		if (soundPool != null) {
			soundPool.release();
		}
		// At most three effects sound at once on the music stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		synchronized (soundPool) {
			int id = 0;
			for (int i = 0; i < sfxResources.length; i++) {
				// SoundPool.load returns the sample id at once while decoding continues in the
				// background, so the map is complete before every sample is playable.
				id = soundPool.load(context, sfxResources[i], 9);
				soundId.put(sfxResources[i], id);
			}
		}
	}

	public void playSFX(int id) {
		if (null != soundPool) {
			try {
				// Same volume on both channels, priority 9, no loop and normal rate.
				soundPool.play(soundId.get(id), sfxVolume, sfxVolume, 9, 0,
						1.0f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		try {
			if (null != soundPool) {
				synchronized (soundPool) {
					soundPool.release();
				}
				// Nulling the pool turns playSFX into a no-op until loadAllSFX runs again.
				soundPool = null;
			}
		} catch (Throwable t) {
		}
		unloadBackgroundMusicTrack();
	}

	// Music
	public void unloadBackgroundMusicTrack() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	public void loadBackgroundMusicTrack(Context context, int resourceId) {
		// Any current track is stopped and released first, so only one player exists.
		unloadBackgroundMusicTrack();
		mMediaPlayer = MediaPlayer.create(context, resourceId);
	}

	public void startBackgroundMusic(Context ctx, boolean playNow) {
		// A player is created only when none exists, so a repeated call keeps the current track
		// and its position.
		if ((musicVolume > 0.0f) && bgMusicResId > 0 && SoundPlayer.enabled
				&& mMediaPlayer == null) {
			loadBackgroundMusicTrack(ctx, bgMusicResId);
		}
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setVolume(musicVolume, musicVolume);
				mMediaPlayer.setLooping(true);
				// With playNow false the player is only configured; loadUp takes this path and
				// play starts it later.
				if (playNow) {
					mMediaPlayer.start();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	public void play() {
		try {
			// Unlike startBackgroundMusic, which checks SoundPlayer.enabled, starting playback
			// depends on musicEnabled.
			if (SoundPlayer.musicEnabled && mMediaPlayer != null
					&& !mMediaPlayer.isPlaying()) {
				mMediaPlayer.start();
			}
		} catch (IllegalStateException ex) {
		}
	}

	public void playFromBeginning() {
		try {
			if (SoundPlayer.musicEnabled && mMediaPlayer != null
					&& !mMediaPlayer.isPlaying()) {
				// Rewinds to the start before playing.
				mMediaPlayer.seekTo(0);
				mMediaPlayer.start();
			}
		} catch (IllegalStateException ex) {
		}
	}


	public void pause() {
		try {
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
		}
	}

	public void loadUp(final Context app, boolean play) {
		try {
			// Throwable is caught, so any failure while loading is printed and never reaches the
			// caller.
			loadAllSFX(app);
			if (play) {
				startBackgroundMusic(app, false);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
