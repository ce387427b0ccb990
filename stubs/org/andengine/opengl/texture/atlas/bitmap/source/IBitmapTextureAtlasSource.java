// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.texture.atlas.bitmap.source;

/** An image that an atlas is built from. */
public interface IBitmapTextureAtlasSource {
}
