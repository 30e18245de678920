/* Stand-in for AndEngine's AnimatedSprite: shows one tile of its region and steps the tiles over time. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends BaseSprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mTiledTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	/** Over all tiles, looping. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] frameDurations = new long[this.mTiledTextureRegion.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoop);
	}

	/** Tiles first to last, each for its own milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// AndEngine throws when the number of durations differs from the tile range or the range
		// has under two tiles; here extra durations are dropped and missing ones become
		// zero-length frames.
		this.mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		this.mAnimationDuration = 0;
		for (final long duration : this.mFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000;
		if (this.mAnimationProgress >= this.mAnimationDuration) {
			if (!this.mLoop) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
				return;
			}
			this.mAnimationProgress %= this.mAnimationDuration;
		}
		long frameEnd = 0;
		for (int frame = 0; frame < this.mFrameDurations.length; frame++) {
			frameEnd += this.mFrameDurations[frame];
			if (this.mAnimationProgress < frameEnd) {
				this.setCurrentTileIndex(this.mFirstTileIndex + frame);
				return;
			}
		}
	}
}
