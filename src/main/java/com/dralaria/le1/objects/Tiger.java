/*
 * Builds the animated tiger: a dynamic circle body that drives the sprite through a physics
 * connector, tagged "Tiger" on both. The body is exposed for outside use.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.common.MaxStepPhysicsWorld;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Tiger extends AnimatedSprite {

	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	private final Body tigerBody;

	public Tiger(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, MaxStepPhysicsWorld mPhysicsWorld) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy());
		setUserData("Tiger");

		// The circle is centred on the sprite. For a 100×100 sprite at (0, 0), the centre is (50,
		// 50) and the radius is 42, so the body fits slightly inside the sprite's edges.
		final float centerX = (getX() + getWidth() * 0.5f);
		final float centerY = (getY() + getHeight() * 0.5f);
		final float radius = (getWidth() * 0.42f);

		tigerBody = PhysicsFactory.createCircleBody(mPhysicsWorld, centerX, centerY, radius, 0f, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, tigerBody, true, true));
		tigerBody.setUserData("Tiger");
		// Ten frames, 0 to 9, at 150 ms each, loop endlessly, giving a 1.5 s cycle.
		this.animate(new long[] { 150, 150, 150, 150, 150, 150, 150, 150, 150, 150 }, 0, 9, true);
	}

	public Body getTigerBody() {
		return tigerBody;
	}
}
