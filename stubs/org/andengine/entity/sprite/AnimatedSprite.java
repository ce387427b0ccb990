// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one tile of a tiled region at a time, and stepping through tiles by time. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private int mFrame;
	private float mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= mTiledTextureRegion.getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + mTiledTextureRegion.getTileCount());
		}
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Shows the tiles from pFirstTileIndex to pLastTileIndex, each for its duration in ms. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationRunning = true;
		mAnimationStarted = false;
		mFrame = 0;
		mAnimationMilliseconds = 0;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			if (!mAnimationStarted) {
				mAnimationStarted = true;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationStarted(this, mLoop ? -1 : 0);
				}
			}
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMilliseconds += pSecondsElapsed * 1000;
			if (!mLoop && mAnimationMilliseconds >= total) {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
			} else {
				long time = (long) mAnimationMilliseconds % total;
				int frame = 0;
				while (time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame++];
				}
				if (frame != mFrame) {
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationFrameChanged(this, mFrame, frame);
					}
					mFrame = frame;
					setCurrentTileIndex(mFirstTileIndex + frame);
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		/**
		 * This stub never calls onAnimationLoopFinished, while AndEngine calls it each time a
		 * looping animation wraps round.
		 */
		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
