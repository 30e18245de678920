/* Stand-in for AndEngine's RunnableHandler: runs what was posted to it on its next update. */
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	public void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// What a runnable posts meanwhile waits for the next update.
		final ArrayList<Runnable> runnables = this.mRunnables;
		this.mRunnables = new ArrayList<Runnable>();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
	}
}
