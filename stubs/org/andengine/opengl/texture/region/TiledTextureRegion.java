// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.texture.region;

/** An image cut into equal tiles, counted row by row. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final int pTileColumns, final int pTileRows) {
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
