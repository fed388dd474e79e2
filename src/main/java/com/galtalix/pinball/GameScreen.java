/*
 * An abstract pinball activity that builds a Box2D world with its score and lives display,
 * flippers, bumpers, sensors and ball, and sends each ball collision through one contact listener
 * that adds points, starts effects and handles a lost ball. OnAfterLoad sets everything up in a
 * fixed order, and subclasses add table-specific objects through loadCustomObjects and the
 * protected add helpers. A Mover steps the physics every frame while isFinished is false.
 * isFinished is the shared pause flag, which the pause dialog, game over, resume and the contact
 * handlers all read or set. When lives reach zero, onSaveScore inserts the score into a ten-slot
 * high-score list in preferences, and showGameOverDialog shows the places around it.
 */
package com.galtalix.pinball;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.extension.physics.box2d.PhysicsConnector;
import com.galtalix.extension.physics.box2d.PhysicsFactory;
import com.galtalix.extension.physics.box2d.PhysicsWorld;
import com.galtalix.extension.physics.box2d.util.Vector2Pool;
import com.galtalix.lib.AFAds;
import com.galtalix.pinball.engine.DefFixtures;
import com.galtalix.pinball.engine.GameListener;
import com.galtalix.pinball.engine.GamePair;
import com.galtalix.pinball.engine.Whats;
import com.galtalix.pinball.widgets.BallSprite;
import com.galtalix.pinball.widgets.BaranSprite;
import com.galtalix.pinball.widgets.CarSprite;
import com.galtalix.pinball.widgets.FireworkSprite;
import com.galtalix.pinball.widgets.HandSprite;
import com.galtalix.pinball.widgets.LampSprite;
import com.galtalix.pinball.widgets.SimpleSpriteAlpha;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.galtalix.pinball.widgets.SimpleSpriteRotated;
import com.galtalix.pinball.widgets.SimpleSpriteScaled;
import com.galtalix.pinball.widgets.TrampSprite;
import com.agilengine.Base.Animations.Anime;
import com.agilengine.Base.Animations.AnimeScale;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.RND;
import com.agilengine.Base.Task;
import com.agilengine.Base.Texture;
import com.agilengine.Modifiers.Modifier;
import com.agilengine.Modifiers.Mover;
import com.agilengine.Sprites.ButtonSprite;
import com.agilengine.Sprites.CircleSprite;
import com.agilengine.Sprites.HiddenSprite;
import com.agilengine.Sprites.Layer;
import com.agilengine.Sprites.RectangleSprite;
import com.agilengine.Sprites.SimpleTextSprite;
import com.agilengine.extension.util.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class GameScreen extends GameActivity {

	/**
	 * Seven textures loaded from fake/f1.png to fake/f7.png into indices 0 to 6; addFire picks one
	 * at random for each firework.
	 */
	private Texture[] textureFake;
	/**
	 * Draws the firework queue and removes fireworks once they stop being visible.
	 */
	private Layer fireLayer;
	private Layer serviceLayer;
	private BallSprite ball;
	private GameListener listener;
	/**
	 * Remaining balls, from 3 down to 0; updateLives turns this count into the three icons.
	 */
	private int lives;
	private int scores;
	private SimpleTextSprite textScores;
	private SimpleSpriteLight[] livesSprite;
	/**
	 * True while the pause dialog is open or after the last ball is lost. It stops physics
	 * stepping, makes onGameOver and showPausedDialog return at once, and keeps onResume from
	 * restarting the music.
	 */
	private boolean isFinished;

	private SimpleSpriteLight springPlatform;
	private SimpleSpriteScaled springLine;
	private TrampSprite trampPlatform;
	private SimpleSpriteLight trampLine;
	private CircleSprite hole;
	/**
	 * A ConcurrentLinkedQueue, so fireLayer can remove entries inside its for-each loop without a
	 * ConcurrentModificationException while beginContact keeps adding to it.
	 */
	private ConcurrentLinkedQueue<FireworkSprite> fireworks;

	/**
	 * Four kinematic flippers built by addHands. Any touch moves all four together.
	 */
	private HandSprite ruka1;
	private HandSprite ruka2;
	private HandSprite ruka3;
	private HandSprite ruka4;

	protected PhysicsWorld mPhysicsWorld;
	protected Layer gameLayer;

	/**
	 * Not assigned in this class; whatever it holds is passed to listener.onHole when the ball
	 * enters the hole.
	 */
	protected SimpleSpriteLight[] mouses;

	/**
	 * Ad initialisation runs before any game content loads; showGameOverDialog later shows a
	 * fullscreen banner from the same library.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AFAds.Init(this, "YOUR_AFADS_APP_KEY", false);

		
	}

	/**
	 * Builds the world in a fixed order: physics world and contact listener, textures, layers,
	 * score and lives display, subclass objects, fixed table parts, the ball, and then the step
	 * loop. Everything that creates bodies runs after mPhysicsWorld exists.
	 */
	@Override
	public void OnAfterLoad() {
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, Constants.GRAVITY), false);
		// The listener is set before any body is created, so every contact from the first step
		// goes through it.
		mPhysicsWorld.setContactListener(contactListener);

		fireworks = new ConcurrentLinkedQueue<FireworkSprite>();
		textureFake = new Texture[7];
		// i runs from 1 to 7 to match the file names, so each texture is stored at i - 1.
		for (int i = 1; i <= 7; i++) {
			textureFake[i - 1] = loadTexture("fake/f" + i + ".png");
		}

		// layer Main
		gameLayer = new Layer();
		serviceLayer = new Layer();

		// layer that draws the fireworks and drops finished ones
		fireLayer = new Layer() {
			@Override
			public void draw(Canvas canvas) {
				for (FireworkSprite fireworkSprite : fireworks) {
					if (fireworkSprite.isVisible()) {
						fireworkSprite.draw(canvas);
					} else {
						fireworkSprite.release();
						fireworks.remove(fireworkSprite);
					}
				}
			}

		};
		// add layer to sprites task
		addSprite(gameLayer);
		// The fireworks layer is added after the game and score layers.
		addSprite(serviceLayer);

		// add layer fires
		addSprite(fireLayer);

		
		serviceLayer.addSprite(new SimpleSpriteAlpha(loadTexture("game/scores.png"), 95, 998,0.7f));

		// add text scores
		scores = 0;
		// Starts at "0"; later updates from updateScores add a space on each side of the number.
		textScores = new SimpleTextSprite(Dynamics.font, "0", 35, Color.WHITE, 95, 999);
		serviceLayer.addSprite(textScores);

		// view lives
		livesSprite = new SimpleSpriteLight[3];
		// Three ball icons at x = 530, 558 and 586, y = 14. updateLives hides them from the left
		// as lives drop.
		for (int i = 0; i < 3; i++) {
			livesSprite[i] = new SimpleSpriteLight(loadTexture(Constants.BALL_PATH),530 + 28 * i, 14);
			serviceLayer.addSprite(livesSprite[i]);
		}

		// button for open menu
		ButtonSprite buttonHome = new ButtonSprite(loadTexture("menu/home_press.png"),loadTexture("menu/home.png"), 35, 35) {
			@Override
			public void onClick() {
				super.onClick();
				// Opens the same pause dialog as the Back key.
				showPausedDialog();
			}
		};
		addTouchArea(buttonHome);
		serviceLayer.addSprite(buttonHome);

		// Subclass objects are added after the score layer exists but before the spring, tramp,
		// triangles, hole, exit and ball, so the protected helpers already have mPhysicsWorld and
		// gameLayer to work with.
		loadCustomObjects();

		// add spring in right side
		addSpring();
		addTrampSmall();

		addTriangles();

		addClown();
		addExit();

		// create new ball
		// and add to physics world
		ball = new BallSprite(loadTexture(Constants.BALL_PATH), 558, 838);
		final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, ball,
				BodyType.DynamicBody, DefFixtures.ballFixtureDef);
		ball.setBody(body);
		// The GamePair tag is how both contact callbacks identify bodies. A body with no user data
		// counts as a plain wall, and touching it only plays the border sound.
		body.setUserData(new GamePair(ball, Whats.BALL));
		gameLayer.addSprite(ball);

		// add to world
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, body,
				true, true));

		// Continuous collision detection for the fast ball, so it does not pass through thin
		// bodies such as the 10 px upper flippers between steps.
		body.setBullet(true);

		// GameListener receives this activity and the ball and handles the double-ball, tramp,
		// spring and hole effects started from beginContact.
		listener = new GameListener(this, ball);
		lives = 3;
		updateLives();
		
		// Steps the world with the frame time. Steps are skipped while paused or finished, and any
		// frame of 0.1 s or more is dropped rather than simulated as one large step.
		Modifier modulator = new Mover() {
			@Override
			protected void onModify(float timeDeltaSeconds) {
				if (!isFinished && timeDeltaSeconds < 0.1f) {
					mPhysicsWorld.onUpdate(timeDeltaSeconds);
				}
			}
		};
		
		setEvent(modulator);
		
		SoundEngine.getInstance().playFromBeginning();	
	}

	/**
	 * An invisible static sensor strip centred at (300, 1124), 1000 px wide and 10 px tall. Its
	 * zero-value sensor fixture has no collision response and only reports the start of a contact;
	 * the ball touching it makes beginContact call onGameOver.
	 */
	private void addExit() {
		final FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0,0, 0);
		sensorFixtureDef.isSensor = true;
		
		RectangleSprite rect = new RectangleSprite(300, 1124, 1000, 10, Color.RED,2);
		Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, rect,BodyType.StaticBody, sensorFixtureDef);
		body.setUserData(new GamePair(rect, Whats.EXIT));
		
	}

	/**
	 * Creates four kinematic flippers. The second pair is 140 x 45 instead of 130 x 10, is moved 8
	 * px inward (x3 + 8, x4 - 8) and is lowered 27 px. The first and third get +25 degrees, the
	 * second and fourth -25 degrees.
	 */
	protected void addHands(int x1, int y1, int x2, int y2, int x3, int y3,	int x4, int y4) {
		ruka1 = new HandSprite(loadTexture("game1/ruka2.png"), x1, y1, 130, 10);
		ruka2 = new HandSprite(loadTexture("game1/ruka1.png"), x2, y2, 130, 10);

		ruka3 = new HandSprite(loadTexture("game1/ruka4.png"), x3 + 8, y3 + 5+ 22, 140, 45);
		ruka4 = new HandSprite(loadTexture("game1/ruka5.png"), x4 - 8, y4 + 5+ 22, 140, 45);

		ruka1.angle = 25;
		ruka2.angle = -25;

		ruka3.angle = 25;
		ruka4.angle = -25;

		// Each body is created and connected to its sprite first; the setTransform calls below
		// then place it.
		final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, ruka1,BodyType.KinematicBody, DefFixtures.wallFixtureDef);		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ruka1,body1, true, true));

		final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ruka2,BodyType.KinematicBody, DefFixtures.wallFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ruka2,body2, true, true));

		final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, ruka3,BodyType.KinematicBody, DefFixtures.wallFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ruka3,body3, true, true));

		final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, ruka4,BodyType.KinematicBody, DefFixtures.wallFixtureDef);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ruka4,body4, true, true));

		ruka1.setNormal(25, -35, true);
		ruka2.setNormal(-25, 35, false);

		ruka3.setNormal(25, -35, true);
		ruka4.setNormal(-25, 35, false);

		// Pixel coordinates are divided by 32 to get Box2D metres, the same scale used in
		// moveToStart and in beginContact's firework position. The angles match the sprite angles
		// set above.
		body1.setTransform(ruka1.x / 32, ruka1.y / 32,MathUtils.degToRad(25));
		body2.setTransform(ruka2.x / 32, ruka2.y / 32,MathUtils.degToRad(-25));
		body3.setTransform(ruka3.x / 32, ruka3.y / 32,MathUtils.degToRad(25));
		body4.setTransform(ruka4.x / 32, ruka4.y / 32,MathUtils.degToRad(-25));

		ruka1.setBody(body1);
		ruka2.setBody(body2);

		ruka3.setBody(body3);
		ruka4.setBody(body4);

		gameLayer.addSprite(ruka1);
		gameLayer.addSprite(ruka2);

		gameLayer.addSprite(ruka3);
		gameLayer.addSprite(ruka4);
		
		// Tagging the bodies HAND lets preSolve find the flipper and decide whether a contact
		// counts.
		body1.setUserData(new GamePair(ruka1, Whats.HAND));
		body2.setUserData(new GamePair(ruka2, Whats.HAND));
		
		body3.setUserData(new GamePair(ruka3, Whats.HAND));
		body4.setUserData(new GamePair(ruka4, Whats.HAND));
		

		// A 600 x 1024 invisible touch area centred at (300, 612). Pressing anywhere inside raises
		// all four flippers and releasing lowers them, so the two sides cannot be worked
		// separately.
		HiddenSprite hidden = new HiddenSprite(300, 612, 600, 1024) {
			
			
			@Override
			public void onTouchDown(float x, float y) {
				ruka1.up();
				ruka3.up();
				
				ruka2.up();
				ruka4.up();
			}
			
			
			@Override
			public void onTouchUp(float x, float y) {
				ruka1.down();
				ruka3.down();
				
				ruka2.down();
				ruka4.down();
			}
		};
		
		addTouchArea(hidden);
		
	}

	/**
	 * Creates only a static circular sensor of radius 10 at (326, 331) tagged HOLE. The circle
	 * sprite is never added to a layer, so it is not drawn. Each time a contact with the ball
	 * begins, the game calls listener.onHole and adds 15 points.
	 */
	private void addClown() {

		hole = new CircleSprite(326, 331, 10, Color.RED);
		final FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0,0, 0);
		sensorFixtureDef.isSensor = true;

		
		
		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, hole,
				BodyType.StaticBody, sensorFixtureDef);

		body.setUserData(new GamePair(hole, Whats.HOLE));						

		
	}

	/**
	 * A solid static circular bumper that gets a ball hit, a beep, a highlight, doubleBall, 5
	 * points and a firework. Its scale pulses between 1 and 0.8, reversing forever, with a random
	 * period of 500 to 1500 ms so that several lamps fall out of step.
	 */
	protected void addLamp(int x, int y) {
		LampSprite lamp = new LampSprite(loadTexture("game1/lamp1.png"),
				loadTexture("game1/lamp2.png"), x, y);

		gameLayer.addSprite(lamp);
		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, lamp,
				BodyType.StaticBody, DefFixtures.gameFixtureDef);

		lamp.setBody(body);
		body.setUserData(new GamePair(lamp, Whats.LAMP));
		AnimeScale scale = new AnimeScale(lamp, 1, 0.8f, 1, 0.8f,
				RND.getRandomBetweenIncluded(500, 1500));
		scale.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
		scale.setRepeatCount(Anime.REPEAT_INFINITE);

		addAnime(scale);

	}

	/**
	 * Adds the eyes sprite and a radius-20 static sensor at (x2, y2). beginContact gives 15 points
	 * and a sound only while baran.selected is false, so one baran scores only until it is
	 * selected.
	 */
	protected void addBaran(int x1, int y1, int x2, int y2) {
		SimpleSpriteLight baranEyes = new SimpleSpriteLight(loadTexture("game1/eyes.png"), x2, y2);
		
		final FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0,0, 0);
		sensorFixtureDef.isSensor = true;
		BaranSprite baran = new BaranSprite(baranEyes, x2, y2,20);

		gameLayer.addSprite(baran);

		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, baran,
				BodyType.StaticBody, sensorFixtureDef);

		baran.setBody(body);
		body.setUserData(new GamePair(baran, Whats.BARAN));

	}
	
	/**
	 * A static sensor that reuses LampSprite with two game2 textures. Like the baran, it scores 15
	 * only while it is not yet selected.
	 */
	protected void addWoman(int x, int y) {

		final FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0,0, 0);
		sensorFixtureDef.isSensor = true;

		LampSprite woman = new LampSprite(loadTexture("game2/baran1.png"),	loadTexture("game2/baran2.png"), x, y);
		
		
		gameLayer.addSprite(woman);
		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, woman,BodyType.StaticBody, sensorFixtureDef);
		woman.setBody(body);
		body.setUserData(new GamePair(woman, Whats.WOMAN));

	}
	
	/**
	 * Same as addWoman but with game3 textures and the FILIN tag: 15 points only while not yet
	 * selected.
	 */
	protected void addFilin(int x, int y) {

		final FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0,0, 0);
		sensorFixtureDef.isSensor = true;

		LampSprite filin = new LampSprite(loadTexture("game3/baran1.png"),	loadTexture("game3/baran2.png"), x, y);
		
		
		gameLayer.addSprite(filin);
		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, filin,BodyType.StaticBody, sensorFixtureDef);
		filin.setBody(body);
		body.setUserData(new GamePair(filin, Whats.FILIN));

	}

	/**
	 * The headlight sprite sits at (x, y) rotated by angle2, and the solid radius-20 car body sits
	 * at (x2, y2). Each hit beeps, selects the car, calls doubleBall and adds 5 points, but makes
	 * no firework, unlike a lamp.
	 */
	protected void addCar(int x, int y, String path, int angle2, int x2, int y2) {
		SimpleSpriteRotated fari = new SimpleSpriteRotated(loadTexture(path), x,y);
		fari.angle = angle2;
		CarSprite car = new CarSprite(fari, x2, y2,20);

		gameLayer.addSprite(car);

		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, car,
				BodyType.StaticBody, DefFixtures.gameFixtureDef);

		car.setBody(body);
		body.setUserData(new GamePair(car, Whats.CAR));
		
	}

	/**
	 * Two static triangles whose vertices are pixel offsets divided by 32 into metres. For
	 * example, (0, -58/cc) is (0, -1.8125) m. The sprites are never added to a layer and the
	 * bodies get no GamePair, so the triangles are invisible and a hit on them only plays the
	 * border sound.
	 */
	private void addTriangles() {
		SimpleSpriteLight block1 = new SimpleSpriteLight(loadTexture("game1/lamp1.png"),123, 798);
		SimpleSpriteLight block2 = new SimpleSpriteLight(loadTexture("game1/lamp1.png"),430, 820);

		float cc = 32;

		Vector2[] START_BLOCK_POINTS_1 = new Vector2[] {
				new Vector2(0, -58 / cc),
				new Vector2(+50 / cc, +22 / cc),
				new Vector2(0, 0),

		};
		Vector2[] START_BLOCK_POINTS_2 = new Vector2[] {
				new Vector2(0,0),
				new Vector2(47 / cc, -76 / cc), 
				new Vector2(47 / cc, -22 / cc)
				

		};

		PhysicsFactory.createPolygonBody(mPhysicsWorld, block1,
				START_BLOCK_POINTS_1, BodyType.StaticBody,
				DefFixtures.gameFixtureDef);
		
		PhysicsFactory.createPolygonBody(mPhysicsWorld, block2,
				START_BLOCK_POINTS_2, BodyType.StaticBody, DefFixtures.gameFixtureDef);

		
		
	}

	/**
	 * trampLine and trampPlatform are the drawn parts that listener.onTramp moves. A separate,
	 * undrawn platform sprite at y = 845 carries the static body tagged TRAMP, so the physics
	 * shape stays fixed while the picture moves.
	 */
	private void addTrampSmall() {
		trampLine = new SimpleSpriteLight(loadTexture("game1/pruzhina03.png"),	49, 855);
		gameLayer.addSprite(trampLine);

		trampPlatform = new TrampSprite(loadTexture("game1/pruzhina01.png"), 49,840);
		gameLayer.addSprite(trampPlatform);

		SimpleSpriteLight platform = new SimpleSpriteLight(loadTexture("game1/pruzhina01.png"),	49, 845);
		
		final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, platform, BodyType.StaticBody, DefFixtures.wallFixtureDef);		
		body.setUserData(new GamePair(platform, Whats.TRAMP));
		

		gameLayer.addSprite(new SimpleSpriteLight(loadTexture("game1/pruzhina02.png"), 49, 864));

		
	}

	/**
	 * As with the tramp, springPlatform and springLine are drawn and handed to listener.onSpring.
	 * An undrawn copy at (558, 875) carries the static SPRING body the ball rests on at the start.
	 * The line starts scaled to 0.6 in height.
	 */
	private void addSpring() {

		springLine = new SimpleSpriteScaled(loadTexture("game1/pruzhina08.png"), 558, 939);
		springLine.scaleY = 0.6f;
		springPlatform = new SimpleSpriteLight(loadTexture("game1/pruzhina04.png"), 558, 875);

		gameLayer.addSprite(springLine);

		gameLayer.addSprite(springPlatform);

		gameLayer.addSprite(new SimpleSpriteLight(loadTexture("game1/pruzhina04.png"), 558, 1000));

		SimpleSpriteLight platform = new SimpleSpriteLight(loadTexture("game1/pruzhina04.png"), 558, 875);

		final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, platform, BodyType.StaticBody, DefFixtures.wallFixtureDef);
		body.setUserData(new GamePair(platform, Whats.SPRING));
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundEngine.getInstance().pause();
		
	}

	/**
	 * Music resumes only if the game is not paused or over, so coming back to an open pause dialog
	 * stays silent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!isFinished)
			SoundEngine.getInstance().play();
	}

	/**
	 * Back opens the pause dialog and is consumed; every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showPausedDialog();
			res = true;
		}
		if (!res)
			res = super.onKeyDown(keyCode, event);
		return res;

	}

	/**
	 * Assigned as a field initialiser, so it exists before OnAfterLoad registers it with the
	 * world.
	 */
	private ContactListener contactListener = new ContactListener() {

		// Runs before each step's collision response for a touching pair, so a flipper contact is
		// checked again every step. The code reads ball.x rather than the other body, so it treats
		// any flipper contact as a ball contact.
		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

			try {
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();

				if (fixtureA != null && fixtureB != null) {
					Body a = fixtureA.getBody();
					Body b = fixtureB.getBody();

					GamePair pairA = (GamePair) a.getUserData();
					GamePair pairB = (GamePair) b.getUserData();

					if (pairA != null && pairB != null) {
						if (pairA.whats.equals(Whats.HAND)
								|| pairB.whats.equals(Whats.HAND)) {
							HandSprite hand = null;

							if (pairA.whats.equals(Whats.HAND)) {
								hand = (HandSprite) pairA.sprite;
							} else {
								hand = (HandSprite) pairB.sprite;
							}

							// let the ball pass through a flipper from behind
							if (hand.isLeft()) {
								if (ball.x < hand.x - 20) {
									contact.setEnabled(false);
								} else {
									contact.setEnabled(true);
								}
							} else {
								if (ball.x > hand.x + 20) {
									contact.setEnabled(false);
								} else {
									contact.setEnabled(true);
								}
							}

						}
					}

				}

			} catch (Exception ext) {
				ext.printStackTrace();
			}
		};

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
		};

		public void endContact(Contact contact) {
		};

		// Only contacts where both bodies carry a GamePair and one is the BALL can score. The
		// first matching tag in the if-else chain wins, and a ball hitting an untagged or unlisted
		// object falls through to the border sound.
		@Override
		public void beginContact(Contact contact) {

			try {
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();

				boolean canSound = true;

				if (fixtureA != null && fixtureB != null) {
					Body a = fixtureA.getBody();
					Body b = fixtureB.getBody();

					GamePair pairA = (GamePair) a.getUserData();
					GamePair pairB = (GamePair) b.getUserData();

					if (pairA != null && pairB != null) {
						if (pairA.whats.equals(Whats.BALL)
								|| pairB.whats.equals(Whats.BALL)) {
							// Any handled game object suppresses the generic collision sound; only
							// the final else turns it back on.
							canSound = false;
							if (pairA.whats.equals(Whats.LAMP)
									|| pairB.whats.equals(Whats.LAMP)) {
								SoundPlayer.playBeet();

								// add light
								if (pairA.whats.equals(Whats.LAMP)) {
									((LampSprite) pairA.sprite).select();
								} else {
									((LampSprite) pairB.sprite).select();
								}

								// Lamp hits call doubleBall, add 5 points and show a firework at
								// the first contact point, converted from metres to pixels by
								// multiplying by 32.
								listener.doubleBall();
								scores = scores + 5;
								updateScores();

								WorldManifold worldManifold = contact
										.getWorldManifold();
								if (worldManifold != null
										&& worldManifold
												.getNumberOfContactPoints() > 0) {
									Vector2 vector2 = worldManifold.getPoints()[0];
									float cx = vector2.x * 32.0f;
									float cy = vector2.y * 32.0f;
									addFire(cx, cy);
								}
							} else if (pairA.whats.equals(Whats.BARAN)
									|| pairB.whats.equals(Whats.BARAN)) {

								BaranSprite baran = null;

								if (pairA.whats.equals(Whats.BARAN)) {
									baran = (BaranSprite) pairA.sprite;
								} else {
									baran = (BaranSprite) pairB.sprite;
								}
								
								// The selected flag makes this a one-time award: later contacts
								// with the same baran add nothing.
								if(!baran.selected){
									baran.select();
									SoundPlayer.playBaran();
									scores = scores + 15;
									updateScores();
								}
								

							} else if (pairA.whats.equals(Whats.WOMAN)
									|| pairB.whats.equals(Whats.WOMAN)) {

								LampSprite woman = null;

								if (pairA.whats.equals(Whats.WOMAN)) {
									woman = (LampSprite) pairA.sprite;
								} else {
									woman = (LampSprite) pairB.sprite;
								}
								
								if(!woman.selected){
									woman.select();
									SoundPlayer.playWoman();
									scores = scores + 15;
									updateScores();
								}
								

							} else if (pairA.whats.equals(Whats.FILIN)
									|| pairB.whats.equals(Whats.FILIN)) {

								LampSprite filin = null;

								if (pairA.whats.equals(Whats.FILIN)) {
									filin = (LampSprite) pairA.sprite;
								} else {
									filin = (LampSprite) pairB.sprite;
								}
								
								if(!filin.selected){
									filin.select();
									SoundPlayer.playFilin();
									scores = scores + 15;
									updateScores();
								}
								

							} else if (pairA.whats.equals(Whats.CAR)
									|| pairB.whats.equals(Whats.CAR)) {

								SoundPlayer.playBeet();

								// add light
								if (pairA.whats.equals(Whats.CAR)) {
									((CarSprite) pairA.sprite).select();
								} else {
									((CarSprite) pairB.sprite).select();
								}

								listener.doubleBall();
								scores = scores + 5;
								updateScores();

							} else if (pairA.whats.equals(Whats.TRAMP)
									|| pairB.whats.equals(Whats.TRAMP)) {

								// The tramp only starts its effect; it adds no points.
								listener.onTramp(trampLine, trampPlatform);

							} else if (pairA.whats.equals(Whats.HOLE)
									|| pairB.whats.equals(Whats.HOLE)) {

								// Points are added every time a hole contact begins, after
								// listener.onHole has run.
								listener.onHole(hole, mouses);
								scores = scores + 15;
								updateScores();

							} else if (pairA.whats.equals(Whats.SPRING)
									|| pairB.whats.equals(Whats.SPRING)) {

								listener.onSpring(springPlatform, springLine);

							}else if (pairA.whats.equals(Whats.EXIT)
									|| pairB.whats.equals(Whats.EXIT)) {

								// Touching the exit strip counts as losing the ball; onGameOver
								// works out lives and any reset.
								onGameOver();


							} else {
								// no game object hit: play the collision sound
								canSound = true;
							}
						}
					}

				}
				// The border sound plays only when the relative speed of the two bodies at the
				// contact point is above 2 m/s. For example, a ball moving at 3 m/s into a static
				// wall gives 3 and plays the sound, while 1.5 gives no sound.
				if (canSound) {
					Vector2 contactPos = contact.getWorldManifold()
							.getPoints()[0].cpy();

					Vector2 vel = contact.getFixtureA().getBody()
							.getLinearVelocityFromWorldPoint(contactPos).cpy();

					vel.sub(contact.getFixtureB().getBody()
							.getLinearVelocityFromWorldPoint(contactPos));

					if (vel.len() > 2) {
						SoundPlayer.playBorder();
					}
					// Both vectors come from cpy(), and after use they are handed to
					// Vector2Pool.recycle.
					Vector2Pool.recycle(vel);
					Vector2Pool.recycle(contactPos);
				}

			} catch (Exception e) {
			}

		};

	};

	/**
	 * Called once from OnAfterLoad after the score layer is built; subclasses add their table
	 * objects here with the protected add helpers.
	 */
	protected abstract void loadCustomObjects();

	/**
	 * Does nothing if the game is already paused or over. Otherwise it pauses the music and sets
	 * isFinished, which freezes the physics until a button or cancel decides what happens next.
	 */
	private void showPausedDialog() {
		if (!isFinished) {		

			SoundEngine.getInstance().pause();
			isFinished = true;
			final Dialog dlg = DialogUtils.createDialog(context,R.layout.paused);
			((TextView) dlg.findViewById(R.id.title)).setTypeface(Dynamics.font.typeface);
			((Button) dlg.findViewById(R.id.buttonContinus)).setTypeface(Dynamics.font.typeface);
			((Button) dlg.findViewById(R.id.buttonRestart)).setTypeface(Dynamics.font.typeface);
			((Button) dlg.findViewById(R.id.buttonHome)).setTypeface(Dynamics.font.typeface);

			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.playClick();					
					switch (v.getId()) {
					// Continue only clears the pause flag and resumes the music; the ball keeps
					// the state it had in the frozen world.
					case R.id.buttonContinus:
						isFinished = false;
						SoundEngine.getInstance().play();
						break;
					// Restart resets lives to 3 and the score to 0, puts the ball back at the
					// start, and restarts the music before unfreezing.
					case R.id.buttonRestart:
						lives = 3;
						updateLives();
						scores = 0;
						updateScores();
						
						moveToStart();
						
						SoundEngine.getInstance().playFromBeginning();
						isFinished = false;
						break;
					case R.id.buttonHome:
						// back to menu
						onSaveScore();
						// Home and cancelling the dialog both save the current score to the
						// high-score list before closing the activity, even in the middle of a
						// game.
						finish();
						overridePendingTransition(0, 0);
						break;
					default:
						break;
					}
					dlg.dismiss();
				}
			};
			dlg.findViewById(R.id.buttonContinus).setOnClickListener(listener);
			dlg.findViewById(R.id.buttonRestart).setOnClickListener(listener);
			dlg.findViewById(R.id.buttonHome).setOnClickListener(listener);
			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					onSaveScore();
					finish();
					overridePendingTransition(0, 0);
				}
			});
			dlg.show();

		}
	}

	/**
	 * The score is shown with a space on each side, so 45 becomes " 45 ".
	 */
	private void updateScores() {
		textScores.setText(" " + scores + " ");
	}

	/**
	 * Icons are hidden from the left: 2 lives hide index 0, and 1 life hides indices 0 and 1. Any
	 * value outside 1 to 3, including negatives, hides all three.
	 */
	private void updateLives() {
		if (lives == 3) {
			livesSprite[0].visible = true;
			livesSprite[1].visible = true;
			livesSprite[2].visible = true;
		} else if (lives == 2) {
			livesSprite[0].visible = false;
			livesSprite[1].visible = true;
			livesSprite[2].visible = true;
		} else if (lives == 1) {
			livesSprite[0].visible = false;
			livesSprite[1].visible = false;
			livesSprite[2].visible = true;
		} else {
			livesSprite[0].visible = false;
			livesSprite[1].visible = false;
			livesSprite[2].visible = false;
		}
	}

	/**
	 * Called from beginContact when the ball touches the exit. It does nothing while paused or
	 * finished; otherwise each call costs one life.
	 */
	public void onGameOver() {
		if (!isFinished) {
			SoundPlayer.playAway();
			
			lives--;
			updateLives();
			// On the last life the game freezes, and both saving the score and building the dialog
			// are posted to the UI thread, where dialogs must be created.
			if (lives == 0) {
				isFinished = true;

				// after runned ui task
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						int place = onSaveScore();
						showGameOverDialog(place);

					}
				});

			} else {
				// The ball is not moved inside the contact callback. Box2D does not allow bodies
				// to be changed during a world step, so the move to the start is handed to a Task
				// created with 100.
				addTask(new Task(100) {
					
					@Override
					public void run() {
						moveToStart();
						
					}
				});
				
				
				
			}

		}

	}

	/**
	 * show game over
	 * 
	 * @param place place in the high score table, or -1
	 */
	private void showGameOverDialog(int place) {
		// place is the 0-based slot returned by onSaveScore (0 to 9, or -1 when the score did not
		// qualify), and the dialog shows three rows numbered from 1. Slots that read 0 are shown
		// as "...".
		SoundEngine.getInstance().pause();
		SoundPlayer.playGameOver();
		
		final Dialog dlg = DialogUtils.createDialog(context, R.layout.game_over);
		((TextView) dlg.findViewById(R.id.title)).setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonOk)).setTypeface(Dynamics.font.typeface);
		((Button) dlg.findViewById(R.id.buttonCancel)).setTypeface(Dynamics.font.typeface);		
		((TextView) dlg.findViewById(R.id.title)).setText(R.string.game_over);
		((Button) dlg.findViewById(R.id.buttonOk)).setText(R.string.restart);
		((Button) dlg.findViewById(R.id.buttonCancel)).setText(R.string.menu);
        ((TextView) dlg.findViewById(R.id.number_prev)).setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.value_prev)).setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.number_current)).setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.value_current)).setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.number_next)).setTypeface(Dynamics.font.typeface);
		((TextView) dlg.findViewById(R.id.value_next)).setTypeface(Dynamics.font.typeface);
		// Top score: the new score is drawn in the first row in yellow, and the next two rows read
		// slots 1 and 2, which onSaveScore has just shifted down.
		if (place == 0) {
			((TextView) dlg.findViewById(R.id.number_prev)).setTextColor(Color.YELLOW);
			((TextView) dlg.findViewById(R.id.value_prev)).setTextColor(Color.YELLOW);
			((TextView) dlg.findViewById(R.id.number_prev)).setTextSize(50);
			((TextView) dlg.findViewById(R.id.value_prev)).setTextSize(50);
			((TextView) dlg.findViewById(R.id.number_prev)).setText("1.");
			((TextView) dlg.findViewById(R.id.value_prev)).setText(scores + " ");
			
			
		    ((TextView) dlg.findViewById(R.id.number_current)).setText("2.");
			// Slot 1 now holds the score that was first before this game.
			int score1 = Dynamics.settings.getInt(Constants.SCORE + 1, 0);
			if (score1 != 0) {
				
				((TextView) dlg.findViewById(R.id.value_current)).setText(score1 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_current)).setText("...");
			}
			
			((TextView) dlg.findViewById(R.id.number_next)).setText("3.");
			int score2 = Dynamics.settings.getInt(Constants.SCORE + 2, 0);
			if (score2 != 0) {				
				((TextView) dlg.findViewById(R.id.value_next)).setText(score2 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_next)).setText("...");
			}
		} else if (place == 9) { // last
			((TextView) dlg.findViewById(R.id.number_next)).setTextColor(Color.YELLOW);
			((TextView) dlg.findViewById(R.id.value_next)).setTextColor(Color.YELLOW);
			((TextView) dlg.findViewById(R.id.number_next)).setTextSize(50);
			((TextView) dlg.findViewById(R.id.value_next)).setTextSize(50);
			
			((TextView) dlg.findViewById(R.id.number_prev)).setText("8.");
			// Last place: the rows show slots 7 and 8 as places 8 and 9, and the new score as
			// place 10 in the highlighted bottom row.
			int score1 = Dynamics.settings.getInt(Constants.SCORE + 7, 0);
			if (score1 != 0) {				
				((TextView) dlg.findViewById(R.id.value_prev)).setText(score1 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_prev)).setText("...");
			}
			
			((TextView) dlg.findViewById(R.id.number_current)).setText("9.");
			int score2 = Dynamics.settings.getInt(Constants.SCORE + 8, 0);
			if (score2 != 0) {				
				((TextView) dlg.findViewById(R.id.value_current)).setText(score2 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_current)).setText("...");
			}
			
			((TextView) dlg.findViewById(R.id.number_next)).setText("10.");
			((TextView) dlg.findViewById(R.id.value_next)).setText(scores + " ");

		} else if (place == -1) {			
			// No high score: all three score rows are hidden and only the title and buttons
			// remain.
			dlg.findViewById(R.id.prev).setVisibility(View.INVISIBLE);
			dlg.findViewById(R.id.current).setVisibility(View.INVISIBLE);
			dlg.findViewById(R.id.next).setVisibility(View.GONE);
		} else {			
			// Middle place: for place 4, the rows read "4.", "5." and "6.". The previous row reads
			// slot 3, the new score is highlighted, and the next row reads slot 5, which holds the
			// score this one pushed down.
			int index_prev = place;
			int index_current = place + 1;
			int index_next = place + 2;
			((TextView) dlg.findViewById(R.id.number_current)).setTextColor(Color.YELLOW);
			((TextView) dlg.findViewById(R.id.value_current)).setTextColor(Color.YELLOW);

			((TextView) dlg.findViewById(R.id.number_current)).setTextSize(50);
			((TextView) dlg.findViewById(R.id.value_current)).setTextSize(50);

			((TextView) dlg.findViewById(R.id.number_prev)).setText(index_prev + ".");
			int score1 = Dynamics.settings.getInt(Constants.SCORE + (index_prev - 1), 0);
			if (score1 != 0) {				
				((TextView) dlg.findViewById(R.id.value_prev)).setText(score1 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_prev)).setText("...");
			}
			((TextView) dlg.findViewById(R.id.number_current)).setText(index_current + ".");
			((TextView) dlg.findViewById(R.id.value_current)).setText(scores + " ");

			((TextView) dlg.findViewById(R.id.number_next)).setText(index_next + ".");
			int score2 = Dynamics.settings.getInt(Constants.SCORE + (place + 1), 0);
			if (score2 != 0) {				
				((TextView) dlg.findViewById(R.id.value_next)).setText(score2 + " ");
			} else {				
				((TextView) dlg.findViewById(R.id.value_next)).setText("...");
			}
		}

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				SoundPlayer.playClick();

				switch (v.getId()) {
				case R.id.buttonCancel:
					// back to menu
					finish();
					overridePendingTransition(0, 0);
					break;
				// OK restarts in the same way as the pause dialog's Restart: full lives, zero
				// score, ball at the start, music from the beginning.
				case R.id.buttonOk:
					lives = 3;
					updateLives();
					scores = 0;
					updateScores();
					moveToStart();					
					SoundEngine.getInstance().playFromBeginning();
					isFinished = false;
					break;
				default:
					break;
				}
				dlg.dismiss();
			}
		};
		dlg.findViewById(R.id.buttonOk).setOnClickListener(listener);
		dlg.findViewById(R.id.buttonCancel).setOnClickListener(listener);
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

				finish();
				overridePendingTransition(0, 0);
			}
		});
		dlg.show();
		// The fullscreen ad is requested after the game-over dialog is shown.
		AFAds.showBannerFullscreen();
	}

	/**
	 * Inserts the current score into a ten-slot descending list stored as Constants.SCORE + i,
	 * where slot 0 is the best, and returns the slot used or -1 if the score is below all ten.
	 */
	private int onSaveScore() {
		SharedPreferences prefs = Dynamics.settings.getPreferences();
		int place = -1;
		// Picks the first slot whose stored value the score equals or beats, so a tie places the
		// new score above the older equal one. Empty slots read 0, so any score of 0 or more finds
		// a place while a slot is empty.
		for (int i = 0; i < 10; i++) {
			int scoreCurrent = prefs.getInt(Constants.SCORE + i, 0);
			if (place == -1 && scores >= scoreCurrent) {
				place = i;
			}
		}
		// save
		if (place != -1) {
			SharedPreferences.Editor editor = Dynamics.settings.getEditor();
			// Shifts scores down from the bottom so no value is overwritten before it is copied.
			// Slot 9's old value is dropped. For example, [50, 30, 10, 0, ...] with a new score of
			// 30 gives place 1 and becomes [50, 30, 30, 10, ...].
			for (int i = 9; i > place; i--) {				
				editor.putInt(Constants.SCORE + i, prefs.getInt(Constants.SCORE + (i - 1), 0));
			}			
			editor.putInt(Constants.SCORE + place, scores);
			// All changes are written in one commit after the shift has read every old value from
			// prefs.
			editor.commit();
		}

		return place;
	}

	/**
	 * Puts the ball back above the spring at (558, 837) px, given to Box2D in metres by dividing
	 * by 32, with rotation 0. It is called from a delayed Task or from dialog button handlers,
	 * never during a world step.
	 */
	private void moveToStart() {

		// move to start
		float cc = 32;

		ball.body.setTransform(558 / cc, 837 / cc, 0);

	}

	/**
	 * Each firework is 50 px, uses one of the seven textures at random (indices 0 to 6 inclusive),
	 * and stays in the queue until fireLayer finds it invisible.
	 */
	private void addFire(float x, float y) {
		FireworkSprite fireworkSprite = new FireworkSprite(textureFake[RND.getRandomBetweenIncluded(0, textureFake.length - 1)], x,y, 50);
		
		fireworks.add(fireworkSprite);

	}
}
