// Stand-in for the Spine runtime's Skeleton, under the shrunk names the splash screen uses:
// b = bones (one root bone), c = slots, d = draw order, g = time, j/k = position x/y,
// a() = update the slots' screen positions, b() = the root bone.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Skeleton {

	/** Bones: only the root bone. */
	public final Array<Bone> b = new Array<Bone>();
	/** Slots, as listed in the skeleton data. */
	public final Array<Slot> c = new Array<Slot>();
	/** Draw order: the slots in the order they are drawn (same size as c). */
	public final Array<Slot> d = new Array<Slot>();
	/** Time in seconds. */
	public float g;
	/** Position x. */
	public float j;
	/** Position y. */
	public float k;

	public Skeleton(SkeletonData data) {
		b.add(new Bone());
		for (int i = 0; i < data.slots.size; i++) {
			c.add(new Slot(data.slots.get(i), this));
		}
		d.addAll(c);
	}

	public Skeleton(Skeleton other) {
		for (int i = 0; i < other.b.size; i++) {
			b.add(new Bone(other.b.get(i)));
		}
		for (int i = 0; i < other.c.size; i++) {
			c.add(new Slot(other.c.get(i), this));
		}
		for (int i = 0; i < other.d.size; i++) {
			d.add(c.get(other.c.indexOf(other.d.get(i), true)));
		}
		g = other.g;
		j = other.j;
		k = other.k;
	}

	/** The root bone. */
	public Bone b() {
		return b.get(0);
	}

	/** Places every slot on screen from the position and the root bone's scale. */
	public void a() {
		Bone root = b();
		for (int i = 0; i < c.size; i++) {
			Slot slot = c.get(i);
			slot.worldX = j + slot.x * root.f;
			slot.worldY = k + slot.y * root.g;
		}
	}
}
