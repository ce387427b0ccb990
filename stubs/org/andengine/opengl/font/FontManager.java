// Stand-in for AndEngine (no registry serves it): only what this project calls. There is no GPU
// to upload glyphs to.
package org.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
