// Stand-in for the Spine runtime's SkeletonBinary. It does not read the Spine format: it reads a
// small text file of its own (see src/main/assets/data/skeleton.skel), one entry a line:
//   slot <region> <x> <y>                      a region of the atlas, drawn centred at (x, y) from
//                                              the skeleton's position (skeleton units, before scale)
//   animation <name> <duration>                starts an animation
//   fade <slot> <start> <end> <from> <to>      a timeline of the last animation: slot number
//                                              (0-based, in slot order) fades alpha from..to
// Blank lines and lines starting with '#' are skipped.
package com.esotericsoftware.spine;

import java.io.BufferedReader;
import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class SkeletonBinary {

	private final TextureAtlas atlas;

	public SkeletonBinary(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		SkeletonData data = new SkeletonData();
		BufferedReader reader = file.reader(256, "UTF-8");
		int lineNumber = 0;
		try {
			Array<Animation.Timeline> timelines = null;
			String line;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] p = line.split("\\s+");
				if (p[0].equals("slot") && p.length == 4) {
					TextureRegion region = atlas.findRegion(p[1]);
					if (region == null) {
						throw new GdxRuntimeException("Region not found in atlas: " + p[1]);
					}
					data.slots.add(new Slot(region, Float.parseFloat(p[2]), Float.parseFloat(p[3])));
				} else if (p[0].equals("animation") && p.length == 3) {
					timelines = new Array<Animation.Timeline>();
					data.animations.add(new Animation(p[1], timelines, Float.parseFloat(p[2])));
				} else if (p[0].equals("fade") && p.length == 6 && timelines != null) {
					int slot = Integer.parseInt(p[1]);
					if (slot < 0 || slot >= data.slots.size) {
						throw new GdxRuntimeException("No slot " + slot);
					}
					timelines.add(new Animation.FadeTimeline(slot, Float.parseFloat(p[2]), Float.parseFloat(p[3]),
							Float.parseFloat(p[4]), Float.parseFloat(p[5])));
				} else {
					throw new GdxRuntimeException("Bad entry: " + line);
				}
			}
		} catch (IOException | RuntimeException ex) {
			throw new GdxRuntimeException("Error reading skeleton file: " + file + " (line " + lineNumber + ")", ex);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
		return data;
	}
}
