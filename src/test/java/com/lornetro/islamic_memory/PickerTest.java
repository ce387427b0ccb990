/*
 * Tests the mode and level pickers: which image each choice shows as locked or open, that locked
 * choices ignore taps, and which activity an open choice starts. shownImage reads the drawable
 * resource an ImageView was created from.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.LEVEL_IDS;
import static com.lornetro.islamic_memory.AppDriver.prefs;
import static com.lornetro.islamic_memory.AppDriver.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.lornetro.islamic_memory.Managers.GAME_MODE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerTest
{
    private static int shownImage(ImageView view)
    {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * With mode two disabled, its image is the lock and a tap starts nothing. Modes one and three
     * set the static currentMode and open the level picker.
     */
    @Test
    public void aLockedModeShowsItsLockAndIgnoresTapsAndAnOpenModeOpensItsLevels()
    {
        prefs().edit().putBoolean(GameSharedPreferences.MODE_TWO_ENABLED, false).commit();
        MainActivity menu = AppDriver.startMenu();
        menu.findViewById(R.id.PlayBtn).performClick();
        ModeActivity modes = AppDriver.follow(menu, ModeActivity.class);
        ImageView drag = modes.findViewById(R.id.mode2);
        ImageView seek = modes.findViewById(R.id.mode3);
        assertEquals(R.drawable.drag_lock, shownImage(drag));
        assertEquals(R.drawable.seek, shownImage(seek));

        drag.performClick();
        assertNull(shadowOf(modes).getNextStartedActivity());

        seek.performClick();
        assertEquals(GAME_MODE.THIRD, ModeActivity.currentMode);
        AppDriver.follow(modes, LevelSelection.class);
        modes.findViewById(R.id.mode1).performClick();
        assertEquals(GAME_MODE.FIRST, ModeActivity.currentMode);
        AppDriver.follow(modes, LevelSelection.class);
    }

    @Test
    public void theSavedIndexOpensLevelsUpToItAndAnOpenLevelStartsTheModesGame()
    {
        // The saved unlocked index is zero-based, so 2 opens levels one to three and locks levels
        // four to eight. Tapping open level three saves 2 as the current level and starts mode
        // two's PositionShuffling game.
        prefs().edit().putInt(GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, 2).commit();
        LevelSelection levels = AppDriver.openLevels(2);
        int[] open = {R.drawable.level_1, R.drawable.level_2, R.drawable.level_3};
        int[] locked = {R.drawable.level_4lock, R.drawable.level_5lock, R.drawable.level_6lock, R.drawable.level_7lock,
                R.drawable.level_8lock};
        for (int i = 0; i < 8; i++)
        {
            ImageView level = levels.findViewById(LEVEL_IDS[i]);
            assertEquals(i < 3 ? open[i] : locked[i - 3], shownImage(level));
        }

        // A locked level starts no activity.
        levels.findViewById(R.id.level4).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());

        levels.findViewById(R.id.level3).performClick();
        assertEquals(2, saved(GameSharedPreferences.MODE_TWO_CURRENT_LEVEL));
        assertEquals(PositionShuffling.class.getName(),
                shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }
}
