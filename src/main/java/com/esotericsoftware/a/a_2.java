package com.esotericsoftware.a;

public final class a_2 {

	/**
	 * With f at 3, b and c are true and d and e are false, so neither method logs.
	 */
	private static int f = 3;
	public static boolean a = true;
	public static boolean b = (f <= 4);
	public static boolean c = (f <= 3);
	public static boolean d = (f <= 2);
	public static boolean e = (f <= 1);
	private static b_2 g = new b_2();

	public static void a(String tag, String message) {
		if (d)
			g.a(2, tag, message);
	}
	
	public static void b(String tag, String message) {
		if (e)
			g.a(1, tag, message);
	}
	
}
