/*
 * Replaces PhysicsWorld's per-frame update with a step that is capped at 1/pStepsPerSecond
 * seconds. Each update runs the queued runnables first, then steps the Box2D world, and then
 * updates the physics connectors with the real elapsed time.
 */
package com.dralaria.le1.common;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final int STEPSPERSECOND_DEFAULT = 60; 

	private final float mStepLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);

		// For pStepsPerSecond = 60 this gives a cap of about 0.0167 s; a value of 0 would make it
		// infinite.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);

		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		// The world is stepped by twice the capped time. A 0.05 s frame at 60 steps per second is
		// capped to 0.0167 s and stepped as 0.0333 s, while a 0.01 s frame is stepped as 0.02 s.
		final float timeStep = (pSecondsElapsed >= this.mStepLength) ? this.mStepLength : pSecondsElapsed; 
		this.mWorld.step(timeStep / 0.5f, this.mVelocityIterations, this.mPositionIterations);

		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
