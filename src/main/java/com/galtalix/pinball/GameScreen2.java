/*
 * Builds the second table theme: a background, seven hidden sprites in mouses, ten lamps, a woman,
 * six cars that each get their own texture at angle 0, the hands and the second wall border. The
 * lamps come from the base addLamp, because this class doesn't override it.
 */
package com.galtalix.pinball;

import com.galtalix.pinball.engine.DefFixtures;
import com.galtalix.pinball.fish.GameBorder;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.agilengine.Base.Backgrounds.PictureBackground;

public class GameScreen2 extends GameScreen {

	@Override
	public void OnBeforeLoad() {
		setBackground(new PictureBackground(this.loadTexture("game2/fon2.png")));
	}

	@Override
	protected void loadCustomObjects() {

		addMouses();

		addLamp(100, 125);
		addLamp(200, 100);
		addLamp(300, 125);
		addLamp(100, 225);
		addLamp(200, 200);
		addLamp(300, 225);

		addLamp(208, 704);

		addLamp(402, 698);
		addLamp(474, 550);
		addLamp(450, 428);
		addWoman(112, 462);

		addCar(369, 637, "game2/fari1.png", 0, 382, 615);
		addCar(389, 545, "game2/fari2.png", 0, 376, 520);
		addCar(325, 479, "game2/fari3.png", 0, 295, 478);
		addCar(231, 508, "game2/fari4.png", 0, 216, 532);
		addCar(211, 600, "game2/fari5.png", 0, 225, 628);
		addCar(277, 665, "game2/fari6.png", 0, 307, 664);

		addHands(105, 330, 482, 272, 207, 890, 396, 890);

		GameBorder.createBorder2(this, gameLayer, mPhysicsWorld,
				DefFixtures.wallFixtureDef);
	}

	/**
	 * Places seven sprites in three columns at x 402, 450 and 496. The outer columns take y 114
	 * and 160, and the middle column takes y 91, 140 and 187. All of them start hidden and are
	 * added to the game layer.
	 */
	private void addMouses() {
		mouses = new SimpleSpriteLight[7];
		mouses[0] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 402, 114);
		mouses[1] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 450, 91);
		mouses[2] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 496, 114);

		mouses[3] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 402, 160);
		mouses[4] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 450, 140);
		mouses[5] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 450, 187);
		mouses[6] = new SimpleSpriteLight(
				loadTexture("game2/mouse.png"), 496, 160);

		for (int i = 0; i < 7; i++) {
			mouses[i].visible = false;
			this.gameLayer.addSprite(mouses[i]);
		}
	}
}
