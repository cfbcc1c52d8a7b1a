// Stand-in for the Spine runtime's Animation (no Spine runtime exists for libGDX 0.9.9): a named
// clip with a duration and a list of timelines.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Animation {

	final String name;
	private final Array<Timeline> timelines;
	private float duration;

	public Animation(String name, Array<Timeline> timelines, float duration) {
		this.name = name;
		this.timelines = timelines;
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public Array<Timeline> getTimelines() {
		return timelines;
	}

	/** Duration in seconds. */
	public float getDuration() {
		return duration;
	}

	public interface Timeline {
		/**
		 * Poses the skeleton for the given time. lastTime is the previous frame's time; events fired
		 * in between would be added to events (this stand-in fires none). alpha is the mix weight,
		 * 1 for the full pose.
		 */
		void apply(Skeleton skeleton, float lastTime, float time, Array<Object> events, float alpha);
	}

	/**
	 * Fades one slot's alpha linearly from "from" to "to" between the times start and end
	 * (a "fade" line of data/skeleton.skel).
	 */
	public static class FadeTimeline implements Timeline {
		final int slotIndex;
		final float start, end, from, to;

		public FadeTimeline(int slotIndex, float start, float end, float from, float to) {
			this.slotIndex = slotIndex;
			this.start = start;
			this.end = end;
			this.from = from;
			this.to = to;
		}

		@Override
		public void apply(Skeleton skeleton, float lastTime, float time, Array<Object> events, float alpha) {
			float value;
			if (time <= start) {
				value = from;
			} else if (time >= end) {
				value = to;
			} else {
				value = from + (to - from) * (time - start) / (end - start);
			}
			Slot slot = skeleton.slots.get(slotIndex);
			slot.alpha += (value - slot.alpha) * alpha;
		}
	}
}
