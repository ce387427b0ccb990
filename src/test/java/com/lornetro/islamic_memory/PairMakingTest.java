/*
 * Plays mode one, a memory game in which cards are turned two at a time to find pairs of the same
 * face, through taps and main-looper time. A card's tag is its face and tile 0 is its back, so
 * getCurrentTileIndex tells whether a face shows. The tests check scoring, attempts, the timer,
 * the popups (by their backgrounds), and the level, score and unlock values saved to preferences.
 */
package com.lornetro.islamic_memory;

import static com.lornetro.islamic_memory.AppDriver.background;
import static com.lornetro.islamic_memory.AppDriver.prefs;
import static com.lornetro.islamic_memory.AppDriver.run;
import static com.lornetro.islamic_memory.AppDriver.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class PairMakingTest
{
    /**
     * Game under test, set by play or by a test that opens the game itself.
     */
    private PairMaking game;

    /** Opens the level from the menu and waits out the preview. */
    private void play(int level)
    {
        // The preview is waited out for 3.5 s on level eight and for 2.5 s on the other levels.
        game = AppDriver.openGame(1, level, PairMaking.class);
        run(level == 8 ? 3.5 : 2.5);
    }

    /**
     * Every card still in mCards that shows the given face.
     */
    private List<Card> cards(int face)
    {
        List<Card> cards = new ArrayList<Card>();
        for (Card card : game.mCards)
        {
            if (card.getTag() == face)
            {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Taps the card and lets it turn. */
    private void turn(Card card)
    {
        // The 0.4 s wait lets the card's 18-frame turn of 10 degrees a frame finish before the
        // next tap.
        AppDriver.tap(game, card);
        run(0.4);
    }

    private void matchEveryPair()
    {
        // Each round turns the pair of the first remaining card. The loop ends only if the game
        // removes matched cards from mCards, and the final 0.1 s lets the popup appear.
        while (!game.mCards.isEmpty())
        {
            List<Card> pair = cards(game.mCards.get(0).getTag());
            turn(pair.get(0));
            turn(pair.get(1));
        }
        run(0.1);
    }

    @Test
    public void cardsShowThenHideAndMatchingEveryPairCompletesTheLevel()
    {
        // Cards start face up; after the 2.5 s preview they show their backs and the game is
        // RUNNING. The two nines form a pair: the second turn marks both matched, scores 10, adds
        // two stars and plays the success sound, but no popup opens while other pairs remain.
        game = AppDriver.openGame(1, 1, PairMaking.class);
        for (Card card : game.mCards)
        {
            assertEquals(card.getTag(), card.getCurrentTileIndex());
        }
        run(2.5);
        assertEquals(GAME_STATE.RUNNING, PairMaking.mGameState);
        for (Card card : game.mCards)
        {
            assertEquals(0, card.getCurrentTileIndex());
        }

        List<Card> nines = cards(9);
        turn(nines.get(0));
        assertEquals(9, nines.get(0).getCurrentTileIndex());
        turn(nines.get(1));
        assertTrue(nines.get(0).isMatched() && nines.get(1).isMatched());
        assertEquals(9, nines.get(1).getCurrentTileIndex());
        assertEquals("Score: 10", game.score.getText().toString());
        assertEquals(2, game.allStars.size());
        assertTrue(SoundManager.getInstance().successSound.isPlaying());
        assertNull(game.mScene.getChildScene());

        matchEveryPair();
        assertSame(ResourceManager.getInstance().successBg, background(game.next));
        assertEquals(1, saved(GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS));
    }

    @Test
    public void aMismatchTurnsBothCardsBackAndCostsOneAttempt()
    {
        // A nine and a four do not match. The extra 0.5 s lets both turn back to tile 0 and clear
        // their flipped flags, and the attempts label drops to 2.
        play(1);
        Card nine = cards(9).get(0);
        Card four = cards(4).get(0);
        turn(nine);
        turn(four);
        run(0.5);
        assertFalse(nine.isFlipped() || four.isFlipped());
        assertEquals(0, nine.getCurrentTileIndex());
        assertEquals(0, four.getCurrentTileIndex());
        assertEquals("Attempts: 2", game.attempts.getText().toString());
        assertTrue(SoundManager.getInstance().failSound.isPlaying());
    }

    @Test
    public void runningOutOfTimeOpensTheGameOverPopupSavesTheScoreAndReplayRestarts()
    {
        // The score preset of 99 shows that the timeout saves 0 even though one pair was matched.
        // Level one lasts 10 s, as the restored label shows. Replay rebuilds its four cards,
        // clears the score and returns to the STARTED preview.
        prefs().edit().putInt(GameSharedPreferences.MODE_ONE_CURRENT_SCORE, 99).commit();
        play(1);
        List<Card> nines = cards(9);
        turn(nines.get(0));
        turn(nines.get(1));
        run(10);
        assertEquals("Time: 0:0", game.timer.getText().toString());
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
        assertEquals(0, saved(GameSharedPreferences.MODE_ONE_CURRENT_SCORE));

        AppDriver.tap(game, game.replay);
        assertNull(game.mScene.getChildScene());
        assertEquals(4, game.mCards.size());
        assertEquals("Score: 0", game.score.getText().toString());
        assertEquals("Time: 0:10", game.timer.getText().toString());
        assertEquals(GAME_STATE.STARTED, PairMaking.mGameState);
    }

    @Test
    public void runningOutOfAttemptsOpensTheGameOverPopup()
    {
        play(1);
        // Three mismatches, each given 0.4 s more to turn back, end the level by attempts while
        // sec is still above zero.
        for (int i = 0; i < 3; i++)
        {
            turn(cards(9).get(0));
            turn(cards(4).get(0));
            run(0.4);
        }
        run(1);
        assertTrue(game.sec > 0);
        assertSame(ResourceManager.getInstance().gameOverBg, background(game.replay));
    }

    @Test
    public void clearingLevelEightEnablesModeTwoAndShowsNoNextButton()
    {
        // Index 7 opens level eight, and mode two starts disabled. Clearing level eight enables
        // mode two, keeps the index at 7 and shows the success popup without a next button.
        prefs().edit().putInt(GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS, 7)
                .putBoolean(GameSharedPreferences.MODE_TWO_ENABLED, false).commit();
        play(8);
        matchEveryPair();
        assertTrue(prefs().getBoolean(GameSharedPreferences.MODE_TWO_ENABLED, false));
        assertEquals(7, saved(GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS));
        assertSame(ResourceManager.getInstance().successBg, background(game.replay));
        assertNull(game.next.getParent());
    }

    @Test
    public void nextPlaysTheFollowingLevelInPlaceAndExitReturnsToTheMenuSavingLevelAndScore()
    {
        // Level one's two pairs give 20 points and level two's three pairs give 30 more. Next
        // saves level 1 and 20, and exit after level two saves level 2 and a score of 50.
        play(1);
        matchEveryPair();
        AppDriver.tap(game, game.next);
        assertNull(game.mScene.getChildScene());
        assertEquals(1, game.mLevel);
        assertEquals("Level: 2", game.level.getText().toString());
        assertEquals(6, game.mCards.size());
        assertEquals(1, saved(GameSharedPreferences.MODE_ONE_CURRENT_LEVEL));
        assertEquals(20, saved(GameSharedPreferences.MODE_ONE_CURRENT_SCORE));

        run(2.5);
        matchEveryPair();
        AppDriver.tap(game, game.exit);
        assertEquals(2, saved(GameSharedPreferences.MODE_ONE_CURRENT_LEVEL));
        assertEquals(50, saved(GameSharedPreferences.MODE_ONE_CURRENT_SCORE));
        AppDriver.assertBackAtTheMenu(game);
    }

    @Test
    public void backOpensTheExitDialogWhoseResumeClosesItAndQuitReturnsToTheMenu()
    {
        play(1);
        AppDriver.backResumeAndQuit(game, () -> game.mScene, () -> game.resume, () -> game.exit, () -> game.timer.getText(),
                GameSharedPreferences.MODE_ONE_CURRENT_SCORE);
    }
}
