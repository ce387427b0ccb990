package com.lornetro.islamice_memory.Items;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A basket that balls are dropped in. The screen tags it with the ball that belongs in it. */
public class Pot extends Sprite
{
    public Pot(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
               VertexBufferObjectManager pVertexBufferObjectManager, Scene pScene)
    {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        pScene.attachChild(this);
    }
}
