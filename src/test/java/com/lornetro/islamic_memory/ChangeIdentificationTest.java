/*
 * Plays mode three from the menu. Each level shows its cards face up, turns them face down, swaps
 * some, and turns them up again, and the player must tap the cards that moved. The tests drive the
 * game only through AppDriver taps and main-looper time, then read the game's fields, labels,
 * popups and saved preferences. In this mode a card's isFlipped flag marks it as moved, so
 * cards(true) lists the cards to find and cards(false) the ones left in place. The game state is
 * static, so it is read through the class after each wait.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.background;
import static com.lornetro.islamic_memory.AppDriver.prefs;
import static com.lornetro.islamic_memory.AppDriver.run;
import static com.lornetro.islamic_memory.AppDriver.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;
import com.lornetro.islamic_memory.Managers.SoundManager;
import com.lornetro.islamice_memory.Items.Card;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeIdentificationTest
{
    /** 700 frames of observation, then a swap every three seconds, then 25 frames of turning. */
    private static final double OBSERVATION = 700 * 0.016;

    /**
     * Game under test, assigned by play or directly by a test before any helper reads it.
     */
    private ChangeIdentification game;

    /**
     * Opens mode three at the level and waits until the cards have turned back up. 700 frames at
     * 0.016 s give 11.2 s of observation, each of mShuffles swaps adds 3 s, and 0.6 s covers the
     * final 25-frame turn. mShuffles is read after opening, so it matches the level just built.
     */
    private void play(int level)
    {
        game = AppDriver.openGame(3, level, ChangeIdentification.class);
        run(OBSERVATION + 3 * game.mShuffles + 0.6);
        assertEquals(GAME_STATE.RUNNING, ChangeIdentification.mGameState);
    }

    /**
     * Cards whose isFlipped flag equals moved, kept in mCards order.
     */
    private List<Card> cards(boolean moved)
    {
        List<Card> cards = new ArrayList<Card>();
        for (Card card : game.mCards)
        {
            if (card.isFlipped() == moved)
            {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * The list of moved cards is taken once, before the first tap. The 0.1 s wait lets the result
     * popup appear.
     */
    private void findEveryMovedCard()
    {
        for (Card card : cards(true))
        {
            AppDriver.tap(game, card);
        }
        run(0.1);
    }

    @Test
    public void cardsShowTurnDownSwapTurnUpAndFindingTheMovedOnesCompletesTheLevel()
    {
        game = AppDriver.openGame(3, 1, ChangeIdentification.class);
        float[][] places = new float[4][];
        for (int i = 0; i < 4; i++)
        {
            Card card = game.mCards.get(i);
            assertEquals(card.getTag(), card.getCurrentTileIndex());
            places[i] = new float[] {card.getX(), card.getY()};
        }
        // Just past the observation, every card must already show tile 0 (its back) while the game
        // is still STARTED. 3.2 s later, level one's swap and the turn back are done and the game
        // is RUNNING.
        run(OBSERVATION + 0.4);
        assertEquals(GAME_STATE.STARTED, ChangeIdentification.mGameState);
        for (Card card : game.mCards)
        {
            assertEquals(0, card.getCurrentTileIndex());
        }
        run(3.2);
        assertEquals(GAME_STATE.RUNNING, ChangeIdentification.mGameState);
        List<Card> moved = cards(true);
        assertEquals(2, moved.size());
        for (int i = 0; i < 4; i++)
        {
            Card card = game.mCards.get(i);
            assertEquals(card.getTag(), card.getCurrentTileIndex());
            // A card counts as moved exactly when its place differs from the one recorded before
            // play.
            assertEquals(moved.contains(card), card.getX() != places[i][0] || card.getY() != places[i][1]);
        }

        AppDriver.tap(game, moved.get(0));
        assertEquals("Score: 10", game.score.getText().toString());
        assertTrue(SoundManager.getInstance().successSound.isPlaying());
        // A second tap on a card already found adds no points, and the attempt counter stays at 2.
        AppDriver.tap(game, moved.get(0));
        assertEquals("Score: 10", game.score.getText().toString());
        assertEquals(2, game.attemptsCounter);

        AppDriver.tap(game, moved.get(1));
        run(0.1);
        assertEquals("Score: 20", game.score.getText().toString());
        // The success popup is told apart by the background its next button stands on. Clearing
        // level one stores 1 as the unlocked index.
        assertSame(ResourceManager.getInstance().successBg, background(game.next));
        assertEquals(1, saved(GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS));
    }

    @Test
    public void aCardThatWasNotMovedCostsAnAttemptAndRunningOutOpensTheGameOverPopup()
    {
        play(1);
        // A card that stayed in place costs an attempt and scores nothing. After the second wrong
        // tap, the game over popup opens while sec is still above zero, so attempts, not the
        // clock, ended the level.
        Card still = cards(false).get(0);
        AppDriver.tap(game, still);
        assertEquals("Attempts:1", game.attempts.getText().toString());
        assertEquals("Score: 0", game.score.getText().toString());
        assertTrue(SoundManager.getInstance().failSound.isPlaying());

        AppDriver.tap(game, still);
        run(1.1);
        assertTrue(game.sec > 0);
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
    }

    @Test
    public void runningOutOfTimeOpensTheGameOverPopupSavesTheScoreAndReplayRestarts()
    {
        // The saved score starts at 99, so reading 0 after the timeout shows the game wrote it,
        // without the 10 points of the card found.
        prefs().edit().putInt(GameSharedPreferences.MODE_THREE_CURRENT_SCORE, 99).commit();
        play(1);
        AppDriver.tap(game, cards(true).get(0));
        run(10);
        assertEquals("Time: 0:0", game.timer.getText().toString());
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
        assertEquals(0, saved(GameSharedPreferences.MODE_THREE_CURRENT_SCORE));

        // Replay restarts the same level with no card marked moved until a full new observation
        // and swap cycle has run.
        AppDriver.tap(game, game.replay);
        assertNull(game.mScene.getChildScene());
        assertEquals(GAME_STATE.STARTED, ChangeIdentification.mGameState);
        assertEquals("Score: 0", game.score.getText().toString());
        assertEquals(0, cards(true).size());
        run(OBSERVATION + 3 * game.mShuffles + 0.6);
        assertEquals(GAME_STATE.RUNNING, ChangeIdentification.mGameState);
        assertEquals(2, cards(true).size());
    }

    @Test
    public void clearingLevelEightShowsTheCongratulationsAndNoNextButton()
    {
        // Index 7 unlocks level eight, where eight cards move. Clearing it shows the
        // congratulations background, detaches the next button and leaves the index at 7.
        prefs().edit().putInt(GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS, 7).commit();
        play(8);
        assertEquals(8, cards(true).size());
        findEveryMovedCard();
        assertSame(ResourceManager.getInstance().congratsBg, background(game.replay));
        assertNull(game.next.getParent());
        assertEquals(7, saved(GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS));
    }

    @Test
    public void nextPlaysTheFollowingLevelInPlaceAndExitReturnsToTheMenuSavingLevelAndScore()
    {
        // Level one gives 20 points. Next starts the second level in the same activity (zero-based
        // mLevel 1, six cards) and saves level 1 and score 20. Clearing that level and exiting
        // saves level 2 and 40.
        play(1);
        findEveryMovedCard();
        AppDriver.tap(game, game.next);
        assertNull(game.mScene.getChildScene());
        assertEquals(1, game.mLevel);
        assertEquals(6, game.mCards.size());
        assertEquals("Level: 2", game.level.getText().toString());
        assertEquals(1, saved(GameSharedPreferences.MODE_THREE_CURRENT_LEVEL));
        assertEquals(20, saved(GameSharedPreferences.MODE_THREE_CURRENT_SCORE));

        run(OBSERVATION + 3 * game.mShuffles + 0.6);
        findEveryMovedCard();
        AppDriver.tap(game, game.exit);
        assertEquals(2, saved(GameSharedPreferences.MODE_THREE_CURRENT_LEVEL));
        assertEquals(40, saved(GameSharedPreferences.MODE_THREE_CURRENT_SCORE));
        AppDriver.assertBackAtTheMenu(game);
    }

    @Test
    public void backOpensTheExitDialogWhoseResumeClosesItAndQuitReturnsToTheMenu()
    {
        play(1);
        AppDriver.backResumeAndQuit(game, () -> game.mScene, () -> game.resume, () -> game.exit, () -> game.timer.getText(),
                GameSharedPreferences.MODE_THREE_CURRENT_SCORE);
    }
}
