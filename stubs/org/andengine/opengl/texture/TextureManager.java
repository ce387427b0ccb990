// Stand-in for AndEngine (no registry serves it): only what this project calls. There is no GPU
// to upload textures to.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}

	public void unloadTexture(final BitmapTextureAtlas pTexture) {
	}
}
