// Stands in for the native code (libgdx.so) behind com.badlogic.gdx.utils.BufferUtils: the copyJni
// memcpy variants, newDisposableByteBuffer, freeMemory, clear and getBufferAddress. Offsets and
// counts arrive in bytes, counted from the buffer's start (not its position), as memcpy sees them.
package com.pelmerel.futiletiles.host;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.utils.BufferUtils", isInAndroidSdk = false)
public class ShadowBufferUtils {

	private static ByteBuffer bytes(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.nativeOrder());
	}

	/** The bytes [off, off + n) of any buffer, in native order. */
	static byte[] read(Buffer b, int off, int n) {
		ByteBuffer out = bytes(n);
		if (b instanceof ByteBuffer) {
			ByteBuffer d = ((ByteBuffer) b).duplicate();
			d.limit(d.capacity()).position(off);
			d.limit(off + n);
			out.put(d);
		} else if (b instanceof FloatBuffer) {
			FloatBuffer d = ((FloatBuffer) b).duplicate();
			// memcpy copies single bytes, but here a typed buffer is read in whole elements, with
			// off and n divided by the element size. For example, off 6 and n 10 on a FloatBuffer
			// read the floats at indexes 1 and 2 (bytes 4 to 11) and leave two zero bytes at the
			// end of the result.
			for (int i = 0; i < n / 4; i++) out.putFloat(d.get(off / 4 + i));
		} else if (b instanceof ShortBuffer) {
			ShortBuffer d = ((ShortBuffer) b).duplicate();
			for (int i = 0; i < n / 2; i++) out.putShort(d.get(off / 2 + i));
		} else if (b instanceof CharBuffer) {
			CharBuffer d = ((CharBuffer) b).duplicate();
			for (int i = 0; i < n / 2; i++) out.putChar(d.get(off / 2 + i));
		} else if (b instanceof IntBuffer) {
			IntBuffer d = ((IntBuffer) b).duplicate();
			for (int i = 0; i < n / 4; i++) out.putInt(d.get(off / 4 + i));
		} else if (b instanceof LongBuffer) {
			LongBuffer d = ((LongBuffer) b).duplicate();
			for (int i = 0; i < n / 8; i++) out.putLong(d.get(off / 8 + i));
		} else if (b instanceof DoubleBuffer) {
			DoubleBuffer d = ((DoubleBuffer) b).duplicate();
			for (int i = 0; i < n / 8; i++) out.putDouble(d.get(off / 8 + i));
		}
		return out.array();
	}

	/** Writes data at byte offset off of any buffer, whatever its position and limit. */
	static void write(Buffer b, int off, byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
		int n = data.length;
		if (b instanceof ByteBuffer) {
			ByteBuffer d = ((ByteBuffer) b).duplicate();
			d.limit(d.capacity()).position(off);
			d.put(in);
		} else if (b instanceof FloatBuffer) {
			FloatBuffer d = ((FloatBuffer) b).duplicate();
			d.limit(d.capacity());
			// As in read, a byte offset or length that is not a multiple of the element size is
			// rounded down to whole elements, where memcpy would write the exact bytes.
			for (int i = 0; i < n / 4; i++) d.put(off / 4 + i, in.getFloat());
		} else if (b instanceof ShortBuffer) {
			ShortBuffer d = ((ShortBuffer) b).duplicate();
			d.limit(d.capacity());
			for (int i = 0; i < n / 2; i++) d.put(off / 2 + i, in.getShort());
		} else if (b instanceof CharBuffer) {
			CharBuffer d = ((CharBuffer) b).duplicate();
			d.limit(d.capacity());
			for (int i = 0; i < n / 2; i++) d.put(off / 2 + i, in.getChar());
		} else if (b instanceof IntBuffer) {
			IntBuffer d = ((IntBuffer) b).duplicate();
			d.limit(d.capacity());
			for (int i = 0; i < n / 4; i++) d.put(off / 4 + i, in.getInt());
		} else if (b instanceof LongBuffer) {
			LongBuffer d = ((LongBuffer) b).duplicate();
			d.limit(d.capacity());
			for (int i = 0; i < n / 8; i++) d.put(off / 8 + i, in.getLong());
		} else if (b instanceof DoubleBuffer) {
			DoubleBuffer d = ((DoubleBuffer) b).duplicate();
			d.limit(d.capacity());
			for (int i = 0; i < n / 8; i++) d.put(off / 8 + i, in.getDouble());
		}
	}

	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		ByteBuffer b = bytes(numFloats * 4);
		for (int i = 0; i < numFloats; i++) b.putFloat(src[offset + i]);
		write(dst, 0, b.array());
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		byte[] b = new byte[numBytes];
		System.arraycopy(src, srcOffset, b, 0, numBytes);
		write(dst, dstOffset, b);
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 2; i++) b.putChar(src[srcOffset / 2 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 2; i++) b.putShort(src[srcOffset / 2 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 4; i++) b.putInt(src[srcOffset / 4 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 8; i++) b.putLong(src[srcOffset / 8 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 4; i++) b.putFloat(src[srcOffset / 4 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer b = bytes(numBytes);
		for (int i = 0; i < numBytes / 8; i++) b.putDouble(src[srcOffset / 8 + i]);
		write(dst, dstOffset, b.array());
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		write(dst, dstOffset, read(src, srcOffset, numBytes));
	}

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes);
	}

	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
		// The garbage collector frees direct buffers.
	}

	@Implementation
	protected static long getBufferAddress(Buffer buffer) {
		// Always 0 here, where libGDX returns the native address of a direct buffer's memory, so
		// callers never get a usable address.
		return 0;
	}

	@Implementation
	protected static void clear(ByteBuffer buffer, int numBytes) {
		write(buffer, 0, new byte[numBytes]);
	}
}
