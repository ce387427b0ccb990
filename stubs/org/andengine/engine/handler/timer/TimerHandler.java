// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back once when its seconds have passed, and again only after reset(). */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mTriggered) {
			mSecondsElapsed += pSecondsElapsed;
			if (mSecondsElapsed >= mTimerSeconds) {
				mTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTriggered = false;
		mSecondsElapsed = 0;
	}
}
