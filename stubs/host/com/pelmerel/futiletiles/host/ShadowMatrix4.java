// Stands in for the native code (libgdx.so) behind com.badlogic.gdx.math.Matrix4's nine static
// natives, so matrices work on the JVM under Robolectric. Column-major 4x4, as libGDX stores it.
package com.pelmerel.futiletiles.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.math.Matrix4", isInAndroidSdk = false)
public class ShadowMatrix4 {

	/** a = a * b. */
	@Implementation
	protected static void mul(float[] a, float[] b) {
		float[] r = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float s = 0;
				for (int k = 0; k < 4; k++) s += a[k * 4 + row] * b[col * 4 + k];
				r[col * 4 + row] = s;
			}
		}
		System.arraycopy(r, 0, a, 0, 16);
	}

	/** v = m * (v, 1), kind 0 a full transform, 1 a projection (divides by w), 2 rotation only. */
	private static void apply(float[] m, float[] v, int o, int kind) {
		float x = v[o], y = v[o + 1], z = v[o + 2];
		float t = kind == 2 ? 0 : 1;
		float w = kind == 1 ? 1 / (x * m[3] + y * m[7] + z * m[11] + m[15]) : 1;
		v[o] = (x * m[0] + y * m[4] + z * m[8] + t * m[12]) * w;
		v[o + 1] = (x * m[1] + y * m[5] + z * m[9] + t * m[13]) * w;
		v[o + 2] = (x * m[2] + y * m[6] + z * m[10] + t * m[14]) * w;
	}

	private static void applyAll(float[] m, float[] v, int offset, int count, int stride, int kind) {
		// Each vector is read and written through Java array indexing, so an offset, count or
		// stride that runs past the end of the array throws ArrayIndexOutOfBoundsException in this
		// stub, unlike libGDX's native loop, which steps a raw pointer through the array without
		// checking bounds.
		for (int i = 0; i < count; i++) apply(m, v, offset + i * stride, kind);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vec) {
		apply(mat, vec, 0, 0);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		applyAll(mat, vecs, offset, numVecs, stride, 0);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vec) {
		apply(mat, vec, 0, 1);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		applyAll(mat, vecs, offset, numVecs, stride, 1);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vec) {
		apply(mat, vec, 0, 2);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		applyAll(mat, vecs, offset, numVecs, stride, 2);
	}

	/** Cofactor matrix (transposed), m[i] indexed column-major; r * m = det * identity. */
	private static float[] adjugate(float[] m) {
		float[] r = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				float[] minor = new float[9];
				int n = 0;
				for (int c = 0; c < 4; c++) {
					if (c == row) continue;
					for (int rr = 0; rr < 4; rr++) {
						if (rr == col) continue;
						minor[n++] = m[c * 4 + rr];
					}
				}
				float d = minor[0] * (minor[4] * minor[8] - minor[5] * minor[7])
						- minor[3] * (minor[1] * minor[8] - minor[2] * minor[7])
						+ minor[6] * (minor[1] * minor[5] - minor[2] * minor[4]);
				r[col * 4 + row] = ((row + col) & 1) == 0 ? d : -d;
			}
		}
		return r;
	}

	@Implementation
	protected static float det(float[] m) {
		float[] adj = adjugate(m);
		// first row of m times first column of adj
		return m[0] * adj[0] + m[4] * adj[1] + m[8] * adj[2] + m[12] * adj[3];
	}

	@Implementation
	protected static boolean inv(float[] m) {
		float[] adj = adjugate(m);
		float d = m[0] * adj[0] + m[4] * adj[1] + m[8] * adj[2] + m[12] * adj[3];
		if (d == 0) return false;
		for (int i = 0; i < 16; i++) m[i] = adj[i] / d;
		return true;
	}
}
