// Stand-in for the Spine runtime's Bone: only the root bone's scale.
package com.esotericsoftware.spine;

public class Bone {

	float scaleX = 1;
	float scaleY = 1;

	public Bone() {
	}

	public Bone(Bone other) {
		scaleX = other.scaleX;
		scaleY = other.scaleY;
	}

	/** Back to the setup pose (scale 1). */
	public void setToSetupPose() {
		// Always resets the scale to 1, where Spine's Bone restores the scale given in its
		// BoneData.
		scaleX = 1;
		scaleY = 1;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
}
