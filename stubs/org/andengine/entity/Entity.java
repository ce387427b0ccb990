// Stand-in for AndEngine (no registry serves it): only what this project calls.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A node of the scene graph: a position relative to its parent, a rotation, a tag, children and
 * update handlers. Each frame runs its handlers, then updates its children.
 */
public class Entity {
	private float mX;
	private float mY;
	private float mRotation;
	private int mTag = Integer.MIN_VALUE;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public Entity getParent() {
		return mParent;
	}

	/** Scene coordinates of a point given relative to this entity. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float x = pX;
		float y = pY;
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			x += entity.mX;
			y += entity.mY;
		}
		return new float[] { x, y };
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public Entity getChildByTag(final int pTag) {
		for (final Entity child : mChildren) {
			if (child.mTag == pTag) {
				return child;
			}
		}
		return null;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Handlers and children added or removed during the frame take effect from the next one. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
