// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.engine.handler;

/** Called once a frame by the entity or engine it is registered with. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
