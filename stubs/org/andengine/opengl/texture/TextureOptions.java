// Stand-in for AndEngine (no registry serves it): only what this project calls. There is no
// renderer, so the options only name the filtering asked for.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
