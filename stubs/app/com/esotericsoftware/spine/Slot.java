// Stand-in for the Spine runtime's Slot: one atlas region drawn at an offset from the skeleton's
// position, with an alpha that timelines change.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Slot {

	final Skeleton skeleton;
	final TextureRegion region;
	/** Offset from the skeleton's position, in skeleton units (before scale). */
	final float x, y;
	float alpha = 1;
	/** Centre on screen, set by Skeleton.updateWorldTransform(). */
	float worldX, worldY;

	/** A setup slot, as SkeletonBinary reads it (belongs to no skeleton). */
	Slot(TextureRegion region, float x, float y) {
		this(null, region, x, y);
	}

	Slot(Skeleton skeleton, TextureRegion region, float x, float y) {
		this.skeleton = skeleton;
		this.region = region;
		this.x = x;
		this.y = y;
	}

	/** A copy of slot for skeleton. */
	Slot(Slot slot, Skeleton skeleton) {
		this(skeleton, slot.region, slot.x, slot.y);
		alpha = slot.alpha;
		worldX = slot.worldX;
		worldY = slot.worldY;
	}

	/**
	 * Back to the setup pose: fully opaque, and at place index of the skeleton's draw order.
	 */
	public void setToSetupPose(int index) {
		alpha = 1;
		if (skeleton != null) {
			skeleton.drawOrder.set(index, this);
		}
	}
}
