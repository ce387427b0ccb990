// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.texture.region;

/** The part of an atlas that one image was placed in. */
public class TextureRegion {
}
