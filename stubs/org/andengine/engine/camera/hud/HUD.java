// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera, updated by the engine after the main scene. */
public class HUD extends Scene {
}
