// Stand-in for the Spine runtime's Skeleton: one root bone, the slots, their draw order, the time
// and the position.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Skeleton {

	/** Bones: only the root bone. */
	final Array<Bone> bones = new Array<Bone>();
	/** Slots, as listed in the skeleton data. */
	final Array<Slot> slots = new Array<Slot>();
	/** The slots in the order they are drawn (same size as slots). */
	final Array<Slot> drawOrder = new Array<Slot>();
	/** Time in seconds. */
	float time;
	float x;
	float y;

	public Skeleton(SkeletonData data) {
		bones.add(new Bone());
		for (int i = 0; i < data.slots.size; i++) {
			slots.add(new Slot(data.slots.get(i), this));
		}
		drawOrder.addAll(slots);
	}

	public Skeleton(Skeleton other) {
		for (int i = 0; i < other.bones.size; i++) {
			bones.add(new Bone(other.bones.get(i)));
		}
		for (int i = 0; i < other.slots.size; i++) {
			slots.add(new Slot(other.slots.get(i), this));
		}
		for (int i = 0; i < other.drawOrder.size; i++) {
			drawOrder.add(slots.get(other.slots.indexOf(other.drawOrder.get(i), true)));
		}
		time = other.time;
		x = other.x;
		y = other.y;
	}

	/** Places every slot on screen from the position and the root bone's scale. */
	public void updateWorldTransform() {
		Bone root = getRootBone();
		for (int i = 0; i < slots.size; i++) {
			Slot slot = slots.get(i);
			slot.worldX = x + slot.x * root.scaleX;
			slot.worldY = y + slot.y * root.scaleY;
		}
	}

	public Array<Bone> getBones() {
		return bones;
	}

	public Bone getRootBone() {
		return bones.get(0);
	}

	public Array<Slot> getSlots() {
		return slots;
	}

	/** The slots in the order they are drawn. */
	public Array<Slot> getDrawOrder() {
		return drawOrder;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/** Advances the time by delta seconds. */
	public void update(float delta) {
		time += delta;
	}
}
