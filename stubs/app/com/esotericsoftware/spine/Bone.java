// Stand-in for the Spine runtime's Bone: only the root bone's scale, under the shrunk names the
// splash screen uses (f = scale x, g = scale y, a() = back to the setup pose).
package com.esotericsoftware.spine;

public class Bone {

	/** Scale x. */
	public float f = 1;
	/** Scale y. */
	public float g = 1;

	public Bone() {
	}

	public Bone(Bone other) {
		f = other.f;
		g = other.g;
	}

	/** Back to the setup pose (scale 1). */
	public void a() {
		f = 1;
		g = 1;
	}
}
