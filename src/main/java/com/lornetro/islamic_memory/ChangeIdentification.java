/*
 * Runs one level of a memory game on AndEngine: the player watches face-up cards, sees them turned
 * over while random pairs of cards trade places, and must then tap the cards that moved.
 * onCreateScene builds the HUD and the cards, then sets up three timed flows. A per-frame handler
 * drives the static state through STARTED, SHUFFLED, RUNNING and CLEARED, a three-second handler
 * performs the swaps, and a one-second countdown ends the round as OVER. Card touches, the
 * countdown and the popups all read and write the shared score, attempt, time and match fields.
 * Each popup is a child scene laid over a tagged blank sheet; its buttons either call Restart to
 * rebuild the cards, or save level and score to shared preferences and return to MainActivity.
 */
package com.lornetro.islamic_memory;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.opengl.GLES20;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;
import com.lornetro.islamic_memory.Managers.SoundManager;
import com.lornetro.islamice_memory.Items.Card;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Activity for this game mode; its layout and render surface view come from getLayoutID and
 * getRenderSurfaceViewID.
 */
public class ChangeIdentification extends SimpleLayoutGameActivity {
	// ===========================================================
	// Fields
	// ===========================================================

	public static int CAMERA_WIDTH = 800;
	/**
	 * Both sizes are overwritten with the display size in onCreateEngineOptions, and setW and setH
	 * scale design coordinates to them.
	 */
	public static int CAMERA_HEIGHT = 480;

	private Camera mCamera;

	/**
	 * Zero-based level index; the HUD shows mLevel + 1, and only values 0 through 7 have a card
	 * layout and limits in AddCards and SetAvailableChances.
	 */
	public int mLevel = 0;

	public static PairMaking instance;

	/**
	 * Static, so one phase value is read and written by the frame handler, the countdown, the
	 * shuffle timer and every card's touch handler.
	 */
	public static GAME_STATE mGameState = GAME_STATE.STARTED;

	public static PairMaking getInstance() {
		return instance;
	}

	public Scene mScene;
	Sprite blankSheet;
	SensorManager mSensorManager;
	/**
	 * Cards of the current layout in creation order; the shuffle picks random indices into this
	 * list, and Restart empties it before refilling.
	 */
	ArrayList<Card> mCards = new ArrayList<Card>();

	// For Effects
	ArrayList<AnimatedSprite> allStars = new ArrayList<AnimatedSprite>();

	/**
	 * Counts frames spent in SHUFFLED; at 25 the round turns RUNNING and the count goes back to 0.
	 */
	int shuffleWaitTime = 0;
	/**
	 * Set per level by AddCards; it bounds the random indices drawn by the shuffle timer.
	 */
	int cardsAmount = 4;
	/**
	 * Countdown of the running round; min and sec start from the per-level limits copied in
	 * SetAvailableChances.
	 */
	int sec = 0;
	int min = 0;
	/**
	 * Wrong taps still allowed; the countdown ends the round once this is 0 or less.
	 */
	int attemptsCounter = 0;

	/**
	 * Correct taps; the round is cleared when this reaches mShuffles * 2, because each shuffle
	 * moves two cards.
	 */
	int matchCounter = 0;
	/**
	 * Total across rounds; each correct tap adds 10 to both mScore and currentScore.
	 */
	int mScore = 0;
	/**
	 * Points earned in this round only; replay, quit and game over subtract it from mScore, so
	 * only cleared rounds keep their points.
	 */
	int currentScore = 0;

	/**
	 * Shuffles done so far; compared with mShuffles to end shuffling.
	 */
	int shuffleCounter = 0;
	/**
	 * Counts frames in STARTED; at 700 the cards are turned and shuffling begins.
	 */
	int observationTime = 0;

	/**
	 * Number of pair swaps per round, set per level in SetAvailableChances.
	 */
	public int mShuffles = 1;

	/**
	 * Per-level limits; SetAvailableChances copies them into min, sec and attemptsCounter.
	 */
	int availableSec = 0;
	int availableMin = 0;
	int availableAttempts = 0;

	/**
	 * Makes sure mShuffleHandler is registered on the scene once; later rounds only reset it.
	 */
	boolean shuffleRegistered = false;

	TimerHandler mShuffleHandler;

	// Hud Elements
	Font mHudFont;
	Font mStatusFont;
	Text score;
	Text attempts;
	Text timer;
	Text level;
	Text status;

	/**
	 * Highest unlocked level index, as stored in preferences.
	 */
	int unblockedLevels = 0;

	/**
	 * Tag for blankSheet, used with getChildByTag so the sheet is never attached twice.
	 */
	int blankTag = 33;
	/**
	 * Popup buttons shared by all popups; each popup builder reassigns the ones it uses, and its
	 * outside-touch listener acts on the current objects.
	 */
	AnimatedSprite resume = null;
	AnimatedSprite exit = null;
	AnimatedSprite replay = null;
	AnimatedSprite next = null;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Reads the unlocked and current level for this mode, defaulting both to 0.
		unblockedLevels = GameSharedPreferences.readIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS,0);
		mLevel = GameSharedPreferences.readIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_LEVEL,0);
		// The state is static and can keep the value from an earlier run, so it is reset before
		// the scene exists.
		mGameState = GAME_STATE.STARTED;
		// The camera takes the full display size, so later layout must scale through setW and
		// setH.
		CAMERA_WIDTH = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		CAMERA_HEIGHT = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Gives entities a z range of -100 to 100 before the camera clips them.
		mCamera.setZClippingPlanes(-100, 100);

		// Fixed landscape; RatioResolutionPolicy keeps the camera's aspect ratio when fitting the
		// surface.
		EngineOptions eng= new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera);
		
		// Music must be enabled here before SoundManager can load music later.
		eng.getAudioOptions().setNeedsMusic(true);
		
		return eng;
	}

	@Override
	protected void onCreateResources() {
		// Each font gets its own 1024 by 1024 atlas so the two glyph sets do not share texture
		// space.
		BitmapTextureAtlas font = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas fontStatus = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Font size comes from setH(25), which depends on CAMERA_HEIGHT having been set in
		// onCreateEngineOptions.
		mHudFont = FontFactory.createFromAsset(this.getFontManager(),font, getAssets(), "GROBOLD.ttf",setH(25), true, Color.rgb(245, 245, 245));
		mStatusFont = FontFactory.createFromAsset(this.getFontManager(),fontStatus, getAssets(), "DS-DIGIT.TTF",setH(25), true, Color.rgb(205, 50, 120));
		
		// Atlases and fonts must be loaded before any Text can use them.
		getEngine().getTextureManager().loadTexture(font);
		getEngine().getTextureManager().loadTexture(fontStatus);
		
		getEngine().getFontManager().loadFont(mHudFont);
		getEngine().getFontManager().loadFont(mStatusFont);
		
		// Base paths are set first, because the loaders that follow resolve their asset names
		// against them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		ResourceManager.getInstance().LoadModeThreeGraphics(this,
				getTextureManager());
		MusicFactory.setAssetBasePath("mfx/");
		SoundManager.getInstance().LoadGameSounds(mEngine, this);
	}

	@Override
	protected Scene onCreateScene() {
		mScene = new Scene();
		// Binding keeps move events going to the touch area that received the down event.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);
		Sprite bg = new Sprite(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT, ResourceManager
				.getInstance().bg3TextureRegion, this.getVertexBufferObjectManager());
		// Full-screen sheet kept detached until a popup shows; popups attach it under themselves
		// and their buttons detach it again.
		blankSheet = new Sprite(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT, ResourceManager
				.getInstance().blankBg, this.getVertexBufferObjectManager());
		blankSheet.setTag(blankTag);
		mScene.attachChild(bg);

		HUD hud = new HUD();

		// Each Text is created with room for 50 characters, which limits later setText calls.
		score = new Text(setW(20), setH(20), mHudFont, "Score: " + mScore, 50,
				this.getVertexBufferObjectManager());
		attempts = new Text(setW(20), setH(50), mHudFont, "Attempts: "
				+ attemptsCounter, 50, this.getVertexBufferObjectManager());

		timer = new Text(CAMERA_WIDTH - setW(200), setH(20), mHudFont, "Time: "
				+ min + ":" + sec, 50, this.getVertexBufferObjectManager());
		level = new Text(CAMERA_WIDTH - setW(200), setH(50), mHudFont,
				"Level: " + (mLevel + 1), 50, this.getVertexBufferObjectManager());

		// The status line is a child of its container, so its position is relative to the
		// container.
		Sprite statusContainer = new Sprite(setW(200), setH(5),setW(442),setH(65), ResourceManager
				.getInstance().statusContainer, this.getVertexBufferObjectManager());
		status = new Text(setW(20), setH(5), mStatusFont,
				"Carefully observe the location\n of cards", 50,
				this.getVertexBufferObjectManager());

		statusContainer.attachChild(status);
		hud.attachChild(statusContainer);

		hud.attachChild(score);
		hud.attachChild(attempts);
		hud.attachChild(timer);
		hud.attachChild(level);
		mCamera.setHUD(hud);
		
		// Order matters: AddCards ends in SetAvailableChances, which writes to timer and attempts,
		// so those Texts must already exist.
		AddCards();
		GamePlayHandler();

		// One-second countdown; it only changes anything while the round is RUNNING.
		mScene.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Resetting makes this one-shot timer fire again a second later.
						pTimerHandler.reset();

						if (mGameState == GAME_STATE.RUNNING) {
							// Timer
							sec--;

							// Example: level 0 starts at 0:10, so ten ticks after RUNNING sec hits
							// 0 with min 0 and the round is over; with min left, min drops and sec
							// restarts at 60.
							if (sec == 0) {
								if (min == 0) {
									if(mScene.getChildByTag(blankTag)!=blankSheet)
									{
										mScene.attachChild(blankSheet);
									}	
									mGameState = GAME_STATE.OVER;
									// Last three arguments: the game scene is still drawn under
									// the popup, while updates and touches go to the popup only.
									mScene.setChildScene(GameOverPopUp(),
													false, true, true);
								} else {
									min--;
									sec = 60;
								}

							}
							timer.setText("Time: " + min + ":" + sec);

							// Rechecking RUNNING keeps a second popup from opening in the tick
							// where time ran out; a last wrong tap ends the round on the next
							// tick.
							if (mGameState == GAME_STATE.RUNNING && attemptsCounter <= 0) {
								if(mScene.getChildByTag(blankTag)!=blankSheet)
								{
									mScene.attachChild(blankSheet);
								}	
								mGameState = GAME_STATE.OVER;
								mScene.setChildScene(GameOverPopUp(), false,true, true);
							}
						}
					}
				}));

		// Built here but registered only after the observation period, from the frame handler.
		mShuffleHandler = new TimerHandler(3.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				shuffleCounter++;

				// The final shuffle sets SHUFFLED at once, but the swap below still runs in this
				// same callback.
				if (shuffleCounter == mShuffles)
					mGameState = GAME_STATE.SHUFFLED;

				Random rd = new Random();
				int cardOneIndex = rd.nextInt(cardsAmount);
				int cardSecIndex = rd.nextInt(cardsAmount);

				// The first loop picks a second card that is different and not yet moved; the
				// second then re-picks the first card under the same rule.
				while (cardOneIndex == cardSecIndex
						|| mCards.get(cardSecIndex).isFlipped()) {
					cardSecIndex = rd.nextInt(cardsAmount);
				}

				while (mCards.get(cardOneIndex).isFlipped()
						|| cardOneIndex == cardSecIndex) {
					cardOneIndex = rd.nextInt(cardsAmount);
				}

				// Swaps the two cards' positions through a saved copy of the first one's
				// coordinates.
				float positionOneX = mCards.get(cardOneIndex).getX();
				float positionOneY = mCards.get(cardOneIndex).getY();

				mCards.get(cardOneIndex).setPosition(
						mCards.get(cardSecIndex).getX(),
						mCards.get(cardSecIndex).getY());

				mCards.get(cardSecIndex).setPosition(positionOneX,
						positionOneY);

				// Marks both as moved; card touch handlers treat these as correct taps, and they
				// are not picked again.
				mCards.get(cardOneIndex).setFlipped(true);
				mCards.get(cardSecIndex).setFlipped(true);

				// Without the reset the timer stays spent, so exactly mShuffles swaps happen three
				// seconds apart.
				if (shuffleCounter < mShuffles)
					pTimerHandler.reset();

			}
		});

		return mScene;
	}

	// This will handle cards' initial positioning
	private void AddCards() {
		// Each level fills column positions, row heights and one tile value per card; only cases 0
		// to 7 fill them.
		float[] positionsX = null;
		float[] positionsY = null;
		int[] tiles = null;

		switch (mLevel) {
		case 0:
			cardsAmount = 4;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580) };
			// Levels 0 and 1 have at most six cards, so one row height is enough.
			positionsY = new float[] { CAMERA_HEIGHT / 2 };
			tiles = new int[] { 9, 14, 3, 1 };
			break;
		case 1:
			cardsAmount = 6;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), };
			positionsY = new float[] { CAMERA_HEIGHT / 2 };
			tiles = new int[] { 18, 9, 12, 5, 6, 7 };
			break;
		case 2:
			cardsAmount = 8;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460) };
			// With two rows, the first six cards sit at setH(150) and the rest at mid-screen.
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2 };
			tiles = new int[] { 18, 9, 14, 11, 17, 12, 8, 3 };
			break;
		case 3:
			cardsAmount = 10;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460), setW(220), setW(580), };
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2 };
			tiles = new int[] { 12, 7, 14, 2, 11, 1, 10, 18, 15, 5 };
			break;
		case 4:
			cardsAmount = 12;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460), setW(220), setW(580),
					setW(100), setW(700) };
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2 };
			tiles = new int[] { 12, 16, 3, 15, 7, 5, 14, 10, 4, 8, 6, 11 };
			break;
		case 5:
			cardsAmount = 14;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460), setW(220), setW(580),
					setW(100), setW(700), setW(340), setW(460) };
			// Three row heights are needed once a level has more than twelve cards.
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100) };
			// Each value is passed to the card's constructor with the card's position in the list.
			tiles = new int[] { 18, 6, 9, 3, 17, 2, 5, 11, 1, 2, 7, 13, 3, 8 };
			break;
		case 6:
			cardsAmount = 16;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460), setW(220), setW(580),
					setW(100), setW(700), setW(340), setW(460), setW(220),
					setW(580) };
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100) };
			tiles = new int[] { 10, 8, 11, 18, 5, 15, 2, 12, 3, 2, 1, 16, 15,
					6, 7, 17 };
			break;
		case 7:
			cardsAmount = 18;
			positionsX = new float[] { setW(220), setW(340), setW(460), setW(580), setW(100),
					setW(700), setW(340), setW(460), setW(220), setW(580),
					setW(100), setW(700), setW(340), setW(460), setW(220),
					setW(580), setW(100), setW(700) };
			positionsY = new float[] { setH(150), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100) };
			tiles = new int[] { 16, 6, 17, 7, 9, 8, 12, 2, 10, 5, 3, 15, 12, 6,
					4, 3, 1, 2 };
			break;
		default:
			break;
		}

		// The row index goes up at the seventh and thirteenth card, so cards 0–5, 6–11 and 12+
		// take rows 0, 1 and 2.
		int ycounter = 0;
		for (int i = 0; i < cardsAmount; i++) {

			if (i == 6)
				ycounter++;
			if (i == 12)
				ycounter++;

			// Each card is 80 by 80 design units, placed at its column and current row.
			Card card = new Card(positionsX[i], positionsY[ycounter], setW(80)
					, setH(80), ResourceManager.getInstance().card3TextureRegion,
					this.getVertexBufferObjectManager(), mScene, tiles[i]) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Taps act only on the down event and only while RUNNING; taps during
					// observation or shuffling are consumed without effect.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (mGameState == GAME_STATE.RUNNING) {
							// A moved card is a correct tap: stars, sound, 10 points, and its
							// touch area is removed so it cannot score twice.
							if (isFlipped() == true) {
								SoundManager.getInstance().PlaySound(
										SoundManager.getInstance().successSound,
										false);
								AddStars(getX(), getY());
								matchCounter++;
								currentScore += 10;
								mScore += 10;
								score.setText("Score: " + mScore);
								clearUpdateHandlers();
								mScene.unregisterTouchArea(this);
								// The changed blend function leaves a visible mark on cards
								// already found.
								this.setBlendFunction(GLES20.GL_SRC_ALPHA,
										GLES20.GL_ONE_MINUS_SRC_COLOR);

							} else {
								SoundManager.getInstance().PlaySound(
										SoundManager.getInstance().failSound,
										false);
								// A wrong tap costs one attempt; the label is only rewritten while
								// the count is not negative.
								attemptsCounter--;
								if (attemptsCounter >= 0) {

									attempts.setText("Attempts:"
											+ attemptsCounter);
								}
							}
						}
						// Returning true consumes down and up events.
						return true;
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						return true;
					} else {
						return super.onAreaTouched(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
					}

				}

			};

			// Each card must be registered as a touch area or its onAreaTouched never runs.
			mScene.registerTouchArea(card);
			mCards.add(card);
		}
		// Limits are set after the cards so each rebuild also resets time and attempts.
		SetAvailableChances();
	}

	private void SetAvailableChances() {
		// Each level adds 5 seconds and one attempt, and every second level one more shuffle:
		// level 4 gives 0:30, 6 attempts and 3 shuffles.
		switch (mLevel) {

		case 0:
			availableMin = 0;
			availableSec = 10;
			availableAttempts = 2;
			mShuffles = 1;
			break;
		case 1:
			availableMin = 0;
			availableSec = 15;
			availableAttempts = 3;
			mShuffles = 1;
			break;
		case 2:
			availableMin = 0;
			availableSec = 20;
			availableAttempts = 4;
			mShuffles = 2;
			break;
		case 3:
			availableMin = 0;
			availableSec = 25;
			availableAttempts = 5;
			mShuffles = 2;
			break;
		case 4:
			availableMin = 0;
			availableSec = 30;
			availableAttempts = 6;
			mShuffles = 3;
			break;
		case 5:
			availableMin = 0;
			availableSec = 35;
			availableAttempts = 7;
			mShuffles = 3;
			break;
		case 6:
			availableMin = 0;
			availableSec = 40;
			availableAttempts = 8;
			mShuffles = 4;
			break;
		case 7:
			availableMin = 0;
			availableSec = 45;
			availableAttempts = 9;
			mShuffles = 4;
			break;

		default:
			break;
		}
		// Copies the limits into the live counters used by the countdown and the card touch
		// handlers.
		min = availableMin;
		sec = availableSec;
		attemptsCounter = availableAttempts;

		timer.setText("Time: " + min + ":" + sec);
		attempts.setText("Attempts: " + attemptsCounter);
	}

	public void GamePlayHandler() {
		// Runs every frame: updates card faces, then advances the state machine.
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Refreshing the tiles
				for (int i = 0; i < mCards.size(); i++) {
					Card currentCard = mCards.get(i);

					// A card turned 90 degrees or more shows its tag as tile index, otherwise tile
					// 0; at exactly 90 the second check wins and tile 0 shows.
					if (currentCard.getRotation() >= 90) {
						currentCard.setCurrentTileIndex(currentCard.getTag());
					}
					if (currentCard.getRotation() <= 90) {
						currentCard.setCurrentTileIndex(0);
					}

				}
				// Observation time is counted in frames, not seconds, so its length depends on the
				// frame rate.
				if (mGameState == GAME_STATE.STARTED) {
					observationTime++;

					if (observationTime < 700)
						status.setText("Carefully observe the location of \ncards");

					// Fires once, because the counter keeps growing past 700 while STARTED lasts
					// through the shuffles.
					if (observationTime == 700) {
						status.setText("Shuffling...");
						SoundManager.getInstance().PlaySound(
								SoundManager.getInstance().arrvialSound, false);

						for (int i = 0; i < mCards.size(); i++) {
							// Calls InvertFlip(false) on every card at the start of shuffling.
							mCards.get(i).InvertFlip(false);
						}
						// The first round registers the shuffle timer; Restart rounds reuse it
						// through reset.
						if (!shuffleRegistered) {
							mScene.registerUpdateHandler(mShuffleHandler);
							shuffleRegistered = true;
						} else {
							mShuffleHandler.reset();
						}
					}

				}

				// For 25 frames every card gets Flip(false) and the sound is played, then play
				// begins.
				if (mGameState == GAME_STATE.SHUFFLED) {
					SoundManager.getInstance().PlaySound(
							SoundManager.getInstance().arrvialSound, false);

					for (int i = 0; i < mCards.size(); i++) {
						mCards.get(i).Flip(false);
					}

					shuffleWaitTime++;

					if (shuffleWaitTime == 25) {
						status.setText("Here you go!");
						mGameState = GAME_STATE.RUNNING;
						shuffleWaitTime = 0;

					}
				}

				if (mGameState == GAME_STATE.RUNNING) {
					// The count is shown with a leading zero, such as 04 for two shuffles.
					status.setText("Touch to specify 0" + (mShuffles * 2)						
							+ " misplaced cards");
					// Example: with 3 shuffles, six correct taps clear the round.
					if (matchCounter == mShuffles * 2) {
						mGameState = GAME_STATE.CLEARED;

						if(mScene.getChildByTag(blankTag)!=blankSheet)
						{
							mScene.attachChild(blankSheet);
						}	
						
						mScene.setChildScene(GameCompletedPopUp(), false,true, true);
						
					}
				}
			}
		});
	}

	public void AddStars(float x, float y) {
		// Star effect placed at the tapped card's position.
		final AnimatedSprite star = new AnimatedSprite(x, y,setW(143),setH(90),
				ResourceManager.getInstance().starsTextureRegion,
				this.getVertexBufferObjectManager());
		// Plays frames 0 to 7 once, each for 100 ms, then the listener removes the sprite.
		star.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100 }, 0,
				7, false, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						Remove(star);
					}

					private void Remove(final AnimatedSprite mStar) {
						// Detaching is posted to the update thread so the scene graph is not
						// changed inside the animation callback.
						ChangeIdentification.this.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mStar.detachSelf();
							}
						});

					}
				});

		mScene.attachChild(star);
		// Kept in a list so Restart can detach stars still playing.
		allStars.add(star);
	}

	public void Restart() {
		// Closes any popup and removes stars before the cards are rebuilt.
		mScene.clearChildScene();
		for (int i = 0; i < allStars.size(); i++)
			allStars.get(i).detachSelf();

		// Counters for the new round; AddCards then sets attempts and time from the level.
		attemptsCounter = 0;
		matchCounter = 0;
		observationTime = 0;
		shuffleCounter = 0;
		currentScore = 0;

		// Refresh the hud elements
		score.setText("Score: " + mScore);
		// The level label is refreshed because the next button may have changed mLevel.
		level.setText("Level: " + (mLevel + 1));

		// Walks backwards so removing by index does not shift the cards still to be removed.
		for (int i = mCards.size() - 1; i >= 0; i--) {
			mCards.get(i).clearUpdateHandlers();
			mScene.unregisterTouchArea(mCards.get(i));
			mCards.get(i).detachSelf();
			mCards.remove(i);
		}

		mCards.clear();
		// AddCards makes new cards for the current mLevel and sets its limits.
		AddCards();

		// Back to STARTED with observationTime at 0, so the frame handler starts a new observation
		// period.
		mGameState = GAME_STATE.STARTED;
	}

	public float setW(float w) {
		
		// Maps from an 854-wide design space: on a 1280-wide screen setW(427) gives 50 percent,
		// that is 640.
		w=(w*100)/854f; 
		return w*(CAMERA_WIDTH/100f);
	}

	public float setH(float h) {
		
		// Same for a 480-high design: on a 720-high screen setH(240) gives 360.
		h=(h*100)/480f; 
		return h*(CAMERA_HEIGHT/100f);
	}

	protected Scene GameCompletedPopUp() {
		// Reads the stored value again before changing it.
		unblockedLevels = GameSharedPreferences.readIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS,0);
		// Unlock the next level when the highest unlocked one is cleared.
		if (mLevel == unblockedLevels && mLevel < 7) {
			// Clearing the highest unlocked level unlocks the next, up to level 7.
			unblockedLevels++;
			GameSharedPreferences.writeIntegerPreference(getApplicationContext(),
					GameSharedPreferences.MODE_THREE_UNLOCKED_LEVELS,
					unblockedLevels);
		}

		// Levels before the last get one background, level 7 another.
		TextureRegion temp = null;
		if (mLevel < 7)
			temp = ResourceManager.getInstance().successBg;
		else if (mLevel == 7)
			temp = ResourceManager.getInstance().congratsBg;

		Scene MenuChildScene = new Scene();
		// Popup has no background of its own, so the game and blank sheet show through.
		MenuChildScene.setBackgroundEnabled(false);
		MenuChildScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// A touch outside every button returns all three to tile 0, clearing a pressed look when
		// the finger leaves.
		MenuChildScene
				.setOnSceneTouchListener(new IOnSceneTouchListener() {
					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						float x = pSceneTouchEvent.getX();
						float y = pSceneTouchEvent.getY();

						// Needs next as well; it is built even on level 7, where it is neither
						// attached nor registered.
						if (replay != null && exit != null && next != null) {
							if (replay.contains(x, y) || exit.contains(x, y)
									|| next.contains(x, y)) {
							} else {
								replay.setCurrentTileIndex(0);
								exit.setCurrentTileIndex(0);
								next.setCurrentTileIndex(0);
							}
						}
						return false;
					}
				});

		final Sprite boxsprites = new Sprite(setW(150), setH(100),setW(550),setH(264),
				temp, this.getVertexBufferObjectManager());
		MenuChildScene.attachChild(boxsprites);

		// Buttons are placed in design units inside the popup box, since they are its children.
		final float MENU_BUTTONS_START_X = setW(197);
		final float MENU_BUTTONS_START_Y = setH(170);
		// exit button
		exit = new AnimatedSprite(setW(370), MENU_BUTTONS_START_Y,setW(155),setH(75),
				ResourceManager.getInstance().menuTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);

					// On the last level the saved score is reset to 0; otherwise the next level
					// and the total are saved.
					if (mLevel == 7){
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,0);
					}
					else {
						mLevel++;
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_LEVEL,mLevel);
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,mScore);
					}
					// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of
					// stacking a new one, and finish closes this one.
					Intent mainMenu = new Intent(ChangeIdentification.this,
							MainActivity.class);

					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// The blank sheet is removed by every button before it leaves the popup.
					mScene.detachChild(blankSheet);
					startActivity(mainMenu);
					finish();
					return true;
				}

				else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};

		boxsprites.attachChild(exit);

		next = new AnimatedSprite(MENU_BUTTONS_START_X, MENU_BUTTONS_START_Y,setW(185),setH(75),
				ResourceManager.getInstance().forwardTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// Same saving as the exit button, but the game continues here through Restart.
					if (mLevel == 7){
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,0);
					}
					else {
						mLevel++;
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_LEVEL,mLevel);
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,mScore);
					}
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				}

				else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		// No next button on the last level.
		if (mLevel < 7) {
			boxsprites.attachChild(next);
		}
		//			replay button
		
		replay = new AnimatedSprite(setW(20), MENU_BUTTONS_START_Y,setW(185),setH(75),
				ResourceManager.getInstance().replayTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// Replaying drops this round's points so they are not counted twice.
					mScore -= currentScore;
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				}

				else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}

		};

		boxsprites.attachChild(replay);

		// The button must be registered on the popup scene, which receives touches while it is
		// shown.
		if (mLevel < 7)
			MenuChildScene.registerTouchArea(next);
		MenuChildScene.registerTouchArea(replay);
		MenuChildScene.registerTouchArea(exit);

		return MenuChildScene;
	}

	@Override
	public void onBackPressed() {
		// Only opens when no popup is showing, so repeated back presses do not stack dialogs.
		if (mScene.getChildScene() == null) {
			if(mScene.getChildByTag(blankTag)!=blankSheet)
			{
				mScene.attachChild(blankSheet);
			}
			mScene.setChildScene(ExitDialog(), false,true, true);
		}
	}

	public Scene ExitDialog() {
		
		// Quit dialog: resume closes it, quit leaves for MainActivity.
		Scene chooseExitScene = new Scene();
		chooseExitScene.setBackgroundEnabled(false);
		chooseExitScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		chooseExitScene
				.setOnSceneTouchListener(new IOnSceneTouchListener() {
					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						float x = pSceneTouchEvent.getX();
						float y = pSceneTouchEvent.getY();

						if (resume != null && exit != null) {
							if (resume.contains(x, y) || exit.contains(x, y)) {
							} else {
								resume.setCurrentTileIndex(0);
								exit.setCurrentTileIndex(0);
							}
						}
						return false;
					}
				});
	
		Sprite quit_bg = new Sprite(setW(180), setH(100),setW(500),setH(264),
				ResourceManager.getInstance().quitBg, ChangeIdentification.this.getVertexBufferObjectManager());
		chooseExitScene.attachChild(quit_bg);

		final float MENU_BUTTONS_START_X = setW(280);
		final float MENU_BUTTONS_START_Y_QUIT = setH(170);
		// exit button
		exit = new AnimatedSprite(MENU_BUTTONS_START_X, MENU_BUTTONS_START_Y_QUIT,setW(185),setH(75),
				ResourceManager.getInstance().quitTextureRegion,
				ChangeIdentification.this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// Quitting drops this round's points and saves the total before leaving.
					mScore -= currentScore;
					GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,mScore);
					Intent mainMenu = new Intent(ChangeIdentification.this,MainActivity.class);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(mainMenu);
					finish();
					return true;
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}

		};
		quit_bg.attachChild(exit);

		//			resume button
		final float MENU_BUTTONS_START_Y_MENU = setH(170);
		resume = new AnimatedSprite(setW(40), MENU_BUTTONS_START_Y_MENU,setW(185),setH(75),
				ResourceManager.getInstance().continueTextureRegion,
				ChangeIdentification.this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// Resuming removes the sheet and popup; the state was not changed, so play
					// continues where it was.
					mScene.detachChild(blankSheet);
					mScene.clearChildScene();
					return true;
				}

				else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}

		};

		quit_bg.attachChild(resume);

		chooseExitScene.registerTouchArea(resume);
		chooseExitScene.registerTouchArea(exit);

		return chooseExitScene;
	}
	
	protected Scene GameOverPopUp() {
		// Points from the lost round are taken back and the total saved as soon as the popup is
		// built.
		mScore -= currentScore;
		GameSharedPreferences.writeIntegerPreference(getApplicationContext(),GameSharedPreferences.MODE_THREE_CURRENT_SCORE,mScore);
		
		Scene GameOverScene = new Scene();
		GameOverScene.setBackgroundEnabled(false);
		GameOverScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		GameOverScene
				.setOnSceneTouchListener(new IOnSceneTouchListener() {
					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {
						float x = pSceneTouchEvent.getX();
						float y = pSceneTouchEvent.getY();

						if (replay != null && exit != null) {
							if (replay.contains(x, y) || exit.contains(x, y)) {
							} else {
								replay.setCurrentTileIndex(0);
								exit.setCurrentTileIndex(0);
							}
						}
						return false;
					}
				});

		final Sprite boxsprites = new Sprite(setW(180), setH(100),setW(500),setH(264),
				ResourceManager.getInstance().gameOverBg, this.getVertexBufferObjectManager());
		GameOverScene.attachChild(boxsprites);

		final float MENU_BUTTONS_START_X = setW(280);
		final float MENU_BUTTONS_START_Y = setH(170);
		// exit button
		exit = new AnimatedSprite(MENU_BUTTONS_START_X, MENU_BUTTONS_START_Y,setW(185),setH(75),
				ResourceManager.getInstance().menuTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Down is not consumed here and falls through to the base handler after the tile
				// change.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				// Going to the menu saves nothing more; the score was already written when the
				// popup was built.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					Intent mainMenu = new Intent(ChangeIdentification.this,
							MainActivity.class);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(mainMenu);
					finish();
					return true;
				} else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}

		};

		boxsprites.attachChild(exit);

		//	replay button
		replay = new AnimatedSprite(setW(40), MENU_BUTTONS_START_Y,setW(185),setH(75),
				ResourceManager.getInstance().replayTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					mScene.detachChild(blankSheet);
					// Replays the same level; mScore was already reduced by this popup's builder.
					Restart();
					return true;
				}
				else {
					return super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}

		};

		boxsprites.attachChild(replay);

		GameOverScene.registerTouchArea(replay);
		GameOverScene.registerTouchArea(exit);

		return GameOverScene;
	}

	@Override
	protected void onSetContentView() {
		// Adds nothing to the base behavior.
		super.onSetContentView();
	}

	@Override
	protected int getLayoutID() {
		// Layout resource that holds this activity's views.
		return R.layout.xmlgamelayout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		// Id of the render surface view inside that layout, where the engine draws.
		return R.id.xmlgamelayout_rendersurfaceview;
	}

}
