/*
 * Builds the animated elephant: a dynamic circle body that drives the sprite, an isInMagnet flag,
 * and a per-frame check that ends the game once the sprite drifts too far vertically. Other
 * objects read the flag and body through the accessors. Magnet, for example, steers flagged
 * elephants by setting their body velocity.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.common.Constants;
import com.dralaria.le1.common.MaxStepPhysicsWorld;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Elephant extends AnimatedSprite {

	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	private final Body elephantBody;
	/**
	 * Written only through setIsInMagnet. Each update, Magnet moves every elephant with this flag
	 * set toward its centre.
	 */
	private boolean isInMagnet = false;
	private LoveElephants loveElephants;

	public Elephant(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, MaxStepPhysicsWorld mPhysicsWorld, LoveElephants loveElephants) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy());
		setUserData("Elephant");
		this.loveElephants = loveElephants;

		// The circle sits near the top of the sprite rather than at its centre. For a 100×100
		// sprite at (0, 0), the centre is (50, 10) and the radius is 36.
		final float centerX = (getX() + getWidth() * 0.5f);
		final float centerY = (getY() + getHeight() * 0.1f);
		final float radius = (getWidth() * 0.36f);

		elephantBody = PhysicsFactory.createCircleBody(mPhysicsWorld, centerX, centerY, radius, 0f, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, elephantBody, true, true));
		elephantBody.setUserData("Elephant");
		// Ten frames, 0 to 9, at 150 ms each, loop endlessly, giving a 1.5 s cycle.
		this.animate(new long[] { 150, 150, 150, 150, 150, 150, 150, 150, 150, 150 }, 0, 9, true);
	}

	public Body getElephantBody() {
		return elephantBody;
	}

	public void setIsInMagnet(boolean isInMagnet) {
		this.isInMagnet = isInMagnet;
	}

	public boolean isInMagnet() {
		return isInMagnet;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Leaving a screen height (600 px) above or below the origin opens the game-over scene.
		// Updates are then ignored, so this fires once per elephant.
		if (getY() > Constants.CAMERA_HEIGHT || getY() < -Constants.CAMERA_HEIGHT) {
			// Music is paused only when it is playing, so a second pause is never issued.
			if (loveElephants.getAudioManager().bgGamePlayMusic.isPlaying())
				loveElephants.getAudioManager().bgGamePlayMusic.pause();
			
			loveElephants.setScene(Constants.GAME_OVER_SCENE);
			setIgnoreUpdate(true);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
