// Stand-in for the shrunk-name log writer (com.esotericsoftware.a.b_2) that com.esotericsoftware.a.a_2
// calls: prints each message to System.out.
package com.esotericsoftware.a;

public class b_2 {

	/**
	 * @param level the level a_2 passes (1 for its b(), 2 for its a(); lower is more detailed)
	 */
	public void a(int level, String tag, String message) {
		System.out.println("[" + level + "] " + (tag == null ? "" : tag + ": ") + message);
	}
}
