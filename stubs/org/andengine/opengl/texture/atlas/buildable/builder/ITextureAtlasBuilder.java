// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.texture.atlas.buildable.builder;

/** Places an atlas's sources; S is the source type, T the atlas type. */
public interface ITextureAtlasBuilder<S, T> {

	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
