/* Stand-in for AndEngine's Shape: a rectangle that rotates and scales about its centre. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
	protected final float mWidth;
	protected final float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	/** The renderer would call this before drawing; there is no renderer here. */
	protected void onInitDraw(final GL10 pGL) {
	}

	/** The point relative to the shape's top-left corner, undoing rotation and scale. */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(-this.mRotation);
		final float dX = pX - (this.mX + this.mWidth / 2);
		final float dY = pY - (this.mY + this.mHeight / 2);
		final float localX = (float) (dX * Math.cos(angle) - dY * Math.sin(angle)) / this.mScale;
		final float localY = (float) (dX * Math.sin(angle) + dY * Math.cos(angle)) / this.mScale;
		return new float[] { localX + this.mWidth / 2, localY + this.mHeight / 2 };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Whether the two shapes' rectangles overlap. */
	public boolean collidesWith(final IShape pOther) {
		return this.mX < pOther.getX() + pOther.getWidth() && pOther.getX() < this.mX + this.mWidth
				&& this.mY < pOther.getY() + pOther.getHeight() && pOther.getY() < this.mY + this.mHeight;
	}
}
