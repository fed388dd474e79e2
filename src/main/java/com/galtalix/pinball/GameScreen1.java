/*
 * Builds the first table theme: a background set before loading, then six hidden sprites in
 * mouses, eight lamps, one baran, six cars that share one texture at different angles, the hands
 * and the first wall border.
 */
package com.galtalix.pinball;

import com.galtalix.pinball.engine.DefFixtures;
import com.galtalix.pinball.fish.GameBorder;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.agilengine.Base.Backgrounds.PictureBackground;

public class GameScreen1 extends GameScreen {

	@Override
	public void OnBeforeLoad() {
		setBackground(new PictureBackground(this.loadTexture("game1/fon.png")));
	}

	@Override
	protected void loadCustomObjects() {
		addMouses();

		addLamp(450, 455);
		addLamp(190, 450);
		addLamp(194, 696);

		addLamp(300, 100);
		addLamp(210, 100);
		addLamp(120, 120);
		addLamp(100, 210);
		addLamp(100, 300);

		addBaran(75, 490, 75, 480);

		addCar(390, 564, "game1/fari.png", 5, 378, 598);
		addCar(340, 490, "game1/fari.png", -55, 365, 518);
		addCar(255, 495, "game1/fari.png", -110, 288, 492);
		addCar(218, 578, "game1/fari.png", -175, 228, 545);
		addCar(268, 647, "game1/fari.png", 120, 242, 620);
		addCar(355, 645, "game1/fari.png", 68, 318, 650);

		addHands(170, 330, 480, 330, 207, 890, 396, 890);

		GameBorder.createBorder1(this, gameLayer, mPhysicsWorld,
				DefFixtures.wallFixtureDef);
	}

	/**
	 * Two rows of three at y 118 and 163, with x stepping by 48 from 402, which gives 402, 450 and
	 * 498. The last loop hides all six and adds them to the game layer.
	 */
	private void addMouses() {
		mouses = new SimpleSpriteLight[6];
		for (int i = 0; i < 3; i++) {
			mouses[i] = new SimpleSpriteLight(
					loadTexture("game1/mouse.png"), 402 + i * 48, 118);
		}

		for (int i = 0; i < 3; i++) {
			mouses[i + 3] = new SimpleSpriteLight(
					loadTexture("game1/mouse.png"), 402 + i * 48, 163);
		}

		for (int i = 0; i < 6; i++) {
			mouses[i].visible = false;
			this.gameLayer.addSprite(mouses[i]);
		}
	}
}
