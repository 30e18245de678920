/* Stand-in for AndEngine's IShape: what the physics extension reads and sets on a shape. */
package org.anddev.andengine.entity.shape;

public interface IShape {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
