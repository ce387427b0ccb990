/*
 * Opens a PairMaking game through AppDriver and follows its four sound clips: none plays at first,
 * the arrival clip plays within 2 s, tapping a card plays the click, PlaySound with true makes a
 * clip loop, and PauseAllSounds stops every clip.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornetro.islamic_memory.Managers.SoundManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
    @Test
    public void aGameLoadsItsFourClipsPlaysThemAsItGoesAndPauseAllSoundsPausesThem()
    {
        PairMaking game = AppDriver.openGame(1, 1, PairMaking.class);
        SoundManager sounds = SoundManager.getInstance();
        Music[] clips = {sounds.arrvialSound, sounds.clickSound, sounds.successSound, sounds.failSound};
        for (Music clip : clips)
        {
            assertFalse(clip.isPlaying());
        }

        run(2);
        assertTrue(sounds.arrvialSound.isPlaying());
        AppDriver.tap(game, game.mCards.get(0));
        assertTrue(sounds.clickSound.isPlaying());
        sounds.PlaySound(sounds.successSound, true);
        assertTrue(sounds.successSound.isLooping());

        // Music here keeps just a flag that play sets and pause clears, so this shows pause
        // reached each clip.
        sounds.PauseAllSounds();
        for (Music clip : clips)
        {
            assertFalse(clip.isPlaying());
        }
    }
}
