/*
 * Builds a static, rotated box obstacle whose sprite follows its body through a physics connector.
 * Both carry the "Spiky" tag so the object type can be recognised.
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

public class Spiky extends Sprite {

	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	private final Body spikyBody;

	public Spiky(float pX, float pY, float pWidth, float pHeight, float angle, TextureRegion pTextureRegion, MaxStepPhysicsWorld mPhysicsWorld) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		setUserData("Spiky");
		// The rotation is applied before the box body is built from this sprite, so the body is
		// created from the sprite as it stands at that point.
		this.setRotation(angle);
		spikyBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, spikyBody, true, true));
		spikyBody.setUserData("Spiky");
	}
}
