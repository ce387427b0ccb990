/*
 * Runs a card-pairing memory game as an AndEngine activity. Each level lays out face-down cards,
 * shows their faces for a short preview, then lets the player turn two at a time to find matching
 * pairs against a countdown and a limited number of wrong attempts. onCreateScene builds the
 * background, the HUD texts and the cards, then registers two handlers on the scene: a per-frame
 * handler that drives the preview, the face display and the pair checks, and a one-second timer
 * that counts down and ends the game. Both handlers read and write shared fields such as the
 * static game state, the card lists, the counters and the score, and they act only while the state
 * is RUNNING. Finishing all pairs, running out of time or attempts, or pressing back opens a modal
 * dialog scene over a full-screen blank sheet. Its buttons restart the level, advance to the next
 * one or return to the main menu, and write level, unlock and score progress to shared
 * preferences.
 */
package com.lornetro.islamic_memory;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;
import com.lornetro.islamic_memory.Managers.SoundManager;
import com.lornetro.islamice_memory.Items.Card;

import java.util.ArrayList;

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
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class PairMaking extends SimpleLayoutGameActivity {
	/**
	 * Set in onCreateEngineOptions and returned by getInstance, so other code can reach the
	 * running activity; it holds the most recently created instance.
	 */
	public static PairMaking instance;
	/**
	 * These are start values only; onCreateEngineOptions replaces both with the display size, and
	 * setW and setH scale against whatever is stored here.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	int cardTag;
	private Camera mCamera;
	public Scene mScene;
	/**
	 * Zero-based level index, 0 to 7. The HUD shows it plus one, and AddCards and
	 * SetAvailableChances choose the layout and limits from it.
	 */
	public int mLevel = 0;
	Font mHudFont;
	/**
	 * Full-screen sheet attached over the cards while any dialog is open. It carries blankTag so
	 * code can check whether it is already attached before attaching it again.
	 */
	Sprite blankSheet;

	Text score;
	Text attempts;
	Text timer;
	Text level;
	SensorManager mSensorManager;
	/**
	 * Cards still in play. AddCards inserts each new card at index 0, and matched pairs move from
	 * here to mMatchedCards so later pair scans no longer see them.
	 */
	ArrayList<Card> mCards = new ArrayList<Card>();
	ArrayList<Card> mMatchedCards = new ArrayList<Card>();
	/**
	 * Star sprites created by AddStars; Restart detaches any of them that are still attached.
	 */
	ArrayList<AnimatedSprite> allStars = new ArrayList<AnimatedSprite>();
	/**
	 * Number of cards on the board for the current level; half of it is the number of pairs needed
	 * to win.
	 */
	int cardsAmount = 4;
	/**
	 * Remaining time shown on the HUD and counted down by the one-second timer;
	 * SetAvailableChances loads it from availableMin and availableSec.
	 */
	int sec = 00;
	int min = 00;

	int availableSec = 00;
	int availableMin = 00;
	/**
	 * Wrong attempts allowed in this level. It is copied into attemptsCounter, which the pair
	 * check lowers on each mismatch and which the timer treats as game over at zero or below.
	 */
	int availableAttempts = 0;

	/**
	 * Counts update calls, one per frame, during the preview and is compared with stareTime, so
	 * the preview length is measured in frames, not seconds.
	 */
	int startCounter = 0;
	int attemptsCounter = 0;
	int matchCounter = 0;
	/**
	 * Static and shared by both scene handlers and all touch handlers. STARTED is the preview,
	 * RUNNING allows card touches, timing and pair checks, and CLEARED stops all of them while a
	 * dialog is shown.
	 */
	public static GAME_STATE mGameState = GAME_STATE.STARTED;
	/**
	 * Total score carried across levels. currentScore holds only the points earned in the current
	 * try, so replay, quit and game over can take them back off mScore; for example, mScore 40
	 * with currentScore 20 drops back to 20.
	 */
	int mScore = 0;
	int currentScore = 0;
	/**
	 * Count of unlocked levels as read from preferences; GameCompletedPopUp raises it by one when
	 * the finished level is the highest unlocked one.
	 */
	int unblockedLevels = 0;
	int blankTag = 33;
	/**
	 * Number of update calls the cards stay face up at level start; SetAvailableChances sets it
	 * from 100 up to 175 as levels rise.
	 */
	int stareTime = 100;

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Both values come from shared preferences with 0 as the default, so a first run starts at
		// level index 0 with no later level unlocked.
		unblockedLevels = GameSharedPreferences.readIntegerPreference(
				getApplicationContext(), GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS,
				0);
		
		mLevel = GameSharedPreferences.readIntegerPreference(
				getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL, 0);
		
		// The state is static and can keep a value from an earlier instance, so it is forced back
		// to the preview state here.
		mGameState = GAME_STATE.STARTED;
		instance = this;

		// The camera matches the full display size in pixels, so from here on setW and setH scale
		// design values to this screen.
		CAMERA_WIDTH = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		CAMERA_HEIGHT = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera.setZClippingPlanes(-100f, +100f);

		// Landscape orientation is fixed, and RatioResolutionPolicy keeps the camera's aspect
		// ratio when fitting the render surface.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

		// Music support is enabled in the engine options because onCreateResources sets a music
		// asset path and loads the game sounds.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {

		// The font gets its own 1024 by 1024 atlas. Its height is setH(25), so text scales with
		// screen height; for example, a 720 px high screen gives 37.5 px.
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mHudFont = FontFactory.createFromAsset(getFontManager(), fontTexture,
				getAssets(), "GROBOLD.ttf", setH(25f), true,
				Color.rgb(245, 245, 245));

		// The atlas and font are loaded into their managers here, before onCreateScene builds any
		// Text with mHudFont.
		getEngine().getTextureManager().loadTexture(fontTexture);
		getEngine().getFontManager().loadFont(mHudFont);

		// The asset base paths are set before the resource and sound loaders run, so files loaded
		// through the texture region and music factories during those calls resolve under gfx/ and
		// mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		ResourceManager.getInstance().LoadModeOneGraphics(this,
				getTextureManager());

		MusicFactory.setAssetBasePath("mfx/");
		SoundManager.getInstance().LoadGameSounds(mEngine, this);
	}

	@Override
	protected Scene onCreateScene() {
		mScene = new Scene();
		// Binding on down and move keeps a touch delivered to the area where it started, even
		// after the finger slides off that area.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);



		final Sprite sprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				ResourceManager.getInstance().bg1TextureRegion,
				this.getVertexBufferObjectManager());

		// blankSheet is built here but not attached; the dialogs attach it and their buttons
		// detach it.
		blankSheet = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				ResourceManager.getInstance().blankBg,
				this.getVertexBufferObjectManager());
		
		blankSheet.setTag(blankTag);

		mScene.attachChild(sprite);

		final HUD hud = new HUD();
		// The HUD texts hang on the camera rather than on the scene. Each text is created with
		// room for 50 characters, which limits what later setText calls can show.
		score = new Text(setW(20f), setH(20f), mHudFont, "Score: " + mScore,
				50, this.getVertexBufferObjectManager());

		attempts = new Text(setW(20f), setH(50f), mHudFont, "Attempts: "
				+ attemptsCounter, 50, this.getVertexBufferObjectManager());

		timer = new Text(CAMERA_WIDTH - setW(200f), setH(20f), mHudFont,
				"Time: " + min + ":" + sec, 50,
				this.getVertexBufferObjectManager());
		
		// Shows mLevel plus one, so index 0 is displayed as Level 1.
		level = new Text(CAMERA_WIDTH - setW(200f), setH(50f), mHudFont,
				"Level: " + (mLevel + 1), 50,
				this.getVertexBufferObjectManager());

		hud.attachChild(score);
		hud.attachChild(attempts);
		hud.attachChild(timer);
		hud.attachChild(level);
		mCamera.setHUD(hud);

		// AddCards must run after the HUD texts exist, because it calls SetAvailableChances, which
		// writes to timer and attempts.
		AddCards();

		GamePlayHandler();
		
		
				// Counts down the remaining time once per second and shows the game over dialog
				mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Resetting the handler makes the one-shot TimerHandler fire again every
						// second.
						pTimerHandler.reset();

						if (mGameState == GAME_STATE.RUNNING) {

							// Countdown trace: starting from 0:10, the ticks show 9 down to 1, and
							// the tick that reaches 0 with no minutes left opens the game over
							// dialog. With minutes left, min drops by one and sec restarts at 60.
							sec--;
							if (sec == 0) {
								if (min == 0) {
									// Attaches the sheet only if the scene's child with blankTag
									// is not already this sheet, so it is never attached twice.
									if (mScene.getChildByTag(blankTag) != blankSheet) {
										mScene.attachChild(blankSheet);
									}

									// The child scene is modal for update and touch, so the game
									// scene stays drawn behind the dialog while its handlers and
									// touch areas are held.
									mScene.setChildScene(GameOverPopUp(),
											false, true, true);
									mGameState = GAME_STATE.CLEARED;

								} else {
									min--;
									sec = 60;

								}
							}
							timer.setText("Time: " + min + ":" + sec);
							
							
							// The state is checked again because the time-out branch above may
							// already have set CLEARED. Without this check, a second GameOverPopUp
							// call would subtract currentScore a second time.
							if (mGameState == GAME_STATE.RUNNING && attemptsCounter <= 0) {
								if (mScene.getChildByTag(blankTag) != blankSheet) {
									mScene.attachChild(blankSheet);
								}

								mScene.setChildScene(GameOverPopUp(), false,
										true, true);
								mGameState = GAME_STATE.CLEARED;

							}
						}
					}

				}));
		return mScene;
	}

	public void AddStars(float X, float Y) {

		// Plays an eight-frame star burst at X and Y and then removes it.
		AnimatedSprite pSprite = new AnimatedSprite(X, Y, setW(143f),
				setH(90f), ResourceManager.getInstance().starsTextureRegion,
				this.getVertexBufferObjectManager());
		// Frames 0 to 7 run at 100 ms each with looping off, so the burst plays once and
		// onAnimationFinished fires.
		pSprite.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100 },
				0, 7, false, new AnimatedSprite.IAnimationListener() {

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

						Remove(pAnimatedSprite);
					}

					protected void Remove(final AnimatedSprite pAnimatedSprite) {
						// The detach is posted to the update thread so the scene's child list is
						// not changed in the middle of an animation callback during the entity
						// update.
						PairMaking.this.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});
					}
				});
		mScene.attachChild(pSprite);
		// Kept in allStars so Restart can detach any star that is still showing.
		allStars.add(pSprite);

	}

	/**
	 * Builds the board for mLevel by choosing the card count, column positions, row heights and
	 * tile numbers, then creates a touchable Card for each position and adds it to mCards.
	 */
	private void AddCards() {

		float[] positionsW = null;
		float[] positionsH = null;
		int[] tiles = null;

		// Loads time, attempts and preview length for mLevel and writes them to the HUD.
		SetAvailableChances();
		switch (mLevel) {
		case 0:
			cardsAmount = 4;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f) };
			positionsH = new float[] { CAMERA_HEIGHT / 2 };

			// In every level's array each tile number appears exactly twice and none is 0, which
			// the back face uses; this is what makes cardsAmount / 2 pairs possible. For example,
			// level 0 pairs 9 with 9 and 4 with 4.
			tiles = new int[] { 9, 4, 4, 9 };

			break;
		case 1:
			cardsAmount = 6;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f) };
			positionsH = new float[] { CAMERA_HEIGHT / 2 };

			tiles = new int[] { 1, 9, 1, 5, 5, 9 };
			break;
		case 2:
			cardsAmount = 8;
			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f) };

			// Row heights are used in order: entry 0 for cards 0 to 5, entry 1 for cards 6 to 11,
			// and entry 2 from card 12 on. Each level lists as many rows as its card count
			// reaches.
			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2 };

			tiles = new int[] { 6, 12, 8, 6, 7, 12, 8, 7 };

			break;
		case 3:
			cardsAmount = 10;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f), setW(220f), setW(580f) };

			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2 };

			tiles = new int[] { 11, 7, 4, 2, 11, 1, 2, 7, 1, 4 };
			break;
		case 4:
			cardsAmount = 12;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f), setW(220f), setW(580f), setW(100f), setW(700f) };

			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2 };

			tiles = new int[] { 12, 2, 3, 6, 7, 5, 3, 7, 2, 12, 6, 5 };
			break;
		case 5:
			cardsAmount = 14;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f), setW(220f), setW(580f), setW(100f), setW(700f), setW(340f), setW(460f) };

			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100f) };

			tiles = new int[] { 4, 6, 9, 3, 11, 2, 6, 11, 1, 2, 4, 1, 3, 9 };
			break;
		case 6:
			cardsAmount = 16;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f), setW(220f), setW(580f), setW(100f), setW(700f), setW(340f), setW(460f), setW(220f), setW(580f) };

			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100f) };

			tiles = new int[] { 10, 8, 11, 4, 7, 9, 2, 10, 8, 2, 1, 11, 1, 4,
					9, 7 };
			break;
		case 7:
			cardsAmount = 18;

			positionsW = new float[] { setW(220f), setW(340f), setW(460f), setW(580f), setW(100f), setW(700f),
					setW(340f), setW(460f), setW(220f), setW(580f), setW(100f), setW(700f), setW(340f), setW(460f), setW(220f), setW(580f), setW(100f), setW(700f) };

			positionsH = new float[] { setH(150f), CAMERA_HEIGHT / 2,
					CAMERA_HEIGHT / 2 + setH(100f) };

			tiles = new int[] { 3, 6, 1, 7, 9, 7, 12, 2, 10, 5, 3, 10, 12, 6,
					5, 9, 1, 2 };
			break;

		// Only level indices 0 to 7 fill the arrays used by the loop below.
		default:

			break;
		}

		// Six cards per row; j selects the row
		for (int i = 0, j = 0; i < cardsAmount; i++) {

			// j moves to the next row at cards 6 and 12; for example, card 13 uses positionsW[13]
			// and positionsH[2].
			if (i == 6)
				j += 1;
			if (i == 12)
				j += 1;

			// The tile number and mScene go to the Card constructor; the Card code handles the
			// face tile and the flip state.
			Card pCard = new Card(positionsW[i], positionsH[j], setW(80f),
					setH(80f), ResourceManager.getInstance().cardTextureRegion,
					this.getVertexBufferObjectManager(), mScene, tiles[i]) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// A card can be turned only while the state is RUNNING and only if it is
						// face down (not flipped and showing tile 0), so the preview and open
						// dialogs ignore card touches.
						if (mGameState == GAME_STATE.RUNNING && !isFlipped()
								&& getCurrentTileIndex() == 0) {
							SoundManager
									.getInstance()
									.PlaySound(
											SoundManager.getInstance().clickSound,
											false);
							Flip(true);
						}
						// Down and up events are consumed here; any other action falls back to the
						// default handling.
						return true;
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

						return true;
					} else {
						return super.onAreaTouched(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
					}

				}
			};

			mScene.registerTouchArea(pCard);
			// Inserting at index 0 stores the cards in reverse order of creation.
			mCards.add(0, pCard);

		}
		// The second call resets the counters and HUD again once the board is built.
		SetAvailableChances();
	}

	/**
	 * Sets time, attempts and preview length from mLevel, copies them into the live counters and
	 * refreshes the HUD. Time grows by 5 s and attempts by one per level, from 0:10 and 3 at level
	 * 0 to 0:45 and 10 at level 7; any other index keeps the earlier values.
	 */
	private void SetAvailableChances() {

		switch (mLevel) {
		case 0:
			availableMin = 00;
			availableSec = 10;
			availableAttempts = 3;
			stareTime = 100;
			break;
		case 1:
			availableMin = 00;
			availableSec = 15;
			availableAttempts = 4;
			stareTime = 100;
			break;
		case 2:
			availableMin = 00;
			availableSec = 20;
			availableAttempts = 5;
			stareTime = 125;
			break;
		case 3:
			availableMin = 00;
			availableSec = 25;
			availableAttempts = 6;
			stareTime = 125;
			break;
		case 4:
			availableMin = 00;
			availableSec = 30;
			availableAttempts = 7;
			stareTime = 150;
			break;
		case 5:
			availableMin = 00;
			availableSec = 35;
			availableAttempts = 8;
			stareTime = 150;
			break;
		case 6:
			availableMin = 00;
			availableSec = 40;
			availableAttempts = 9;
			stareTime = 175;
			break;
		case 7:
			availableMin = 00;
			availableSec = 45;
			availableAttempts = 10;
			stareTime = 175;
			break;
		default:
			break;

		}
		// Copying the limits into the live counters on every call is what restarts a level's clock
		// and its attempts.
		min = availableMin;
		sec = availableSec;
		attemptsCounter = availableAttempts;

		timer.setText("Time: " + min + ":" + sec);
		attempts.setText("Attempts: " + attemptsCounter);

	}

	public void GamePlayHandler() {

		// Runs once per frame. The preview, the win check, the face display and the pair checks
		// all happen here.
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

				if (mGameState == GAME_STATE.STARTED) {

					// After stareTime frames of preview, this plays the arrival sound, calls
					// InvertFlip on every card and switches to RUNNING.
					startCounter++;
					if (startCounter == stareTime) {
						SoundManager.getInstance().PlaySound(
								SoundManager.getInstance().arrvialSound,
								false);
						for (int i = 0; i < mCards.size(); i++) {
							mCards.get(i).InvertFlip(true);
						}

						startCounter = 0;
						mGameState = GAME_STATE.RUNNING;
					}
				}

				if (mGameState == GAME_STATE.RUNNING) {

					// The win check runs before the pair scan. When matched pairs reach half the
					// cards, for example 2 of 4 at level 0, it shows the completed dialog and sets
					// CLEARED.
					if (matchCounter == cardsAmount / 2) {
						if (mScene.getChildByTag(blankTag) != blankSheet) {
							mScene.attachChild(blankSheet);
						}

						mScene.setChildScene(GameCompletedPopUp(), false, true,
								true);
						mGameState = GAME_STATE.CLEARED;

					}

					for (int i = 0; i < mCards.size(); i++) {
						final Card card = mCards.get(i);

						// The card's face follows its rotation: at 90 or more it shows the tile
						// from getTag, and at 90 or less it shows 0. At exactly 90 the second
						// check wins and the back is shown, so the face changes halfway through a
						// turn.
						if (card.getRotation() >= 90) {
							card.setCurrentTileIndex(card.getTag());
						}
						if (card.getRotation() <= 90) {
							card.setCurrentTileIndex(0);
						}

						// For each face-up card that is not yet matched, this scans the list for
						// other face-up unmatched cards.
						if (card.isFlipped() && !card.isMatched()) {

							for (int index = 0; index < mCards.size() - 1; index++) {

								Card otherCard = mCards.get(index);

								if (otherCard.isFlipped()
										&& !otherCard.isMatched()) {
									// When the tags differ, both cards are turned back, the fail
									// sound plays and one attempt is used. The HUD updates only
									// while the counter is 0 or more, and the timer ends the game
									// on its next tick once the counter is 0 or less.
									if (card.getTag() != otherCard.getTag()) {

										SoundManager
												.getInstance()
												.PlaySound(
														SoundManager
																.getInstance().failSound,
														false);

										card.InvertFlip(true);
										otherCard.InvertFlip(true);

										attemptsCounter--;
										if (attemptsCounter >= 0) {
											attempts.setText("Attempts: "
													+ attemptsCounter);
										}

									} else {

										// Comparing a card with itself also reaches this branch,
										// because its tag equals its own; the i != index check
										// keeps that from counting as a match.
										if (i != index) {
											if (card.getTag() == otherCard
													.getTag()) {

												AddStars(otherCard.getX(),
														otherCard.getY());
												AddStars(card.getX(),
														card.getY());

												SoundManager
														.getInstance()
														.PlaySound(
																SoundManager
																		.getInstance().successSound,
																false);

												// Both cards leave mCards and are marked matched, so
												// later scans skip them. Each pair adds 10 to both
												// scores; for example, the third pair at level 2
												// brings matchCounter to 3 of 4 and this try's
												// points to 30.
												mMatchedCards.add(card);
												mMatchedCards.add(otherCard);
												mCards.remove(card);
												mCards.remove(otherCard);

												card.setMatched(true);
												otherCard.setMatched(true);

												matchCounter++;
												
												
												currentScore = currentScore + 10 ;
												
												
												mScore = mScore + 10 ;
												score.setText("Score: " + mScore);

											}
										}
									}

								}
							}
						}
					}
				}
			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Rebuilds the board for the current mLevel. It closes the dialog, resets the match count and
	 * this try's score, removes stars and every card from the scene and touch areas, then calls
	 * AddCards and returns to STARTED so the preview runs again. mScore is left as it is, so
	 * callers adjust it before calling.
	 */
	public void Restart() {
		mScene.clearChildScene();

		matchCounter = 0;
		// These values are overwritten when AddCards calls SetAvailableChances.
		sec = min = 0;

		currentScore = 0;
		score.setText("Score: " + mScore);
		// The level text is refreshed because the next button raises mLevel before calling
		// Restart.
		level.setText("Level: " + (mLevel + 1));

		for (int i = 0; i < allStars.size(); i += 1) {
			allStars.get(i).detachSelf();
		}

		// Cards can be in either list, so both lists are emptied. Clearing update handlers and
		// unregistering touch areas stops removed cards from reacting.
		for (int i = 0; i < mCards.size(); i++) {
			mCards.get(i).clearUpdateHandlers();
			mScene.unregisterTouchArea(mCards.get(i));
			mCards.get(i).detachSelf();
		}
		mCards.clear();

		for (int i = 0; i < mMatchedCards.size(); i++) {
			mMatchedCards.get(i).clearUpdateHandlers();
			mScene.unregisterTouchArea(mMatchedCards.get(i));
			mMatchedCards.get(i).detachSelf();
		}
		mMatchedCards.clear();

		AddCards();
		mGameState = GAME_STATE.STARTED;
	}

	// Scales a horizontal value designed for an 854 px wide screen
	public float setW(float LocalX) {
		// Example: with CAMERA_WIDTH 1280, setW(220) = 220 × 1280 / 854 ≈ 329.7.
		return (LocalX * 100f / 854f) * CAMERA_WIDTH / 100f;
	}

	// Scales a vertical value designed for a 480 px high screen
	public float setH(float LocalY) {
		// Example: with CAMERA_HEIGHT 720, setH(150) = 150 × 720 / 480 = 225.
		return (LocalY * 100f / 480f) * CAMERA_HEIGHT / 100f;
	}

	public static PairMaking getInstance() {
		return instance;
	}

	/**
	 * Button sprites shared by all three dialogs. Each dialog builder replaces the ones it uses,
	 * and the scene touch listeners read them to release pressed buttons when a touch lands
	 * outside all of them.
	 */
	AnimatedSprite resume = null;
	AnimatedSprite exit = null;
	AnimatedSprite replay = null;
	AnimatedSprite next = null;

	/**
	 * Updates unlock progress, then builds the level-complete dialog with a menu button, a replay
	 * button and, below level 7, a next button.
	 */
	protected Scene GameCompletedPopUp() {

		unblockedLevels = GameSharedPreferences.readIntegerPreference(
				getApplicationContext(), GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS,
				0);

		// A level is unlocked only when the player finishes the highest unlocked level, capped
		// below 7; for example, unblockedLevels 2 with mLevel 2 writes 3, while replaying level 1
		// changes nothing.
		if (mLevel == unblockedLevels && mLevel < 7) {
			unblockedLevels += 1;
			GameSharedPreferences.writeIntegerPreference(
					getApplicationContext(), GameSharedPreferences.MODE_ONE_UNLOCKED_LEVELS,
					unblockedLevels);
		}

		// Finishing the last level also turns on the second mode flag.
		if (mLevel == 7) {
			GameSharedPreferences.writeBooleanPreference(
					getApplicationContext(), GameSharedPreferences.MODE_TWO_ENABLED, true);
		}
		Scene QuitScene = new Scene();
		QuitScene.setBackgroundEnabled(false);

		Sprite Quit = new Sprite(setW(150f), setH(100f), setW(550f), setH(264f),
				ResourceManager.getInstance().successBg,
				this.getVertexBufferObjectManager());

		QuitScene.attachChild(Quit);

		QuitScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		QuitScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				// The listener returns false so the touch still reaches the button areas; it only
				// resets pressed tiles when the touch misses all buttons.
				float X = pSceneTouchEvent.getX();
				float Y = pSceneTouchEvent.getY();
				if (replay != null && exit != null && next != null) {
					if (!replay.contains(X, Y) && !exit.contains(X, Y) && !next.contains(X, Y)) {
						replay.setCurrentTileIndex(0);
						exit.setCurrentTileIndex(0);
						next.setCurrentTileIndex(0);
					}
				}
				return false;
			}
		});

		exit = new AnimatedSprite(setW(370f), setH(170f), setW(155f), setH(75f),
				ResourceManager.getInstance().menuTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The button shows tile 1 while pressed; on release it saves progress and opens
				// the main menu.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.isActionDown()) {
					this.setCurrentTileIndex(0);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					
					// At the last level the saved score is reset to 0. Otherwise the next level
					// index and the total score are saved for the menu to continue from.
					if(mLevel == 7){
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
								0);
					}else{
						mLevel++;
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL,
								mLevel);
						
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
								mScore);
					}
	
					// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity on the back
					// stack instead of stacking a new one, and finish() closes the game activity.
					Intent mainMenu = new Intent (PairMaking.this, MainActivity.class);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(mainMenu); 
					PairMaking.this.finish();
					
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};

		Quit.attachChild(exit);

		
		next = new AnimatedSprite(setW(197f), setH(170f), setW(185f),
				setH(75f), ResourceManager.getInstance().forwardTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					
					
					if(mLevel == 7){
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
								0);
					}else{
						// Saves progress the same way as the menu button, but stays in this
						// activity and rebuilds the board for the next level.
						mLevel++;
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_LEVEL,
								mLevel);
						
						GameSharedPreferences.writeIntegerPreference(
								getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
								mScore);
					}
					
					// The sheet is detached here; Restart then clears the dialog scene itself.
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		
		// The next button is attached and registered only below level 7, so the last level offers
		// only menu and replay.
		if(mLevel < 7){
			Quit.attachChild(next);
		}

		replay = new AnimatedSprite(setW(20f), setH(170f), setW(185f), setH(75f),
				ResourceManager.getInstance().replayTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					// Replay takes this try's points back off the total before rebuilding the same
					// level.
					mScore = mScore - currentScore ;
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				} else if (pSceneTouchEvent.isActionOutside()) {
					this.setCurrentTileIndex(0);
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		Quit.attachChild(replay);

		

		if(mLevel < 7){
			QuitScene.registerTouchArea(next);	
		
		}

		// The buttons are children of the panel sprite, but their touch areas are registered on
		// the dialog scene, which is the scene that receives touches while it is shown.
		QuitScene.registerTouchArea(replay);
		QuitScene.registerTouchArea(exit);
		return QuitScene;
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit dialog only when no dialog is already showing, so dialogs never
		// stack.
		if (mScene.getChildScene() == null) {
			if (mScene.getChildByTag(blankTag) != blankSheet) {
				mScene.attachChild(blankSheet);
			}
			mScene.setChildScene(ExitDialog(), false, true, true);
		}
	}

	public Scene ExitDialog() {
		// Builds the pause dialog, which has a quit button and a continue button.
		Scene QuitScene = new Scene();
		QuitScene.setBackgroundEnabled(false);

		QuitScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		QuitScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				float X = pSceneTouchEvent.getX();
				float Y = pSceneTouchEvent.getY();
				if (resume != null && exit != null) {
					if (!resume.contains(X, Y) && !exit.contains(X, Y)) {
						resume.setCurrentTileIndex(0);
						exit.setCurrentTileIndex(0);

					}
				}
				return false;
			}
		});

		Sprite Quit = new Sprite(setW(180f), setH(100f), setW(500f), setH(264f),
				ResourceManager.getInstance().quitBg,
				this.getVertexBufferObjectManager());

		QuitScene.attachChild(Quit);

		exit = new AnimatedSprite(setW(280f), setH(170f), setW(185f), setH(75f),
				ResourceManager.getInstance().quitTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					// Quitting discards this try's points and saves the remaining total before
					// returning to the menu.
					mScore = mScore - currentScore ;
					GameSharedPreferences.writeIntegerPreference(
							getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
							mScore);
					
					Intent mainMenu = new Intent (PairMaking.this, MainActivity.class);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(mainMenu); 
					PairMaking.this.finish();
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};

		Quit.attachChild(exit);

		resume = new AnimatedSprite(setW(40f), setH(170f), setW(185f), setH(75f),
				ResourceManager.getInstance().continueTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Detaching the sheet and clearing the child scene lets the game scene run
					// again with the state, time and attempts it had.
					this.setCurrentTileIndex(0);
					mScene.detachChild(blankSheet);
					mScene.clearChildScene();

					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		Quit.attachChild(resume);

		QuitScene.registerTouchArea(resume);
		QuitScene.registerTouchArea(exit);
		return QuitScene;
	}
	
	
	



	protected Scene GameOverPopUp() {
		// This try's points are removed and the total is saved as soon as the dialog is built, so
		// neither button has to save the score again.
		mScore = mScore - currentScore ;
		GameSharedPreferences.writeIntegerPreference(
				getApplicationContext(), GameSharedPreferences.MODE_ONE_CURRENT_SCORE,
				mScore);
		
		Scene QuitScene = new Scene();
		QuitScene.setBackgroundEnabled(false);

		QuitScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		QuitScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				float X = pSceneTouchEvent.getX();
				float Y = pSceneTouchEvent.getY();
				if (replay != null && exit != null) {

					if (!replay.contains(X, Y) && !exit.contains(X, Y)) {
						replay.setCurrentTileIndex(0);
						exit.setCurrentTileIndex(0);
					}
				}

				return false;
			}

		});

		Sprite Quit = new Sprite(setW(180f), setH(100f), setW(500f), setH(264f),
				ResourceManager.getInstance().gameOverBg,
				this.getVertexBufferObjectManager());

		QuitScene.attachChild(Quit);

		exit = new AnimatedSprite(setW(280f), setH(170f), setW(185f), setH(75f),
				ResourceManager.getInstance().menuTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				}

				// The menu button leaves without writing any more preferences.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					
					Intent mainMenu = new Intent (PairMaking.this, MainActivity.class);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainMenu.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(mainMenu); 
					PairMaking.this.finish();
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		Quit.attachChild(exit);

		replay = new AnimatedSprite(setW(40f), setH(170f), setW(185f), setH(75f),
				ResourceManager.getInstance().replayTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					mScene.detachChild(blankSheet);
					// Replay restarts the same level; the score was already reduced when this
					// dialog was built.
					Restart();
					return true;
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		Quit.attachChild(replay);

		QuitScene.registerTouchArea(replay);
		QuitScene.registerTouchArea(exit);
		return QuitScene;
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();

	}

	@Override
	protected int getLayoutID() {
		// The layout and the render surface view ID tell SimpleLayoutGameActivity which XML layout
		// to inflate and which view in it renders the game.
		return R.layout.xmlgamelayout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmlgamelayout_rendersurfaceview;
	}

}
