// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
