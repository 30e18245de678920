/*
 * Builds a kinematic circle that is pinned by a revolute joint to each square in the list whose
 * bounds contain its position. The circle then slides horizontally in step with the matched
 * square's direction. Whether the circle updates at all depends on that square's moving flag. Some
 * circles also drive their joint with a motor, chosen by the userData name and the current level.
 */
package com.dralaria.le1.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.dralaria.le1.common.MaxStepPhysicsWorld;
import com.dralaria.le1.common.Utility;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class JointCircle extends Sprite {

	private final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);

	private final Body jointCircleBody;
	private Square square;
	private Body squareBody;
	private PhysicsWorld mPhysicsWorld;
	private String userData;
	/**
	 * Kept only for callers through isDestroyed and setDestroyed; nothing in this class changes
	 * it.
	 */
	private boolean isDestroyed = false;

	public JointCircle(float pX, float pY, float pWidth, float pHeight, float angle, TextureRegion pTextureRegion, MaxStepPhysicsWorld mPhysicsWorld, ArrayList<Square> squareList, String userData) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		setUserData("JointCircle");
		this.mPhysicsWorld = mPhysicsWorld;
		this.userData = userData;
		this.setRotation(angle);

		final float centerX = (getX() + getWidth() * 0.5f);
		final float centerY = (getY() + getHeight() * 0.50f);
		final float radius = (getWidth());

		jointCircleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, centerX, centerY, radius, 0f, BodyType.KinematicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, jointCircleBody, true, true));
		jointCircleBody.setUserData("JointCircle");
		
		// Updates start off, so a circle that matches no square never runs onManagedUpdate.
		setIgnoreUpdate(true);

		// A joint is made for every square that contains the position. If several match, the last
		// one becomes this.square and decides both the update flag and the later velocity.
		for (Square square : squareList) {
			if (square.contains(pX, pY)) {

				this.square = square;
				squareBody = this.square.getSquareBody();
				createJoint();
				
				if(this.square.getMoving()){
					setIgnoreUpdate(false);
				}
				else{
					setIgnoreUpdate(true);
				}

			}
		}


	}

	/**
	 * Needs squareBody to be set and userData to be non-null. The constructor only calls this
	 * after assigning a matched square.
	 */
	public void createJoint() {
		final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();

		// The joint pivots around the circle's world centre, so the square turns about that point.
		revoluteJointDef.initialize(jointCircleBody, squareBody, jointCircleBody.getWorldCenter());

		if (userData.equals("GreenCircle1") || userData.equals("BlueCircle1")) {
			revoluteJointDef.enableMotor = true;
			// A motor is enabled only for "GreenCircle1" and "BlueCircle1". Levels 10, 15, 17 and
			// 19 spin at +2 and every other level at -2, each with torque capped at 3000.
			if (Utility.levelId == 10 || Utility.levelId == 19 || Utility.levelId == 15 || Utility.levelId == 17 ) {
				revoluteJointDef.motorSpeed = 2f;
			} else {
				revoluteJointDef.motorSpeed = -2f;
			}

			revoluteJointDef.maxMotorTorque = 3000f;
		} else {
			revoluteJointDef.enableMotor = false;
			revoluteJointDef.motorSpeed = 2f;
			revoluteJointDef.maxMotorTorque = 3000f;
		}

		// Keeps the circle and its square from colliding with each other.
		revoluteJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(revoluteJointDef);
	}


	public Body getJointCircleBody() {
		return jointCircleBody;
	}

	public boolean isDestroyed() {
		return isDestroyed;
	}

	public void setDestroyed(boolean isDestroyed) {
		this.isDestroyed = isDestroyed;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// The velocity is reapplied every frame so the kinematic circle tracks the square's
		// current direction. Without a square it moves left at 2.
		if (square != null) {
			if (square.getMovingRight()) {
				jointCircleBody.setLinearVelocity(2f, 0f);
			} else {
				jointCircleBody.setLinearVelocity(-2f, 0f);
			}
		} else {
			jointCircleBody.setLinearVelocity(-2f, 0f);
		}

	}

}
