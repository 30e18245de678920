/*
 * Keeps an AndEngine shape in step with a Box2D body on every update, as the stock connector does,
 * but places the shape higher than the body by a chosen multiple of the shape's height; rotation
 * is copied unchanged.
 */
package com.dralaria.le1.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.util.MathUtils;

/**
 * Physics connector that additionally shifts the shape upwards by a multiple of its height,
 * given by flagDisplacement.
 *
 */
public class CustomPhysicsConnector extends PhysicsConnector {
	private float flagDisplacement;
	
	public CustomPhysicsConnector(IShape pShape, Body pBody, boolean pUdatePosition, boolean pUpdateRotation, float flagDisplacement) {
		super(pShape, pBody, pUdatePosition, pUpdateRotation);
		this.flagDisplacement = flagDisplacement;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		final IShape shape = this.mShape;
		final Body body = this.mBody;

		if(this.mUpdatePosition) {
			final Vector2 position = body.getPosition();

			
			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			// The y offset is halfHeight * (1 + 2 * flagDisplacement). With halfHeight 32 and
			// flagDisplacement 1, the shape's top sits 96 pixels above the body centre, which is
			// one full 64-pixel height higher than plain centring. A value of 0 gives the normal
			// centred placement.
			shape.setPosition(position.x * pixelToMeterRatio - this.mShapeHalfBaseWidth, position.y * pixelToMeterRatio - (this.mShapeHalfBaseHeight + (this.mShapeHalfBaseHeight * this.flagDisplacement * 2)));
		}

		if(this.mUpdateRotation) {
			final float angle = body.getAngle();

			shape.setRotation(MathUtils.radToDeg(angle));
		}
	}
}
