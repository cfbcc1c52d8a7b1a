// Stand-in for the Spine runtime's SkeletonData: the setup slots and the animations
// (g = animations, the shrunk name the splash screen uses).
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class SkeletonData {

	/** Setup slots in draw order. */
	final Array<Slot> slots = new Array<Slot>();
	/** Animations. */
	public final Array<Animation> g = new Array<Animation>();
}
