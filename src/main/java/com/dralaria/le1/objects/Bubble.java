/*
 * Builds a bubble sprite backed by a static circle body, tied to it by a connector so the sprite
 * follows the body's position and rotation. Sprite and body both carry the "Bubbles" tag, and the
 * body is exposed through a getter.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.common.MaxStepPhysicsWorld;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bubble extends Sprite {

	/**
	 * Density 1, elasticity 0.2, friction 0.5. The final true makes the fixture a sensor, so Box2D
	 * reports overlaps with the bubble but applies no collision response.
	 */
	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f,true);
	private final Body bubbleBody;

	public Bubble(float pX, float pY, float pWidth, float pHeight, float angle, TextureRegion pTextureRegion, MaxStepPhysicsWorld mPhysicsWorld) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		setUserData("Bubbles");
		this.setRotation(angle);
		bubbleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, bubbleBody, true, true));
		bubbleBody.setUserData("Bubbles");
	}
	
	public Body getBubbleBody(){
		return bubbleBody;
	}
}
