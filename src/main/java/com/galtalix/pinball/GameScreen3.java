/*
 * Builds the third table theme: a background, one sprite in mouses that stays visible, pulsing
 * lamps and stars, a filin, six cars with the second theme's textures and positions, the hands at
 * the second screen's points, and the third wall border. It overrides addLamp so that lamps here
 * get a static circle body and an endless scale pulse.
 */
package com.galtalix.pinball;

import com.galtalix.extension.physics.box2d.PhysicsFactory;
import com.galtalix.pinball.engine.DefFixtures;
import com.galtalix.pinball.engine.GamePair;
import com.galtalix.pinball.engine.Whats;
import com.galtalix.pinball.fish.GameBorder;
import com.galtalix.pinball.widgets.LampSprite;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.agilengine.Base.Animations.Anime;
import com.agilengine.Base.Animations.AnimeScale;
import com.agilengine.Base.Backgrounds.PictureBackground;
import com.agilengine.Base.RND;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class GameScreen3 extends GameScreen {

	@Override
	public void OnBeforeLoad() {
		setBackground(new PictureBackground(this.loadTexture("game3/fon3.png")));
	}

	@Override
	protected void loadCustomObjects() {
		addMouses();

		addLamp(250, 85);
		addLamp(165, 85);
		addLamp(165, 170);
		addLamp(165, 255);
		addLamp(80, 255);

		addStar(465, 109);
		addStar(380, 160);
		addStar(294, 207);

		addStar(436, 675);
		addStar(450, 444);
		addStar(481, 547);

		addFilin(110, 650);
		addCar(369, 637, "game2/fari1.png", 0, 382, 615);
		addCar(389, 545, "game2/fari2.png", 0, 376, 520);
		addCar(325, 479, "game2/fari3.png", 0, 295, 478);
		addCar(231, 508, "game2/fari4.png", 0, 216, 532);
		addCar(211, 600, "game2/fari5.png", 0, 225, 628);
		addCar(277, 665, "game2/fari6.png", 0, 307, 664);

		addHands(105, 330, 482, 272, 207, 890, 396, 890);

		GameBorder.createBorder3(this, gameLayer, mPhysicsWorld,
				DefFixtures.wallFixtureDef);
	}

	/**
	 * Creates a two-texture lamp sprite, attaches a static circle body built from it, and tags the
	 * body with a LAMP GamePair so that code reading body user data finds this sprite and its
	 * kind. The pulse scales from 1 to 0.8 on both axes, reverses and repeats forever, and each
	 * lamp gets a random length from 500 to 1500, so the lamps drift out of step.
	 */
	@Override
	protected void addLamp(int x, int y) {
		LampSprite lp = new LampSprite(loadTexture("game3/lamp1.png"),
				loadTexture("game3/lamp2.png"), x, y);
		gameLayer.addSprite(lp);
		Body b = PhysicsFactory.createCircleBody(mPhysicsWorld, lp,
				BodyDef.BodyType.StaticBody, DefFixtures.gameFixtureDef);
		lp.setBody(b);
		b.setUserData(new GamePair(lp, Whats.LAMP));
		AnimeScale as = new AnimeScale(lp, 1, .8f, 1, .8f,
				RND.getRandomBetweenIncluded(500, 1500));
		as.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
		as.setRepeatCount(Anime.REPEAT_INFINITE);
		addAnime(as);

	}

	/**
	 * Works like addLamp but with star textures. The tag is still Whats.LAMP, so stars are handled
	 * as lamps.
	 */
	private void addStar(int x, int y) {
		LampSprite lp = new LampSprite(loadTexture("game3/star1.png"),
				loadTexture("game3/star2.png"), x, y);
		gameLayer.addSprite(lp);
		Body b = PhysicsFactory.createCircleBody(mPhysicsWorld, lp,
				BodyDef.BodyType.StaticBody, DefFixtures.gameFixtureDef);
		lp.setBody(b);
		b.setUserData(new GamePair(lp, Whats.LAMP));
		AnimeScale as = new AnimeScale(lp, 1, .8f, 1, .8f,
				RND.getRandomBetweenIncluded(500, 1500));
		as.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
		as.setRepeatCount(Anime.REPEAT_INFINITE);
		addAnime(as);

	}

	/**
	 * Holds only one sprite, and unlike on the other two screens it is not hidden.
	 */
	private void addMouses() {
		mouses = new SimpleSpriteLight[1];
		mouses[0] = new SimpleSpriteLight(
				loadTexture("game3/hell.png"), 300, 574);

		this.gameLayer.addSprite(mouses[0]);
	}
}
