/* Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = this.mModifier.onUpdate(pSecondsElapsed, pEntity);
		while (this.mModifier.isFinished()) {
			this.mModifier.reset();
			if (used < pSecondsElapsed) {
				used += this.mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mModifier.reset();
	}
}
