// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/** The part of the scene shown on the render surface, and the HUD drawn over it. */
public class Camera {
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setZClippingPlanes(final float pNear, final float pFar) {
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}
}
