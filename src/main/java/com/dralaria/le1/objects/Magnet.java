/*
 * Builds a static sensor circle with a small centred magnet sprite attached. Each update, it pulls
 * every elephant in the shared list whose isInMagnet flag is set toward its centre. The pull works
 * by overwriting each such elephant's body velocity with a fixed-speed vector aimed at the magnet,
 * so the list and the flags must be kept current by other code.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.common.MaxStepPhysicsWorld;
import com.dralaria.le1.manager.TextureManager;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Magnet extends Sprite {

	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	private final Body magnetBody;
	private ArrayList<Elephant> elephantList;

	public Magnet(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, MaxStepPhysicsWorld mPhysicsWorld, TextureManager textureManager, ArrayList<Elephant> elephantList) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		setUserData("CircleMagnet");
		// Marks the fixture as a sensor before the body is built from it, so elephants pass into
		// the magnet rather than bouncing off. The fixture is a per-instance field, so this
		// affects only this magnet.
		FIXTURE_DEF.isSensor = true;
		
		this.elephantList = elephantList;
	
		magnetBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, magnetBody, true, true));
		magnetBody.setUserData("CircleMagnet");
		
		// The child is positioned in this sprite's local space, so half the size difference
		// centres it. For example, a 100 px magnet with a 40 px icon places it at 30.
		Sprite littleMagnetSprite = new Sprite(this.getWidth() / 2 - textureManager.magnetRegion.getWidth() / 2, this.getHeight() / 2 - textureManager.magnetRegion.getHeight() / 2, textureManager.magnetRegion.deepCopy());
		this.attachChild(littleMagnetSprite);
	}

	public Body getMagnetBody() {
		return magnetBody;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Flagged elephants are gathered into a fresh list first, then moved in a second loop.
		ArrayList<Elephant> elList = new ArrayList<Elephant>();

		for (Elephant elephant : elephantList) {
			if (elephant.isInMagnet())
				elList.add(elephant);
		}

		// Pull every elephant caught in the magnet towards its centre
		for (Elephant elephant : elList) {

				float forceX = 0;
				float forceY = 0;

				// The vector runs from the elephant's body centre to the magnet body.
				float deltaX = magnetBody.getPosition().x - elephant.getElephantBody().getWorldCenter().x;
				float deltaY = magnetBody.getPosition().y - elephant.getElephantBody().getWorldCenter().y;

				// atan2 gives the direction toward the magnet. The degree round trip leaves the
				// angle unchanged.
				float angle = (float) Math.atan2(deltaY, deltaX);
				angle = MathUtils.radToDeg(angle);

				// The result is a vector of length 2 along that direction. For an elephant
				// directly left of the magnet, the angle is 0 and the vector is (2, 0).
				forceX = (float) (2.0f * Math.cos(MathUtils.degToRad(angle)));
				forceY = (float) (2.0f * Math.sin(MathUtils.degToRad(angle)));

				// The elephant's speed is replaced, not added to, with a quarter of that vector: a
				// steady 0.5 toward the centre, for example (0.5, 0).
				elephant.getElephantBody().setLinearVelocity(forceX / 4, forceY / 4);
				magnetBody.applyForce(new Vector2(forceX, forceY), magnetBody.getWorldCenter(), true);

		}

	}
}
