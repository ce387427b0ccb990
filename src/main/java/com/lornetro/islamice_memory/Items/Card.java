package com.lornetro.islamice_memory.Items;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A card of the 7x3 card sheet. Its tile is its tag, its pair id and its face; tile 0 is the back.
 * The screens show the face at rotation 90 or more and the back at 90 or less, so turning the card
 * is turning its rotation between 0 (face down) and 180 (face up). It starts face up.
 */
public class Card extends AnimatedSprite
{
    /** Degrees turned a frame, so a whole turn takes 18 frames. */
    private static final float TURN_STEP = 10f;

    private boolean flipped = false;
    private boolean matched = false;

    public Card(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
                VertexBufferObjectManager pVertexBufferObjectManager, Scene pScene, int tile)
    {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        setTag(tile);
        setCurrentTileIndex(tile);
        setRotation(180);
        pScene.attachChild(this);
    }

    /**
     * Turns the card face up. With flag set, the card counts as flipped once it lies face up, so a
     * pair is only compared when both faces show.
     */
    public void Flip(boolean flag)
    {
        Turn(180, flag);
    }

    /**
     * Turns the card face down. With flag set, it stops counting as flipped at once, so a
     * mismatch is counted once.
     */
    public void InvertFlip(boolean flag)
    {
        if (flag)
        {
            flipped = false;
        }
        Turn(0, false);
    }

    private void Turn(final float target, final boolean flipWhenDone)
    {
        clearUpdateHandlers();
        registerUpdateHandler(new IUpdateHandler()
        {
            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                float rotation = getRotation();
                rotation = target > rotation ? Math.min(target, rotation + TURN_STEP) : Math.max(target, rotation - TURN_STEP);
                setRotation(rotation);
                if (rotation == target)
                {
                    if (flipWhenDone)
                    {
                        flipped = true;
                    }
                    unregisterUpdateHandler(this);
                }
            }

            @Override
            public void reset()
            {
            }
        });
    }

    public boolean isFlipped()
    {
        return flipped;
    }

    public void setFlipped(boolean flipped)
    {
        this.flipped = flipped;
    }

    public boolean isMatched()
    {
        return matched;
    }

    public void setMatched(boolean matched)
    {
        this.matched = matched;
    }
}
