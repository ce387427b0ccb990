// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from image assets under the base path; a missing asset fails at once. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		// This stub only checks that the asset opens and ignores the atlas, unlike AndEngine,
		// which also adds the image to the atlas as a source to place.
		openAsset(pContext, pAssetPath);
		return new TextureRegion();
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		openAsset(pContext, pAssetPath);
		return new TiledTextureRegion(pTileColumns, pTileRows);
	}

	private static void openAsset(final Context pContext, final String pAssetPath) {
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
