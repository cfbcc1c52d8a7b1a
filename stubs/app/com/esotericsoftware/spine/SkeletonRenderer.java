// Stand-in for the Spine runtime's SkeletonRenderer: draws each slot's atlas region as a plain
// sprite centred on the slot, scaled by the root bone, tinted by the slot's alpha.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SkeletonRenderer {

	private final Color saved = new Color();

	public void draw(SpriteBatch batch, Skeleton skeleton) {
		Bone root = skeleton.getRootBone();
		saved.set(batch.getColor());
		for (int i = 0; i < skeleton.drawOrder.size; i++) {
			Slot slot = skeleton.drawOrder.get(i);
			if (slot == null || slot.alpha <= 0) {
				continue;
			}
			TextureRegion region = slot.region;
			float width = region.getRegionWidth();
			float height = region.getRegionHeight();
			batch.setColor(saved.r, saved.g, saved.b, saved.a * Math.min(slot.alpha, 1));
			batch.draw(region, slot.worldX - width / 2, slot.worldY - height / 2, width / 2, height / 2,
					width, height, root.scaleX, root.scaleY, 0);
		}
		batch.setColor(saved);
	}
}
