/* Stand-in for AndEngine's IUpdateHandler: something an entity updates each frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
