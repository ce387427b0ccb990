/*
 * Tests the menu activity: its Play and sound buttons, the click sound, the saved sound setting,
 * and the rating dialog that back opens. Each menu comes from startMenu, which clears the static
 * click player so each run starts as a new process would. Preferences written by one menu stay for
 * the next menu in the same test, which is how saved choices are checked on the following start.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.prefs;
import static com.lornetro.islamic_memory.AppDriver.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ToggleButton;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    /**
     * Expected data of the view intent the positive button opens, and of the web fallback used
     * when no activity handles the first.
     */
    private static final String STORE = "market://details?id=com.lornetro.islamic_memory";
    private static final String WEB = "https://market.android.com/details?id=com.lornetro.islamic_memory";

    /**
     * With fresh preferences sound is on, so Play both plays the click through the static player
     * and starts the mode picker.
     */
    @Test
    public void menuShowsPlayAndSoundAndPlayClicksIntoTheModePicker()
    {
        MainActivity menu = startMenu();
        Button play = menu.findViewById(R.id.PlayBtn);
        ToggleButton sound = menu.findViewById(R.id.soundToggleBtn);
        assertTrue(play.isShown());
        assertEquals("Play", play.getText().toString());
        assertTrue(sound.isShown());
        assertTrue(sound.isChecked());

        play.performClick();

        assertTrue(MainActivity.mp.isPlaying());
        AppDriver.follow(menu, ModeActivity.class);
    }

    /**
     * Turning sound off is saved as false and the next menu shows the toggle unchecked. Play then
     * makes no click player, and a mode-one game reaches RUNNING without its arrival sound
     * playing.
     */
    @Test
    public void soundOffIsSavedShownAgainAndSilencesTheClickAndTheGames()
    {
        startMenu().findViewById(R.id.soundToggleBtn).performClick();
        assertFalse(prefs().getBoolean(GameSharedPreferences.SOUND_STATE, true));

        MainActivity menu = startMenu();
        assertFalse(((ToggleButton) menu.findViewById(R.id.soundToggleBtn)).isChecked());
        menu.findViewById(R.id.PlayBtn).performClick();
        assertNull(MainActivity.mp);

        AppDriver.openGame(1, 1, PairMaking.class);
        AppDriver.run(2);
        assertEquals(GAME_STATE.RUNNING, PairMaking.mGameState);
        assertFalse(SoundManager.getInstance().arrvialSound.isPlaying());
    }

    /**
     * The positive button opens the store link, saves RATE and closes the menu. Once RATE is
     * saved, back on a new menu closes it at once, and the latest dialog is still the first one.
     */
    @Test
    public void backAsksForARatingAndCommentOpensTheStoreUntilRated()
    {
        MainActivity menu = startMenu();
        AlertDialog dialog = pressBackForDialog(menu);
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
        assertTrue(prefs().getBoolean(GameSharedPreferences.RATE, false));
        assertTrue(menu.isFinishing());

        MainActivity again = startMenu();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
    }

    /**
     * The negative button closes the menu without starting anything or writing RATE, so the next
     * back shows a fresh dialog and leaves the menu open.
     */
    @Test
    public void notNowClosesTheMenuWithoutSavingSoTheDialogComesBack()
    {
        MainActivity menu = startMenu();
        AlertDialog dialog = pressBackForDialog(menu);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(prefs().contains(GameSharedPreferences.RATE));

        MainActivity again = startMenu();
        assertNotSame(dialog, pressBackForDialog(again));
        assertFalse(again.isFinishing());
    }

    @Test
    public void commentWithoutAStoreAppOpensTheWebLinkAndWithoutEitherShowsAToast()
    {
        // With activity checking on, starting an intent that no activity resolves throws, as on a
        // device. Only the web link is given a resolver, so the store link fails and the web
        // fallback opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);

        MainActivity menu = startMenu();
        click(pressBackForDialog(menu), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(WEB), shadowOf(menu).getNextStartedActivity().getData());
        assertTrue(menu.isFinishing());
        assertTrue(prefs().getBoolean(GameSharedPreferences.RATE, false));

        // With RATE removed and the browser gone, neither link has a handler: nothing starts, a
        // toast reports it, and RATE is still saved.
        prefs().edit().remove(GameSharedPreferences.RATE).commit();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), "browser");
        MainActivity noBrowser = startMenu();
        click(pressBackForDialog(noBrowser), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(noBrowser).getNextStartedActivity());
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean(GameSharedPreferences.RATE, false));
    }

    /**
     * Presses back and returns the dialog it showed, failing if that dialog is not showing.
     */
    private static AlertDialog pressBackForDialog(MainActivity menu)
    {
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The dialog's button handler posts its listener to the main looper, so the looper is idled to
     * run it before anything is asserted.
     */
    private static void click(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
