/*
 * Robolectric tests that play position-shuffling levels through AppDriver. A level is opened, the
 * engine clock is run forward while balls swap places three seconds apart, and the game state
 * moves from STARTED through SHUFFLED to RUNNING. Touch events then drag each ball onto a pot,
 * which is matched to the ball by tag. The tests check score, attempts, sounds, popups and the
 * MODE_TWO values saved in shared preferences. Every helper reads the game field, which play or
 * openGame sets first; the game state is read from a static field of PositionShuffling.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.background;
import static com.lornetro.islamic_memory.AppDriver.center;
import static com.lornetro.islamic_memory.AppDriver.prefs;
import static com.lornetro.islamic_memory.AppDriver.run;
import static com.lornetro.islamic_memory.AppDriver.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;
import com.lornetro.islamic_memory.Managers.SoundManager;
import com.lornetro.islamice_memory.Items.Ball;
import com.lornetro.islamice_memory.Items.Pot;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionShufflingTest
{
    private PositionShuffling game;

    /** Opens the level from the menu and waits out its swaps, three seconds apart. */
    private void play(int level)
    {
        game = AppDriver.openGame(2, level, PositionShuffling.class);
        // Waits one three-second gap per shuffle plus 0.6 s of slack; at level 2, where mShuffles
        // is 3, that is 9.6 s.
        run(3 * game.mShuffles + 0.6);
        // mGameState is static, so it is read through the class rather than the instance.
        assertEquals(GAME_STATE.RUNNING, PositionShuffling.mGameState);
    }

    private Pot potOf(Ball ball)
    {
        for (Pot pot : game.pots)
        {
            // Tags are ints, so == compares values; a ball belongs to the pot carrying its tag.
            if (pot.getTag() == ball.getTag())
            {
                return pot;
            }
        }
        // Fails the test with the ball's tag instead of returning null for drag to trip over.
        throw new AssertionError("no pot for ball " + ball.getTag());
    }

    /** Drags the ball by a finger onto the sprite and lets go. */
    private void drag(Ball ball, Sprite onto)
    {
        float[] from = center(ball);
        float[] to = center(onto);
        // A press on the ball's center, a move to the target's center and a release there, as a
        // finger would give them.
        AppDriver.touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
        AppDriver.touch(game, MotionEvent.ACTION_MOVE, to[0], to[1]);
        AppDriver.touch(game, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private void dragEveryBallHome()
    {
        // Iterates over a copy because a ball dropped on its pot leaves mBalls (the first test
        // sees the size go from 3 to 2), which would break iteration of the live list.
        for (Ball ball : new ArrayList<Ball>(game.mBalls))
        {
            drag(ball, potOf(ball));
        }
        // Lets about six 16 ms frames pass, so anything the drops queued with runOnUpdateThread,
        // which runs only on a later frame, is done before the caller asserts.
        run(0.1);
    }

    private float[] ballXs()
    {
        // One x per ball in mBalls order, so two snapshots can be compared index by index to spot
        // swapped balls.
        float[] xs = new float[game.mBalls.size()];
        for (int i = 0; i < xs.length; i++)
        {
            xs[i] = game.mBalls.get(i).getX();
        }
        return xs;
    }

    @Test
    public void ballsAreSwappedThreeSecondsApartThenEachDraggedHomeCompletesTheLevel()
    {
        // Opened without play, since the start positions are checked before any swap.
        game = AppDriver.openGame(2, 1, PositionShuffling.class);
        for (Ball ball : game.mBalls)
        {
            float x = center(ball)[0];
            Pot pot = potOf(ball);
            // Each ball starts horizontally inside its own pot and above it (smaller y).
            assertTrue(x > pot.getX() && x < pot.getX() + pot.getWidth() && ball.getY() < pot.getY());
        }
        float[] before = ballXs();
        run(2.9);
        assertTrue(Arrays.equals(before, ballXs()));
        // At 2.9 s nothing has moved; at 3.5 s the first swap is done.
        run(0.6);
        float[] after = ballXs();
        int moved = 0;
        for (int i = 0; i < after.length; i++)
        {
            moved += before[i] == after[i] ? 0 : 1;
        }
        // Exactly two x values changed and the sorted lists match, so two balls exchanged places:
        // {a, b, c} becoming {b, a, c} passes, one ball moving to a new x fails.
        assertEquals(2, moved);
        Arrays.sort(before);
        Arrays.sort(after);
        assertTrue(Arrays.equals(before, after));
        assertEquals(GAME_STATE.STARTED, PositionShuffling.mGameState);
        // At 6.1 s the state is SHUFFLED, and by 6.6 s balls can be dragged.
        run(2.6);
        assertEquals(GAME_STATE.SHUFFLED, PositionShuffling.mGameState);
        run(0.5);
        assertEquals(GAME_STATE.RUNNING, PositionShuffling.mGameState);

        Ball first = game.mBalls.get(0);
        drag(first, potOf(first));
        // A ball dropped on its own pot is detached and leaves mBalls, earning 10 points and the
        // success sound.
        assertNull(first.getParent());
        assertEquals(2, game.mBalls.size());
        assertEquals("Score: 10", game.score.getText().toString());
        assertTrue(SoundManager.getInstance().successSound.isPlaying());

        dragEveryBallHome();
        // Three balls at 10 points give 30; the next button shows the success background and one
        // unlocked level is saved.
        assertEquals("Score: 30", game.score.getText().toString());
        assertSame(ResourceManager.getInstance().successBg, background(game.next));
        assertEquals(1, saved(GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS));
    }

    @Test
    public void aBallDroppedOnAnotherPotGoesBackAndCostsAnAttempt()
    {
        play(1);
        Ball ball = game.mBalls.get(0);
        Pot wrong = potOf(game.mBalls.get(1));
        float x = ball.getX();
        float y = ball.getY();
        drag(ball, wrong);
        // A wrong drop returns the ball exactly where it was and keeps it in play, but counts an
        // attempt.
        assertEquals(x, ball.getX(), 0);
        assertEquals(y, ball.getY(), 0);
        assertEquals(3, game.mBalls.size());
        assertEquals("Attempts:1", game.attempts.getText().toString());
        assertTrue(SoundManager.getInstance().failSound.isPlaying());
    }

    @Test
    public void runningOutOfAttemptsOpensTheGameOverPopup()
    {
        play(1);
        // Because the ball returns unchanged, the same indices pick the same ball and wrong pot
        // both times.
        drag(game.mBalls.get(0), potOf(game.mBalls.get(1)));
        drag(game.mBalls.get(0), potOf(game.mBalls.get(1)));
        run(1.1);
        // Time is still left, so the popup came from the attempts running out, not from the timer.
        assertTrue(game.sec > 0);
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
    }

    @Test
    public void runningOutOfTimeOpensTheGameOverPopupSavesTheScoreAndReplayRestarts()
    {
        // A stale score of 99 is saved first, so the later 0 shows the timeout overwrote it,
        // keeping neither 99 nor the 10 just earned.
        prefs().edit().putInt(GameSharedPreferences.MODE_TWO_CURRENT_SCORE, 99).commit();
        play(1);
        Ball first = game.mBalls.get(0);
        drag(first, potOf(first));
        run(15);
        assertEquals("Time: 0:0", game.timer.getText().toString());
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
        assertEquals(0, saved(GameSharedPreferences.MODE_TWO_CURRENT_SCORE));

        // Replay closes the popup and restarts the same level: three balls, score 0, state
        // STARTED, and the swaps run again.
        AppDriver.tap(game, game.replay);
        assertNull(game.mScene.getChildScene());
        assertEquals(GAME_STATE.STARTED, PositionShuffling.mGameState);
        assertEquals(3, game.mBalls.size());
        assertEquals("Score: 0", game.score.getText().toString());
        run(3 * game.mShuffles + 0.6);
        assertEquals(GAME_STATE.RUNNING, PositionShuffling.mGameState);
    }

    @Test
    public void clearingLevelEightEnablesModeThreeAndShowsNoNextButton()
    {
        // Level 8 is entered as unlocked with mode three off; clearing it enables mode three,
        // leaves the unlocked count at 7 and attaches no next button.
        prefs().edit().putInt(GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, 7)
                .putBoolean(GameSharedPreferences.MODE_THREE_ENABLED, false).commit();
        play(8);
        assertEquals(4, game.mBalls.size());
        dragEveryBallHome();
        assertTrue(prefs().getBoolean(GameSharedPreferences.MODE_THREE_ENABLED, false));
        assertEquals(7, saved(GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS));
        assertNull(game.next.getParent());
    }

    @Test
    public void nextPlaysTheFollowingLevelInPlaceAndExitReturnsToTheMenuSavingLevelAndScore()
    {
        play(1);
        dragEveryBallHome();
        AppDriver.tap(game, game.next);
        assertNull(game.mScene.getChildScene());
        // mLevel counts from 0, so index 1 is shown as "Level: 2", which has 3 shuffles; next
        // saves that index and the 30 points at once.
        assertEquals(1, game.mLevel);
        assertEquals(3, game.mShuffles);
        assertEquals("Level: 2", game.level.getText().toString());
        assertEquals(1, saved(GameSharedPreferences.MODE_TWO_CURRENT_LEVEL));
        assertEquals(30, saved(GameSharedPreferences.MODE_TWO_CURRENT_SCORE));

        run(3 * game.mShuffles + 0.6);
        // Read before dragging, since each drop removes a ball from mBalls.
        int balls = game.mBalls.size();
        dragEveryBallHome();
        AppDriver.tap(game, game.exit);
        assertEquals(2, saved(GameSharedPreferences.MODE_TWO_CURRENT_LEVEL));
        // Exit saves level index 2 and the carried score plus 10 per ball of level 2.
        assertEquals(30 + 10 * balls, saved(GameSharedPreferences.MODE_TWO_CURRENT_SCORE));
        AppDriver.assertBackAtTheMenu(game);
    }

    @Test
    public void backOpensTheExitDialogWhoseResumeClosesItAndQuitReturnsToTheMenu()
    {
        play(1);
        // The scene, buttons and timer text are passed as lambdas, so AppDriver reads them when it
        // calls them rather than now.
        AppDriver.backResumeAndQuit(game, () -> game.mScene, () -> game.resume, () -> game.exit, () -> game.timer.getText(),
                GameSharedPreferences.MODE_TWO_CURRENT_SCORE);
    }
}
