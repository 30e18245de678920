/* Stand-in for AndEngine's Box2D extension PhysicsConnector: keeps a shape on its body. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.MathUtils;

public class PhysicsConnector implements IUpdateHandler {
	protected final IShape mShape;
	protected final Body mBody;
	protected final float mShapeHalfBaseWidth;
	protected final float mShapeHalfBaseHeight;
	protected boolean mUpdatePosition;
	protected boolean mUpdateRotation;
	/**
	 * This is fixed at the factory default here, while AndEngine's PhysicsConnector also has a
	 * constructor that takes this ratio.
	 */
	protected final float mPixelToMeterRatio = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;

	public PhysicsConnector(final IShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
		this.mShapeHalfBaseWidth = pShape.getWidth() * 0.5f;
		this.mShapeHalfBaseHeight = pShape.getHeight() * 0.5f;
	}

	public IShape getShape() {
		return this.mShape;
	}

	/** Puts the shape's centre on the body and turns it to the body's angle. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mShape.setPosition(position.x * this.mPixelToMeterRatio - this.mShapeHalfBaseWidth,
					position.y * this.mPixelToMeterRatio - this.mShapeHalfBaseHeight);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
		}
	}
}
