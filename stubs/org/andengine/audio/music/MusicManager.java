// Stand-in for AndEngine (no registry serves it): there is no audio device whose players it
// would manage; the engine hands it to MusicFactory as AndEngine does.
package org.andengine.audio.music;

public class MusicManager {
}
