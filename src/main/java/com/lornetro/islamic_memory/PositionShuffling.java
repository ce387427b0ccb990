/*
 * Runs a landscape memory game in which three or four balls, each paired with a basket by a shared
 * random tag, are swapped around on a timer and must then be dragged back into their matching
 * baskets. The engine callbacks run in order: engine options read the saved level, resources load
 * fonts, graphics and sounds, then the scene builds the HUD, baskets and balls and registers a
 * one-second countdown, a three-second shuffle timer and a per-frame state watcher. The static
 * mGameState field moves from STARTED to SHUFFLED, then RUNNING, then OVER, and touch input is
 * only acted on while RUNNING. Popup child scenes for completion, game over and exit either
 * restart the round in place through Restart or save progress to shared preferences and return to
 * MainActivity.
 */
package com.lornetro.islamic_memory;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;

import com.lornetro.islamic_memory.Managers.GAME_STATE;
import com.lornetro.islamic_memory.Managers.GameSharedPreferences;
import com.lornetro.islamic_memory.Managers.ResourceManager;
import com.lornetro.islamic_memory.Managers.SoundManager;
import com.lornetro.islamice_memory.Items.Ball;
import com.lornetro.islamice_memory.Items.Pot;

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
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class PositionShuffling extends SimpleLayoutGameActivity implements IOnSceneTouchListener
{
	private Camera mCamera;
	/**
	 * Read from the display in onCreateEngineOptions; setW and setH scale every layout number
	 * against these sizes.
	 */
	public static int CAMERA_HEIGHT=480,CAMERA_WIDTH=800;
	public Scene mScene;
	public static PositionShuffling instance;
	/**
	 * Shared by the timer, shuffle and update handlers and by the touch listener, which each act
	 * only in particular states.
	 */
	public static GAME_STATE mGameState=GAME_STATE.STARTED;
	public int mLevel=7;
	
	/**
	 * Balls and pots are held in fields as well as lists because the drop check in
	 * onSceneTouchEvent and SetBucketTags refer to pot1..pot4 directly.
	 */
	Ball	ball1; Ball ball2 ; Ball ball3; Ball ball4;
	Pot pot1,pot2,pot3,pot4;
	
	/**
	 * At levels from shuffleLevel up, ball4 is added first, so index 0 is ball4; matched balls are
	 * removed, and an empty list means the round is won.
	 */
	ArrayList<Ball> 	mBalls=new ArrayList<Ball>(3);
	ArrayList<Pot> 		pots=new ArrayList<Pot>(3);
	ArrayList<AnimatedSprite> allStars=new ArrayList<AnimatedSprite>();
	
	/**
	 * currentScore holds only the points earned in the current round, so replay, game over and
	 * quit can take them back out of mScore.
	 */
	Text 				score; int sec=0, min=0; int touchCounter=0,startCounter=0,attemptsCounter=0, matchCounter=0,mScore=0,currentScore=0;
	/**
	 * From level shuffleLevel (4) up, a fourth ball and basket are used; mShuffles sets how many
	 * timed swaps happen; shuffleWaitTime counts frames after the last swap.
	 */
	int											shuffleLevel=4,shuffleCounter=0,mShuffles=2,shuffleWaitTime=0;
	
	/**
	 * Each holds the random value given to one ball and copied onto the basket with the same
	 * index, which is how a ball and its basket are paired.
	 */
	public int tag1=1,tag2=9,tag3=7,tag4=0;
	Text status,attempts,timer,level;
	Sprite blankSheet;
	int availableSec=0,availableMin=0,availableAttempts=0;
	
	Font mHudFont,mStatusFont;
	/**
	 * touch marks a drag in progress and k is the index in mBalls of the dragged ball.
	 */
	boolean touch =false; int k=0;
	
	int unblockedLevels=0;
	
	TimerHandler mShuffleHandler;
	
	/**
	 * Lets the code check whether the dimming blankSheet is already attached before attaching it
	 * again.
	 */
	int blankTag=33;
	SensorManager mSensorManager;

	/**
	 * 
	 *Getting the playable levels,selected level,initializing the camera,music options
	 */
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// Missing preferences default to 0, so a first run starts at level 0 with nothing
		// unlocked.
		unblockedLevels = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, 0);
		mLevel = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL, 0);
		
		mGameState=GAME_STATE.STARTED;
		instance=this;
		// The camera matches the window size exactly, and RatioResolutionPolicy keeps that aspect
		// ratio on the surface.
		CAMERA_WIDTH=this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		CAMERA_HEIGHT=this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		mCamera =new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		mCamera.setZClippingPlanes(-100, 100);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * 
	 *Loading fonts,graphics,sound/music etc
	 */
	@Override
	protected void onCreateResources() 
	{
		// One 1024x1024 atlas per font, since each font rasterizes its glyphs into its own
		// texture.
		final BitmapTextureAtlas f1 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    final BitmapTextureAtlas f2 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    		
	    // Font size goes through setH, so text scales with screen height; on a 720 high screen
	    // setH(25) gives 37.5.
	    mHudFont = FontFactory.createFromAsset(getFontManager(),f1, getAssets(), "GROBOLD.ttf", setH(25), true, Color.rgb(245, 245, 245));
	    mStatusFont=FontFactory.createFromAsset(getFontManager(),f2, getAssets(), "DS-DIGIT.TTF", setH(25), true, Color.rgb(00, 206, 209));
	    
	    getEngine().getTextureManager().loadTexture(f1);
	    getEngine().getTextureManager().loadTexture(f2);
	    getEngine().getFontManager().loadFont(mHudFont);
	    getEngine().getFontManager().loadFont(mStatusFont);
	    
	    // The asset base paths must be set before the managers load, since their file names are
	    // relative to gfx/ and mfx/.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		ResourceManager.getInstance().LoadModeTwoGraphics(this,getTextureManager());
		
		MusicFactory.setAssetBasePath("mfx/");	
		SoundManager.getInstance().LoadGameSounds(mEngine, this);
	}

	/**
	 *Creating the play area ,initializing event handlers and adding objects to play area
	 */
	@Override
	protected Scene onCreateScene() 
	{
		mScene=new Scene();
		// Binding on down and move keeps a touch area receiving the gesture after the finger
		// leaves its bounds.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);
		mScene.setOnSceneTouchListener(this);
		
	
		Sprite Background=new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, ResourceManager.getInstance().bg2TextureRegion, getVertexBufferObjectManager());
		
		// Full-screen sheet laid over the game before any popup; it is tagged so it can be found
		// with getChildByTag later.
		blankSheet=new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, ResourceManager.getInstance().blankBg, getVertexBufferObjectManager());
		blankSheet.setTag(blankTag);
	
		mScene.attachChild(Background);
		
		HUD mHud=new HUD();
		// The Text capacity of 50 limits how many characters later setText calls can show.
		score=new Text(setW(20),setH(20), mHudFont, "Score: "+mScore, 50, getVertexBufferObjectManager());
		attempts=new Text(setW(20),setH(50), mHudFont, "Attempts: "+attemptsCounter, 50, getVertexBufferObjectManager());
		timer=new Text(CAMERA_WIDTH-setW(200),setH(20), mHudFont, "Time: "+min+":"+sec, 50, getVertexBufferObjectManager());
		level=new Text(CAMERA_WIDTH-setW(200),setH(50), mHudFont, "Level: "+(mLevel+1), 50, getVertexBufferObjectManager());
		
		Sprite	statusBar=new Sprite(setW(200), setH(5),setW(442),setH(65), ResourceManager.getInstance().statusContainer, getVertexBufferObjectManager());
		
		status=new Text(setW(20),setH(5), mStatusFont, "Remember the pair of ball and\n basket", 50, getVertexBufferObjectManager());
		
		statusBar.attachChild(status);
		
		mHud.attachChild(score);
		mHud.attachChild(attempts);
		mHud.attachChild(timer);
		mHud.attachChild(level);
		mHud.attachChild(statusBar);
		
		// The HUD belongs to the camera, so score, time and status stay on screen while popups
		// come and go.
		mCamera.setHUD(mHud);
		
		// Baskets must exist before AddBalls, because AddBalls ends by calling SetBucketTags on
		// pot1..pot4, and the HUD texts must exist because it also sets the timer and attempts
		// texts.
		AddBuckets();
		AddBalls();
		
		GamePlayHandler();
		
		// Countdown tick: only runs while RUNNING, so time spent memorising and shuffling is not
		// counted; it also ends the game when attempts run out.
		mScene.registerUpdateHandler(new TimerHandler(1,new ITimerCallback()
		{
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				pTimerHandler.reset();
				if(PositionShuffling.mGameState==GAME_STATE.RUNNING)
				{
					// Decrement happens before the zero test, so with 0:15 the fifteenth tick
					// reaches 0:0 and the game is lost.
					sec--;
					if(sec==0)
					{
						if(min==0)
						{
							if(mScene.getChildByTag(blankTag)!=blankSheet)
							{
								mScene.attachChild(blankSheet);
							}
								mGameState=GAME_STATE.OVER;
								// The popup is modal for updates and touches, so this scene's
								// timers and touch listener stop while it shows, though it is
								// still drawn beneath.
								mScene.setChildScene(GameOverPopUp(),false,true,true);
						}
						else
						{
							min--;
							sec=60;
						}
					}
					
					timer.setText("Time: "+min+":"+sec);
					
					// The failed-drop branch only lowers attemptsCounter; the game-over check for
					// that happens here on the next tick.
					if(mGameState==GAME_STATE.RUNNING && attemptsCounter<=0)
					{
						if(mScene.getChildByTag(blankTag)!=blankSheet)
						{
							mScene.attachChild(blankSheet);
						}
						mGameState=GAME_STATE.OVER;
						mScene.setChildScene(GameOverPopUp(),false,true,true);
					}
				}
			}
		}));
		
		// Fires every three seconds; reset() re-arms it only while shuffleCounter is below
		// mShuffles, so it fires exactly mShuffles times per round (for example 5 at level 3) and
		// the last firing sets SHUFFLED.
		mShuffleHandler=new TimerHandler(3,new ITimerCallback()
		{	
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				if(PositionShuffling.mGameState==GAME_STATE.STARTED)
					status.setText("Concentrate on the position of\neach ball...");
				shuffleCounter++;
				if(shuffleCounter<mShuffles)
					pTimerHandler.reset();
				if(shuffleCounter==mShuffles)
					mGameState=GAME_STATE.SHUFFLED;
				
				float newX;
				Random r=new Random();
				int shuffle1,shuffle2;
				int number=0;
				
				// Three balls are shuffled below shuffleLevel and four from it on, matching the
				// number built by AddBalls.
				if(mLevel>=shuffleLevel)
					number=4;
				else
					number=3;
					
					shuffle1=r.nextInt(number);
					shuffle2=r.nextInt(number);
					// Rerolls until two different indices are chosen, so each firing always moves
					// two distinct balls.
					while(shuffle1==shuffle2)
					{
						shuffle2=r.nextInt(number);
					}
				
					// The first ball's x is saved before either move, so the two Shuffle calls get
					// the pair of x positions in opposite order and the balls trade places.
					newX =mBalls.get(shuffle1).getX();
					SoundManager.getInstance().PlaySound(SoundManager.getInstance().arrvialSound, false);
					mBalls.get(shuffle1).Shuffle(newX,mBalls.get(shuffle2).getX());
					mBalls.get(shuffle2).Shuffle(mBalls.get(shuffle2).getX(),newX);
			}
		});

		mScene.registerUpdateHandler(mShuffleHandler);
		
		return mScene;
	}
	
	/**
	 * Adding the balls avtars randomly to the scene ,setting their respective tags and event cared events
	 */
	private void AddBalls() {
		// Picks tags in 1..19; the loops reroll t1, t2 and, with four balls, t3 until each differs
		// from the others listed in its loop.
		int t1,t2,t3,t4;
		Random r=new Random();
		t1=r.nextInt(19)+1;
		t2=r.nextInt(19)+1;
		t3=r.nextInt(19)+1;
		t4=r.nextInt(19)+1;
		while(t1==t2 || t1 ==t3 || t1 ==t4)
		{
			t1=r.nextInt(19)+1;
		}
		
		while(t2==t3 || t2==t1 || t2 ==t4)
		{
			t2=r.nextInt(19)+1;
		}
		if(mLevel>=shuffleLevel)
		{
			while(t3==t4 || t3==t1 || t3 ==t2)
			{
				t3=r.nextInt(19)+1;
			}
		}
		
		tag1=t1;
		tag2=t2;
		tag3=t3;
		tag4=t4;
		
		float b1x,b2x,b3x,b4x; 
		// Positions are in the 854-wide design space: on an 854-wide screen the four-ball layout
		// gives x of 120, 290, 460 and 634, and the three-ball layout 175, 412 and 614.
		if(mLevel>=shuffleLevel)
		{
			b1x=setW(60)*2; b2x=setW(60)*3+setW(110); b3x=setW(60)*4+setW(220); b4x=CAMERA_WIDTH-(setW(110)*2);
		}
		else
		{
			b1x=(setW(80)*2)+setW(15);
			b2x=(CAMERA_WIDTH/2)-setW(15);
			b3x=CAMERA_WIDTH-(setW(110)*2)-setW(20);
			b4x=0;
		}
		
		
		// The balls start in a row just above mid-height; the last constructor argument is the
		// same value later set as the tag of the basket with the same number.
		ball1=new Ball(b1x, (CAMERA_HEIGHT/2)-setH(50), setW(80), setH(80), ResourceManager.getInstance().card2TextureRegion, getVertexBufferObjectManager(), mScene,t1) 
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
				{ 
					// Consuming the down event lets the ball keep receiving the gesture; on
					// release the ball is centred under the finger.
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						return true;
					}
					else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						this.setPosition(pSceneTouchEvent.getX()-this.getWidth()/2, pSceneTouchEvent.getY()-this.getHeight()/2);
						return true;
					}
					return super.onAreaTouched(pSceneTouchEvent,X,Y);	
				}
			};		
		
		
		ball2=new Ball(b2x, (CAMERA_HEIGHT/2)-setH(50), setW(80), setH(80), ResourceManager.getInstance().card2TextureRegion, getVertexBufferObjectManager(), mScene,t2) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					return true;
				}
				else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setPosition(pSceneTouchEvent.getX()-this.getWidth()/2, pSceneTouchEvent.getY()-this.getHeight()/2);
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		
		ball3=new Ball(b3x, (CAMERA_HEIGHT/2)-setH(50), setW(80), setH(80), ResourceManager.getInstance().card2TextureRegion, getVertexBufferObjectManager(), mScene,t3) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					return true;
				}
				else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setPosition(pSceneTouchEvent.getX()-this.getWidth()/2, pSceneTouchEvent.getY()-this.getHeight()/2);
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		
		// The fourth ball is only built and listed at the higher levels, so mBalls holds three
		// balls below shuffleLevel.
		if(mLevel>=shuffleLevel)
		{
			ball4=new Ball(b4x, (CAMERA_HEIGHT/2)-setH(50), setW(80), setH(80), ResourceManager.getInstance().card2TextureRegion, getVertexBufferObjectManager(), mScene,t4) 
			{
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
				{ 
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						return true;
					}
					else if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						this.setPosition(pSceneTouchEvent.getX()-this.getWidth()/2, pSceneTouchEvent.getY()-this.getHeight()/2);
						return true;
					}
					return super.onAreaTouched(pSceneTouchEvent,X,Y);	
				}
			};
			
			mBalls.add(ball4);
		}
		
		mBalls.add(ball1);
		mBalls.add(ball2);
		mBalls.add(ball3);
		
	
		// Tags must be set on the baskets after the random values are final, and
		// SetAvailableChances resets time and attempts for the new round.
		SetBucketTags();
		SetAvailableChances();
	}
	
	/**
	 *Based on the level,setting the available time, attempts and number of shuffles
	 */

	private void SetAvailableChances() 
	{
		// Levels 0-3 give 2 attempts and 4-7 give 3, all with 15 seconds, while the shuffle count
		// cycles 2, 3, 4, 5 within each group; any other level matches no case and keeps the
		// previous field values.
		switch(mLevel)
		{
			case 0:	availableMin=0; availableSec=15; availableAttempts=2; mShuffles=2;break;
			case 1: availableMin=0; availableSec=15; availableAttempts=2; mShuffles=3; break;
			case 2: availableMin=0; availableSec=15; availableAttempts=2; mShuffles=4; break;
			case 3: availableMin=0; availableSec=15; availableAttempts=2; mShuffles=5; break;
			case 4: availableMin=0; availableSec=15; availableAttempts=3; mShuffles=2;break;
			case 5: availableMin=0; availableSec=15; availableAttempts=3; mShuffles=3; break;
			case 6: availableMin=0; availableSec=15; availableAttempts=3; mShuffles=4; break;
			case 7: availableMin=0; availableSec=15; availableAttempts=3; mShuffles=5; break;
		}
		// The working counters are reset from the level limits so a replay or next level starts
		// fresh.
		min=availableMin;	sec=availableSec;	attemptsCounter=availableAttempts; 
		timer.setText("Time: "+min+":"+sec);
		attempts.setText("Attempts: "+attemptsCounter);
	}

	/**
	 *Drawing the buckets/pots in which the balls are to be dragged in 
	 */
	private void AddBuckets() 
	{
		float p1x,p2x,p3x,p4x;
		if(mLevel>=shuffleLevel)
		{
			// Four baskets spread across the width: on an 854-wide screen x is 80, 260, 440 and
			// 620; the three-basket layout gives 160, 392 and 594.
			p1x=setW(80)*1; p2x=(setW(80)*2)+setW(100); p3x=(setW(80)*3)+(setW(100)*2); p4x=(setW(80)*4)+(setW(100)*3);
		}
		else
		{
			p1x=(setW(80)*2);
			p2x=(CAMERA_WIDTH/2)-setW(35);
			p3x=CAMERA_WIDTH-(setW(110)*2)-(setW(20)*2);
			p4x=0;
		}
		// All baskets sit in a row near the bottom, setH(140) above the lower edge.
		pot1=new Pot(p1x,CAMERA_HEIGHT-setH(140), setW(152), setH(128), ResourceManager.getInstance().potTextureRegion, getVertexBufferObjectManager(), mScene);
		pot2=new Pot(p2x,CAMERA_HEIGHT-setH(140), setW(152), setH(128), ResourceManager.getInstance().potTextureRegion, getVertexBufferObjectManager(), mScene);
		pot3=new Pot(p3x,CAMERA_HEIGHT-setH(140), setW(152), setH(128), ResourceManager.getInstance().potTextureRegion, getVertexBufferObjectManager(), mScene);
		if(mLevel>=shuffleLevel)
		{
			pot4=new Pot(p4x,CAMERA_HEIGHT-setH(140), setW(152), setH(128), ResourceManager.getInstance().potTextureRegion, getVertexBufferObjectManager(), mScene);
			// pot4 goes first in the list, mirroring how ball4 is listed first in mBalls.
			pots.add(pot4);
		}
		pots.add(pot1);
		pots.add(pot2);
		pots.add(pot3);
	}
	
	/**
	 *Based on the level,tagging the buckets with the assigned ball types 
	 */
	private void SetBucketTags() 
	{
		pot1.setTag(tag1);
		pot2.setTag(tag2);
		pot3.setTag(tag3);
		// pot4 only exists from shuffleLevel up, so it is tagged only then.
		if(mLevel>=shuffleLevel)
			pot4.setTag(tag4);
	}

	/**
	 *Handling the impacts of user actions / in game occurances on the game scene ie scene updating handler
	 */
	public void GamePlayHandler()
	{
		mScene.registerUpdateHandler(new IUpdateHandler()
		{
			
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				// After the last shuffle the game waits 25 update frames, not a fixed time, before
				// play begins, so the delay depends on frame rate.
				if(mGameState==GAME_STATE.SHUFFLED)
				{
					shuffleWaitTime++;
					if(shuffleWaitTime==25)
					{
						status.setText("Drag the ball and put it in its\nrespective basket!");
						mGameState=GAME_STATE.RUNNING;
						shuffleWaitTime=0;
					}
				}
				if(mGameState==GAME_STATE.RUNNING)
				{
					// Correct drops remove balls from mBalls, so an empty list during RUNNING
					// means every ball was placed and the round is won.
					if(mBalls.size()==0)
					{
						if(mScene.getChildByTag(blankTag)!=blankSheet)
							mScene.attachChild(blankSheet);
						// Setting OVER first stops this handler and the countdown from acting
						// again before the popup is shown.
						mGameState=GAME_STATE.OVER;
						mScene.setChildScene(GameCompletedPopUp(),false,true,true);
					}
				}
			}
		});
	}
	
	/**
	 *Cleaning and redrawing the buckets and balls on next level or replay condition 
	 */
	public void Restart()
	{
		// Removes whichever popup is showing, which lifts its modal hold on updates and touches.
		mScene.clearChildScene();
		for(int i=0;i<allStars.size();i++)
		{
			allStars.get(i).detachSelf();
		}

		// Walks backwards so removing by index does not skip entries; each ball also loses its
		// update handlers and touch area so it no longer reacts.
		for(int i=mBalls.size()-1;i>=0;i--)
		{
			mBalls.get(i).clearUpdateHandlers();
			mScene.unregisterTouchArea(mBalls.get(i));
			mBalls.get(i).detachSelf();
			mBalls.remove(i);
		}
		mBalls.clear();
		
		mGameState=GAME_STATE.STARTED;
		// Baskets are rebuilt only at the four-basket levels, where the layout may have changed;
		// at lower levels the existing three are kept and only retagged by AddBalls.
		if(mLevel>=shuffleLevel)
		{	for(int i=pots.size()-1;i>=0;i--)
			{
				pots.get(i).detachSelf();
				pots.remove(pots.get(i));
			}
			pots.clear();
			AddBuckets();
		}
		
		AddBalls();
		// Resetting shuffleCounter and the shuffle timer starts a new set of mShuffles swaps three
		// seconds later.
		matchCounter=0; shuffleCounter=0;
		status.setText("Remember the pair of ball and\n basket");
		mShuffleHandler.reset();
		
		currentScore=0;
		score.setText("Score: "+mScore);
		level.setText("Level: "+(mLevel+1));
	}
		
	
	/**
	 * Scales a length from an 854-wide design to the real width: on a 1280-wide screen setW(80)
	 * gives about 119.9.
	 */
	public float setW(float v){return (((v*100)/854)*CAMERA_WIDTH)/100;}
	/**
	 * Same scaling for heights with a 480-high design; on a 720-high screen setH(140) gives 210.
	 */
	public float setH(float v){return (((v*100)/480)*CAMERA_HEIGHT)/100;} 
	public static PositionShuffling getInstance() { return instance;}
	
	
	
	
	
	protected Scene GameCompletedPopUp() 
	{
		// Reloads the unlocked count so it is compared against the stored value, not a copy read
		// at start-up.
		unblockedLevels = GameSharedPreferences.readIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, 0);
		// Unlocks the next level only when the level just beaten is the highest unlocked one, so
		// replaying an earlier level unlocks nothing; level 7 is the last.
		if(mLevel == unblockedLevels && mLevel < 7)
		{
				unblockedLevels++;
				GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_UNLOCKED_LEVELS, unblockedLevels);
		}
		
		if(mLevel == 7)
		   GameSharedPreferences.writeBooleanPreference(getApplicationContext(), GameSharedPreferences.MODE_THREE_ENABLED, true);
		
		Scene scene=new Scene();
		scene.setBackgroundEnabled(false);
		scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Any touch outside all buttons puts their tiles back to frame 0, so a pressed look does
		// not stick when the finger slides off a button.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				float x=pSceneTouchEvent.getX();
				float y=pSceneTouchEvent.getY();
				// replay, next and exit are fields shared by all popups, so the check covers the
				// case where they have not been created yet.
				if(replay !=null && exit!=null && next!=null)
				if(!replay.contains(x, y) && !exit.contains(x, y) && !next.contains(x, y))
				{
					replay.setCurrentTileIndex(0);
					exit.setCurrentTileIndex(0);
					next.setCurrentTileIndex(0);
				}
				return false;
			}});

		Sprite background=new Sprite(setW(150),setH(100),setW(550),setH(264), ResourceManager.getInstance().successBg, getVertexBufferObjectManager());
		scene.attachChild(background);
		
		exit=new AnimatedSprite(setW(370),setH(170), setW(155), setH(75), ResourceManager.getInstance().menuTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
					return true;
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					// On the last level the saved score is cleared; otherwise the next level and
					// the running score are saved before going back to the menu.
					if(mLevel == 7)
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE,0);
					else
					{
						mLevel++; 
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL,mLevel);
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE,mScore);
					}
					// CLEAR_TOP with SINGLE_TOP brings the existing MainActivity forward instead
					// of stacking a new one, and finish() closes this game.
					Intent intent = new Intent(PositionShuffling.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(intent);
					finish();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(exit);
		
		next=new AnimatedSprite(setW(197),setH(170), setW(185), setH(75), ResourceManager.getInstance().forwardTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
					return true;
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					// Saves progress exactly like the menu button, but stays in this activity and
					// calls Restart with the raised mLevel.
					if(mLevel == 7)
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE, 0);
					else
					{
						mLevel++; 
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_LEVEL,mLevel);
						GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE,mScore);
					}
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		
		// The next-level button is neither shown nor registered on the last level.
		if(mLevel<7)
			background.attachChild(next);
		
		
		replay=new AnimatedSprite(setW(20),setH(170), setW(185), setH(75), ResourceManager.getInstance().replayTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
					return true;
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					mScene.detachChild(blankSheet);
					// Takes this round's points back out before replaying, so replaying a level
					// cannot add its points twice.
					mScore-=currentScore;
					Restart();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(replay);
		
		if(mLevel<7)
			scene.registerTouchArea(next);
		
		scene.registerTouchArea(replay);
		scene.registerTouchArea(exit);
		
		return scene;
	}
	/**
	 * Button fields reused by every popup; each popup builder replaces them with its own sprites.
	 */
	AnimatedSprite resume;
	AnimatedSprite replay,next,exit;
	@Override
	public void onBackPressed()
	{
		// Only opens the exit dialog when no popup is already showing, so back does nothing while
		// another popup is up.
		if(mScene.getChildScene() == null)
		{
			if(mScene.getChildByTag(blankTag)!=blankSheet)
				mScene.attachChild(blankSheet);
			mScene.setChildScene(ExitDialog(),false,true,true);
		}
	}

	public Scene ExitDialog() 
	{
		Scene scene=new Scene();
		scene.setBackgroundEnabled(false);
		scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		scene.setOnSceneTouchListener(new IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				
				float x=pSceneTouchEvent.getX();
				float y=pSceneTouchEvent.getY();
				// Same tile reset as in the completion popup, for the resume and exit buttons.
				if(resume!=null && exit!=null)
				if(!resume.contains(x, y) && !exit.contains(x, y))
				{
					resume.setCurrentTileIndex(0);
					exit.setCurrentTileIndex(0);
				}
				return false;
			}});
		Sprite background=new Sprite(setW(180),setH(100), setW(500), setH(264), ResourceManager.getInstance().quitBg, getVertexBufferObjectManager());
		scene.attachChild(background);
		
		exit=new AnimatedSprite(setW(280),setH(170), setW(185), setH(75), ResourceManager.getInstance().quitTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
					return true;
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					// Quitting mid-round discards the round's points and saves the remaining score
					// before returning to the menu.
					mScore-=currentScore;
					GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE, mScore);
	
					Intent intent = new Intent(PositionShuffling.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(intent);
					finish();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(exit);
		
		resume=new AnimatedSprite(setW(40),setH(170), setW(185), setH(75), ResourceManager.getInstance().continueTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
					return true;
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					// Clearing the child scene lifts its modal hold, so the countdown and touch
					// handling carry on where they stopped.
					mScene.detachChild(blankSheet);
					mScene.clearChildScene();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(resume);
		
		scene.registerTouchArea(resume);
		scene.registerTouchArea(exit);
	
		return scene;
	}

	protected Scene GameOverPopUp() 
	{
		// The round's points are removed and saved as soon as the popup is built, so its replay
		// button does not subtract them again.
		mScore-=currentScore;
		GameSharedPreferences.writeIntegerPreference(getApplicationContext(), GameSharedPreferences.MODE_TWO_CURRENT_SCORE,mScore);
		Scene scene=new Scene();
		scene.setBackgroundEnabled(false);
		scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		scene.setOnSceneTouchListener(new IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				float x=pSceneTouchEvent.getX();
				float y=pSceneTouchEvent.getY();
				if(replay!=null && exit!=null)
				if(!replay.contains(x, y) && !exit.contains(x, y))
				{
					replay.setCurrentTileIndex(0);
					exit.setCurrentTileIndex(0);
				}
				return false;
			}});
		Sprite background=new Sprite(setW(180),setH(100), setW(500), setH(264), ResourceManager.getInstance().gameOverBg, getVertexBufferObjectManager());
		scene.attachChild(background);
		
		exit=new AnimatedSprite(setW(280),setH(170), setW(185), setH(75), ResourceManager.getInstance().menuTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					Intent intent = new Intent(PositionShuffling.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mScene.detachChild(blankSheet);
					startActivity(intent);
					finish();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(exit);
		
		replay=new AnimatedSprite(setW(40),setH(170), setW(185), setH(75), ResourceManager.getInstance().replayTextureRegion, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) 
			{ 
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					this.setCurrentTileIndex(0);
					mScene.detachChild(blankSheet);
					Restart();
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent,X,Y);	
			}
		};
		background.attachChild(replay);
		
		scene.registerTouchArea(replay);
		scene.registerTouchArea(exit);
		
		return scene;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// The masked action removes pointer-index bits, so each case below compares against plain
		// action codes.
		int action = MotionEventCompat.getActionMasked(pSceneTouchEvent.getMotionEvent());
		float initialX,initialY;
		if(mGameState == GAME_STATE.RUNNING)
		{
		    switch (action) 
		    { 

			case MotionEvent.ACTION_DOWN:
				
		    	// Every ball records where it stands at touch-down so a failed drop can send it
		    	// back there; if several balls hold the point, the last one in the list is picked.
		    	for(int i=0;i<mBalls.size();i++)
		    	{
		    		Ball p=mBalls.get(i);
		    		
		    		initialX=p.getX();
		    		initialY=p.getY();
		    		
		    		p.setInitialX(initialX);
		    		p.setInitialY(initialY);
		    		
		    		if(p.contains(pSceneTouchEvent.getX(),pSceneTouchEvent.getY()))
		    		{
		    			k=i;			
		    			touch=true;
		    			Log.e("", "action down");
	    		
		    		}
		    	}
			break;
			
			case MotionEvent.ACTION_MOVE:
				
	    		// The chosen ball is centred under the finger on each move.
	    		if(touch)
	    		{
	    			Ball p=mBalls.get(k);
	    			
					p.setPosition(pSceneTouchEvent.getX()-p.getWidth()/2, pSceneTouchEvent.getY()-p.getHeight()/2);
				    Log.e("", "action move");

	    		}
			break;

			case MotionEvent.ACTION_UP :
				if(touch)
				{
					Ball ba=mBalls.get(k);
	    			
					// A drop counts only when the ball overlaps a basket and its tag equals that
					// basket's tag; baskets are tried in order 1, 2, 3, 4 and the first match
					// wins.
					if(ba.collidesWith(pot1) && (ba.getTag() == pot1.getTag()))
					{
						AddStars(ba.getX(),ba.getY());
						SoundManager.getInstance().PlaySound(SoundManager.getInstance().successSound, false);
						mScene.unregisterTouchArea(ba);
						ba.detachSelf();
						// Removing the ball from mBalls is what the update handler checks to
						// detect a finished round.
						mBalls.remove(ba);
						matchCounter++;
						currentScore+=10;
						mScore+=10;
						score.setText("Score: "+mScore);
					}
					else if(ba.collidesWith(pot2) && (ba.getTag() == pot2.getTag()))
					{
						AddStars(ba.getX(),ba.getY());
						SoundManager.getInstance().PlaySound(SoundManager.getInstance().successSound, false);
						mScene.unregisterTouchArea(ba);
						ba.detachSelf();
						mBalls.remove(ba);
						matchCounter++;
						currentScore+=10;
						mScore+=10;
						score.setText("Score: "+mScore);
					}
					else if(ba.collidesWith(pot3) && (ba.getTag() == pot3.getTag()))
					{
						AddStars(ba.getX(),ba.getY());
						SoundManager.getInstance().PlaySound(SoundManager.getInstance().successSound, false);
						mScene.unregisterTouchArea(ba);
						ba.detachSelf();
						mBalls.remove(ba);
						matchCounter++;
						currentScore+=10;
						mScore+=10;
						score.setText("Score: "+mScore);
					}
					else if(pot4!=null && (ba.collidesWith(pot4) && (ba.getTag() == pot4.getTag())))
					{
						AddStars(ba.getX(),ba.getY());
						SoundManager.getInstance().PlaySound(SoundManager.getInstance().successSound, false);
						mScene.unregisterTouchArea(ba);
						ba.detachSelf();
						mBalls.remove(ba);
						matchCounter++;
						currentScore+=10;
						mScore+=10;
						score.setText("Score: "+mScore);
					}
					else
					{
						SoundManager.getInstance().PlaySound(SoundManager.getInstance().failSound, false);
						// A miss puts the ball back and uses one attempt; the label only shows
						// counts down to zero, and the countdown tick ends the game once attempts
						// reach zero.
						ba.setPosition(ba.getInitialX(), ba.getInitialY());
						attemptsCounter--;
						if(attemptsCounter>=0)
							attempts.setText("Attempts:"+attemptsCounter);
					}
					// Ends the drag so later move events do not move a ball that was removed or
					// sent back.
					touch=false;
				}
			break;
		    }
		}
		return false;
	}
	
	public void AddStars(float x,float y)
	{
		AnimatedSprite star; 
		// The star sprite is placed at the matched ball's position.
		star=new AnimatedSprite(x, y,setW(143),setH(90), ResourceManager.getInstance().starsTextureRegion, getVertexBufferObjectManager());
		// Plays frames 0 to 7 once at 100 ms each, about 0.8 s in all, then removes itself.
		star.animate(new long[]{100,100,100,100,100,100,100,100}, 0, 7, false,new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						Remove(pAnimatedSprite);
					}
					
					private void Remove(final AnimatedSprite pAnimatedSprite) 
					{
						// The detach is queued onto the update thread so the scene tree is changed
						// from the engine's update thread.
						PositionShuffling.this.runOnUpdateThread(new Runnable() 
						{
							
							@Override
							public void run() {pAnimatedSprite.detachSelf();}
						});
					}
		});
		mScene.attachChild(star);
		// Stars are also kept in allStars so Restart can detach any that are still showing.
		allStars.add(star);	
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
	}

	@Override
	protected int getLayoutID() {
		// The activity uses an XML layout, and getRenderSurfaceViewID names the view in it where
		// the engine draws.
		return R.layout.xmlgamelayout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmlgamelayout_rendersurfaceview;
	}

}
