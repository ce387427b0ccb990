/*
 * Loads the game's images into one texture atlas per mode and publishes the resulting regions
 * through a single shared instance. A caller runs one of the three Load…Graphics methods. Each one
 * unloads the previous atlas, creates a new atlas, and registers image assets as plain or tiled
 * regions. It then builds the atlas to lay those images out, and loads it through the given
 * TextureManager. The activity passed in supplies access to the assets.
 */
package com.lornetro.islamic_memory.Managers;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Shared holder of texture regions. Each mode loader replaces mGameBuildableTexture and reassigns
 * the common regions, so regions from an earlier load refer to the earlier, unloaded atlas. Fields
 * a loader does not set keep their earlier value, or null.
 */
public class ResourceManager {

	/**
	 * Created once when the class is initialised, and getInstance returns it, so every caller
	 * reads the same region fields.
	 */
	public static ResourceManager instance=new ResourceManager();
	/**
	 * Set only by LoadModeOneGraphics. The mode two and mode three card sheets go into
	 * card2TextureRegion and card3TextureRegion instead.
	 */
	public TiledTextureRegion cardTextureRegion;
    public TiledTextureRegion menuTextureRegion;
    public TiledTextureRegion replayTextureRegion;
    public TiledTextureRegion continueTextureRegion;
    public TiledTextureRegion quitTextureRegion;
    public TiledTextureRegion resumeTextureRegion;
    public TiledTextureRegion forwardTextureRegion;
    /**
     * Holds the atlas from the most recent load. It is null until the first loader runs, which is
     * why each loader checks it before unloading.
     */
    public BuildableBitmapTextureAtlas mGameBuildableTexture;
    public TextureRegion quitBg;
    public TextureRegion gameOverBg;
    public TextureRegion statusContainer;
    public TextureRegion successBg;
    public TextureRegion blankBg;
    public TextureRegion bg1TextureRegion;
    public TextureRegion bg2TextureRegion;
    public TextureRegion bg3TextureRegion;
    public TiledTextureRegion starsTextureRegion;
    public TiledTextureRegion card2TextureRegion;
    public TextureRegion coinTextureRegion;
    public TextureRegion diceTextureRegion;
    public TextureRegion potTextureRegion;
    public TiledTextureRegion card3TextureRegion;
    public TextureRegion congratsBg;
	
	public static ResourceManager getInstance(){
		
		return instance;
	}
	
	/**
	 * Loads the mode one card sheet, bg1TextureRegion and the shared buttons and panels into a
	 * 1764 by 1764 atlas. The regions created here have no position in the atlas until build
	 * succeeds.
	 */
	public void LoadModeOneGraphics(SimpleLayoutGameActivity context,TextureManager txtman){

		// Frees the earlier mode's atlas before the field is replaced. On the first call there is
		// no atlas, and the null check skips this step.
		if(mGameBuildableTexture!=null) mGameBuildableTexture.unload();
		// BILINEAR filtering smooths sprites when they are scaled. Every image registered below,
		// with its spacing, must fit in 1764 by 1764, or build throws.
		mGameBuildableTexture=new BuildableBitmapTextureAtlas(txtman, 1764, 1764, TextureOptions.BILINEAR);
			// 7 columns by 3 rows cuts the sheet into 21 equal card tiles.
			cardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "cards_spritesheet.png", 7, 3);

			// 2 columns by 1 row splits the image into two tiles, each half its width.
			replayTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "restart.png", 2, 1);
			forwardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "next.png", 2, 1);
			menuTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "exit.png",2, 1);
			gameOverBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "lose_bg.png");
			successBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "success_bg.png");
			quitBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "quit_bg.png");
			continueTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "continue.png", 2, 1);
			quitTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "quit.png", 2, 1);
			statusContainer=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "container.png");
			blankBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "blank_sheet.png");
			bg1TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "mode1_bg.png");
			// 8 columns by 1 row gives 8 equal star tiles.
			starsTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "stars_spritesheet.png", 8, 1);
			try {
				// Packs every registered image with the BlackPawn builder. The three 1s are border
				// spacing, spacing between sources and padding per source, in pixels, so each
				// image takes slightly more room than its own size.
				mGameBuildableTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
				
				// Runs only after a successful build, so the atlas is uploaded only once its
				// regions have been placed.
				mGameBuildableTexture.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				// On failure the trace is printed and load is skipped. The new atlas is then left
				// unloaded, while the fields already point at its regions.
				e.printStackTrace();
			}
}
	
/**
 * Runs the same sequence as mode one, but with an 1864 by 1864 atlas, the mode two card sheet, the
 * basket image and bg2TextureRegion.
 */
public void LoadModeTwoGraphics(SimpleLayoutGameActivity context,TextureManager txtman){

		// Replaces the atlas from any earlier mode load, unloading the earlier one first.
		if(mGameBuildableTexture!=null) mGameBuildableTexture.unload();
		mGameBuildableTexture=new BuildableBitmapTextureAtlas(txtman, 1864, 1864, TextureOptions.BILINEAR);
			// Stored in card2TextureRegion rather than cardTextureRegion. 7 by 3 gives 21 card
			// tiles.
			card2TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "cards_spritesheet2.png", 7, 3);
		      potTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "basket.png");

			replayTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "restart.png", 2, 1);
			forwardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "next.png", 2, 1);
			menuTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "exit.png",2, 1);
			gameOverBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "lose_bg.png");
			successBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "success_bg.png");
			quitBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "quit_bg.png");
			continueTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "continue.png", 2, 1);
			quitTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "quit.png", 2, 1);
			statusContainer=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "container.png");
			blankBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "blank_sheet.png");
			bg2TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "mode2_bg.png");
			starsTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "stars_spritesheet.png", 8, 1);
			try {
				// Uses the same one-pixel packing as the other loaders. If
				// TextureAtlasBuilderException is thrown, load is skipped, as in mode one.
				mGameBuildableTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
				
				mGameBuildableTexture.load();
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
}

/**
 * Loads the mode three card sheet, bg3TextureRegion, congratsBg and the shared buttons and panels
 * into an 1864 by 1864 atlas.
 */
public void LoadModeThreeGraphics(SimpleLayoutGameActivity context,TextureManager txtman){

	if(mGameBuildableTexture!=null) mGameBuildableTexture.unload();
	mGameBuildableTexture=new BuildableBitmapTextureAtlas(txtman, 1864, 1864, TextureOptions.BILINEAR);
		// 7 columns by 3 rows gives 21 tiles, stored in card3TextureRegion.
		card3TextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "cards_spritesheet3.png", 7, 3);


		replayTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "restart.png", 2, 1);
		forwardTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "next.png", 2, 1);
		menuTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "exit.png",2, 1);
		gameOverBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "lose_bg.png");
		successBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "success_bg.png");
		quitBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "quit_bg.png");
		continueTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "continue.png", 2, 1);
		quitTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "quit.png", 2, 1);
		statusContainer=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "container.png");
		blankBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "blank_sheet.png");
		bg3TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "mode3_bg.png");
	    // Only this loader assigns congratsBg, so it stays null until mode three has been loaded
	    // once.
	    congratsBg=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBuildableTexture, context, "congratulations_bg.png");

		starsTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBuildableTexture, context, "stars_spritesheet.png", 8, 1);
		try {
			// Build must come before load, as in the other loaders, and every region registered
			// above must fit into the 1864 square atlas.
			mGameBuildableTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
			
			mGameBuildableTexture.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
}
	

}
