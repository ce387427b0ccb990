// Stand-in for AndEngine (no registry serves it): only what this project calls. Nothing is drawn:
// blend functions have no renderer to reach.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A rectangle showing a texture region; it can serve as a touch area. */
public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;
	private final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** Whether the point, in scene coordinates, lies on this sprite. */
	public boolean contains(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		return pX >= origin[0] && pX <= origin[0] + mWidth && pY >= origin[1] && pY <= origin[1] + mHeight;
	}

	/** Whether the two sprites overlap in scene coordinates. */
	public boolean collidesWith(final Sprite pOther) {
		final float[] a = convertLocalToSceneCoordinates(0, 0);
		final float[] b = pOther.convertLocalToSceneCoordinates(0, 0);
		return a[0] < b[0] + pOther.mWidth && b[0] < a[0] + mWidth
				&& a[1] < b[1] + pOther.mHeight && b[1] < a[1] + mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
