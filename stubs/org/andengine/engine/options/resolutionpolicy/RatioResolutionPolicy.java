// Stand-in for AndEngine (no registry serves it): only what this project calls. There is no
// renderer, so the policy only stands in the engine options.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
