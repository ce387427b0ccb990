// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** A typeface at a size and colour; glyphs are not rendered. */
public class Font {
	private final Typeface mTypeface;

	public Font(final Typeface pTypeface) {
		mTypeface = pTypeface;
	}
}
