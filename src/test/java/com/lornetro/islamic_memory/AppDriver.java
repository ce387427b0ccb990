package com.lornetro.islamic_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;

import java.time.Duration;
import java.util.function.Supplier;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Drives the app as a player does: from the menu, by taps, touches on a game's surface and time. */
final class AppDriver
{
    static final int[] MODE_IDS = {R.id.mode1, R.id.mode2, R.id.mode3};
    static final int[] LEVEL_IDS = {R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6,
            R.id.level7, R.id.level8};

    private AppDriver()
    {
    }

    /** Robolectric's MediaPlayer plays only what it has media info for, as a device decodes the click. */
    static void giveMediaInfo()
    {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lornetro.islamic_memory/" + R.raw.click),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the menu as a new process would, with no click player made yet. */
    static MainActivity startMenu()
    {
        giveMediaInfo();
        MainActivity.mp = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the activity that from started last, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> type)
    {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From a new menu: Play, then mode 1 to 3, then level 1 to 8. */
    static LevelSelection openLevels(int mode)
    {
        MainActivity menu = startMenu();
        menu.findViewById(R.id.PlayBtn).performClick();
        ModeActivity modes = follow(menu, ModeActivity.class);
        modes.findViewById(MODE_IDS[mode - 1]).performClick();
        return follow(modes, LevelSelection.class);
    }

    static <T extends Activity> T openGame(int mode, int level, Class<T> type)
    {
        LevelSelection levels = openLevels(mode);
        levels.findViewById(LEVEL_IDS[level - 1]).performClick();
        return follow(levels, type);
    }

    static SharedPreferences prefs()
    {
        return GameSharedPreferences.getPreferences(RuntimeEnvironment.getApplication());
    }

    /** A saved integer preference, or -1 when it was never written. */
    static int saved(String key)
    {
        return prefs().getInt(key, -1);
    }

    /** Lets the given seconds pass on the main looper, where the game's frames run. */
    static void run(double seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at a point of the game's scene, through its render surface view. */
    static void touch(Activity game, int action, float sceneX, float sceneY)
    {
        View view = game.findViewById(R.id.xmlgamelayout_rendersurfaceview);
        float scaleX = view.getWidth() / (float) game.getWindowManager().getDefaultDisplay().getWidth();
        float scaleY = view.getHeight() / (float) game.getWindowManager().getDefaultDisplay().getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, sceneX * scaleX, sceneY * scaleY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static float[] center(Sprite sprite)
    {
        return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    /** A finger put down on the sprite and lifted. */
    static void tap(Activity game, Sprite sprite)
    {
        float[] at = center(sprite);
        touch(game, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(game, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** The background a popup's button stands on, which tells the popups apart. */
    static Object background(Sprite button)
    {
        return ((Sprite) button.getParent()).getTextureRegion();
    }

    /**
     * Back during play, on a game whose clock runs: the exit dialog opens, resume closes it, and
     * after back again quit returns to the menu, saving the score without this level's points.
     */
    static void backResumeAndQuit(Activity game, Supplier<Scene> scene, Supplier<Sprite> resume, Supplier<Sprite> quit,
                                  Supplier<CharSequence> timer, String scoreKey)
    {
        prefs().edit().putInt(scoreKey, 99).commit();
        CharSequence time = timer.get();
        run(1);
        assertTrue(!time.toString().equals(timer.get().toString()));
        game.onBackPressed();
        assertSame(ResourceManager.getInstance().quitBg, background(resume.get()));
        tap(game, resume.get());
        assertNull(scene.get().getChildScene());

        game.onBackPressed();
        tap(game, quit.get());
        assertEquals(0, saved(scoreKey));
        assertBackAtTheMenu(game);
    }

    /** The game has brought the menu back to the top and closed. */
    static void assertBackAtTheMenu(Activity game)
    {
        Intent menu = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(game.isFinishing());
    }
}
