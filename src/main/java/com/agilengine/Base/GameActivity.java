/*
 * The add and set methods fill lists that the frame loop reads each tick, and GameView shows the
 * drawn frame and feeds touches back in frame coordinates. Copy-on-write lists let the loop remove
 * finished tasks and animes while iterating over them; anything added during a tick joins on the
 * next one.
 */
package com.agilengine.Base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.agilengine.Base.Animations.Anime;
import com.agilengine.Base.Backgrounds.PictureBackground;
import com.agilengine.Modifiers.Modifier;
import com.agilengine.Sprites.HiddenSprite;
import com.agilengine.Sprites.Sprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A full-screen activity that draws a scene of sprites in a 600 x 1024 frame, scaled to the
 * screen. While the activity is resumed a frame loop on the main thread draws the frame, gives
 * the modifier the time since the last frame, runs due tasks and advances the animes.
 */
public class GameActivity extends Activity {

	public static final int WIDTH = 600;
	public static final int HEIGHT = 1024;
	/**
	 * Delay between the end of one tick and the start of the next, so a tick lasts this plus the
	 * tick's own work.
	 */
	private static final int FRAME_MS = 16;

	protected Context context;

	private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas frameCanvas = new Canvas(frame);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Sprite> sprites = new CopyOnWriteArrayList<Sprite>();
	private final List<HiddenSprite> touchAreas = new CopyOnWriteArrayList<HiddenSprite>();
	private final List<Task> tasks = new CopyOnWriteArrayList<Task>();
	private final List<Anime> animes = new CopyOnWriteArrayList<Anime>();
	private PictureBackground background;
	private Modifier modifier;
	private HiddenSprite touched;
	private View view;
	private long lastFrameTime;

	private final Runnable frameLoop = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// Seconds since the previous tick; after a resume it counts from onResume, not from
			// the pause.
			float timeDeltaSeconds = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			drawFrame();
			if (modifier != null) {
				modifier.update(timeDeltaSeconds);
			}
			// Iteration runs over a snapshot, so removing here is allowed. Example: a 100 ms task
			// added at 1000 is due at 1100 and runs on the first tick at or after it.
			for (Task task : tasks) {
				if (now >= task.dueTime) {
					tasks.remove(task);
					task.run();
				}
			}
			for (Anime anime : animes) {
				if (anime.update(now)) {
					animes.remove(anime);
				}
			}
			// Reposted only after the work, so ticks never overlap; onPause removes the pending
			// post to stop the loop.
			handler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new GameView(this);
		setContentView(view);
		// Subclass hooks, run once the view exists and before the first tick.
		OnBeforeLoad();
		OnAfterLoad();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lastFrameTime = SystemClock.uptimeMillis();
		handler.postDelayed(frameLoop, FRAME_MS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frameLoop);
	}

	public void OnBeforeLoad() {
	}

	public void OnAfterLoad() {
	}

	/**
	 * A texture from a path under assets/.
	 */
	public Texture loadTexture(String assetPath) {
		// The stream is closed either way; a missing asset becomes an unchecked exception naming
		// the path.
		try (InputStream in = getAssets().open(assetPath)) {
			return new Texture(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new IllegalArgumentException("No texture " + assetPath, e);
		}
	}

	public void setBackground(PictureBackground background) {
		this.background = background;
	}

	public void addSprite(Sprite sprite) {
		sprites.add(sprite);
	}

	/**
	 * Touches go to the first area, in the order added, that holds the point.
	 */
	public void addTouchArea(HiddenSprite area) {
		touchAreas.add(area);
	}

	public void setEvent(Modifier modifier) {
		this.modifier = modifier;
	}

	public void addAnime(Anime anime) {
		// Started with the current time, so its first update measures from this call.
		anime.start(SystemClock.uptimeMillis());
		animes.add(anime);
	}

	public void addTask(Task task) {
		task.dueTime = SystemClock.uptimeMillis() + task.delayMs;
		tasks.add(task);
	}

	private void drawFrame() {
		// Background first, then sprites in the order added, so later sprites cover earlier ones;
		// with no background nothing clears the frame.
		if (background != null) {
			background.draw(frameCanvas);
		}
		for (Sprite sprite : sprites) {
			sprite.draw(frameCanvas);
		}
		view.invalidate();
	}

	private void onTouch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// A press goes to the first area in add order that holds the point, and only that area
			// gets the moves and the release, even outside its box; if none holds it, the rest of
			// the gesture is ignored.
			touched = null;
			for (HiddenSprite area : touchAreas) {
				if (area.contains(x, y)) {
					touched = area;
					area.onTouchDown(x, y);
					break;
				}
			}
		} else if (touched != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				touched.onTouchMove(x, y);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				HiddenSprite area = touched;
				// Cleared before the callback so the press is over whatever onTouchUp does.
				touched = null;
				area.onTouchUp(x, y);
			}
		}
	}

	/**
	 * Shows the frame scaled to the view and maps touches back into the frame.
	 */
	private class GameView extends View {

		private final Rect source = new Rect(0, 0, WIDTH, HEIGHT);
		private final Rect target = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Stretches the frame to the whole view without keeping its aspect ratio.
			target.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(frame, source, target, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Maps view pixels into the frame: on a 1080-wide view, x 540 becomes 540 * 600 / 1080
			// = 300.
			onTouch(event.getActionMasked(), event.getX() * WIDTH / getWidth(),
					event.getY() * HEIGHT / getHeight());
			// Consuming the down event is what lets the view receive the rest of the gesture.
			return true;
		}
	}
}
