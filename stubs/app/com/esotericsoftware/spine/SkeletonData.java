// Stand-in for the Spine runtime's SkeletonData: the setup slots and the animations.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class SkeletonData {

	/** Setup slots in draw order. */
	final Array<Slot> slots = new Array<Slot>();
	final Array<Animation> animations = new Array<Animation>();

	public Array<Animation> getAnimations() {
		return animations;
	}
}
