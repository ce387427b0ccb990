package com.lornetro.islamice_memory.Items;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A ball of the ball sheet. Its tag pairs it with the pot of the same tag and is the tile it
 * shows. The screen drags it through its own scene touch listener, so it is no touch area.
 */
public class Ball extends AnimatedSprite
{
    /** Frames a shuffle move takes: well within the three seconds between swaps. */
    private static final int SHUFFLE_FRAMES = 20;

    private float initialX;
    private float initialY;

    public Ball(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
                VertexBufferObjectManager pVertexBufferObjectManager, Scene pScene, int tag)
    {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        setTag(tag);
        setCurrentTileIndex(tag);
        pScene.attachChild(this);
    }

    /** Moves the ball from fromX to toX, keeping its height. */
    public void Shuffle(final float fromX, final float toX)
    {
        clearUpdateHandlers();
        setPosition(fromX, getY());
        registerUpdateHandler(new IUpdateHandler()
        {
            int frame = 0;

            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                frame++;
                if (frame < SHUFFLE_FRAMES)
                {
                    setPosition(fromX + (toX - fromX) * frame / SHUFFLE_FRAMES, getY());
                }
                else
                {
                    setPosition(toX, getY());
                    unregisterUpdateHandler(this);
                }
            }

            @Override
            public void reset()
            {
            }
        });
    }

    public float getInitialX()
    {
        return initialX;
    }

    public void setInitialX(float initialX)
    {
        this.initialX = initialX;
    }

    public float getInitialY()
    {
        return initialY;
    }

    public void setInitialY(float initialY)
    {
        this.initialY = initialY;
    }
}
