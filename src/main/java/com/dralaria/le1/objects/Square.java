/*
 * Builds a box-shaped platform that can be static or dynamic. When its moving flag is set, it is
 * pushed sideways each frame, in the direction given by setMovingRight. JointCircle reads
 * getMoving and getMovingRight to decide whether to update and which way to slide. The square
 * keeps updating only while at least one joint circle's position lies inside its bounds.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dralaria.le1.common.MaxStepPhysicsWorld;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Square extends Sprite {
	/**
	 * Density 5, five times that of the other objects here, with elasticity 0.2 and friction 0.4.
	 */
	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(5f, 0.2f, 0.4f);
	private final Body squareBody;

	private boolean isMovingRight = false;
	private boolean isMoving = false;
	private BodyType bodyType;

	private ArrayList<JointCircle> circleList;
	public Square(float pX, float pY, float pWidth, float pHeight, float angle, TextureRegion pTextureRegion, MaxStepPhysicsWorld mPhysicsWorld, boolean isStatic, boolean isMoving, ArrayList<JointCircle> circleList) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		
		this.circleList = circleList;
		setUserData("Square");
		this.setRotation(angle);

		this.isMoving = isMoving;


		if (isStatic)
			bodyType = BodyType.StaticBody;
		else
			bodyType = BodyType.DynamicBody;

		squareBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, bodyType, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, squareBody, true, true));
		squareBody.setUserData("Square");


		// Only moving squares receive updates. A non-moving square never runs onManagedUpdate, so
		// its velocity is never set here.
		if (isMoving) {
			setIgnoreUpdate(false);
		}
		else {
			isMovingRight = false;
			setIgnoreUpdate(true);
		}
	}

	public Body getSquareBody() {
		return squareBody;
	}

	public void setMovingRight(boolean isMovingRight) {
		this.isMovingRight = isMovingRight;	
	}
	
	public boolean getMoving(){
		return isMoving;
	}

	public boolean getMovingRight() {
		return isMovingRight;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		int circleCount = 0;
		// Checks each circle's top-left position, not its centre, against this square's bounds.
		for (JointCircle jointCircle : circleList) {
			if(this.contains(jointCircle.getX(), jointCircle.getY())) {
				circleCount++;
			}
		}
		
		// Stop updating once no joint circle lies on this square
		if(circleCount == 0)
			setIgnoreUpdate(true);
		
		

		// The horizontal speed of 2 matches the speed JointCircle uses, so jointed circles and
		// squares slide together. The vertical component of 5 is set every frame alongside it.
		if (isMovingRight) {
			squareBody.setLinearVelocity(2f, 5f);
		} else {
			squareBody.setLinearVelocity(-2f, 5f);
		}
	}

}
