// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Makes fonts from font assets at the assets root; a missing asset fails at once. */
public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final BitmapTextureAtlas pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath));
	}
}
