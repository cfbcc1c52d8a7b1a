// Stands in for gdx2d, the native pixmap library behind com.badlogic.gdx.graphics.g2d.Gdx2DPixmap
// (its 17 natives): images decode through javax.imageio; pixels live in a direct ByteBuffer in the
// pixmap's own format; colours cross the boundary as RGBA8888 ints; SRC_OVER blending as gdx2d.
package com.pelmerel.futiletiles.host;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.graphics.g2d.Gdx2DPixmap", isInAndroidSdk = false)
public class ShadowGdx2DPixmap {
	private static final int ALPHA = 1, LUMINANCE_ALPHA = 2, RGB888 = 3, RGBA8888 = 4, RGB565 = 5;
	private static final int[] BYTES = {0, 1, 2, 3, 4, 2, 2};
	private static final Map<Long, Pix> PIXMAPS = new HashMap<>();
	private static long nextHandle = 1;
	private static int blend = 1;
	private static String failure = "";

	private static final class Pix {
		final ByteBuffer data;
		final int width, height, format;

		Pix(int width, int height, int format) {
			this.width = width;
			this.height = height;
			this.format = format;
			data = ByteBuffer.allocateDirect(width * height * BYTES[format]).order(ByteOrder.nativeOrder());
		}

		int raw(int x, int y) {
			int i = (y * width + x) * BYTES[format];
			switch (BYTES[format]) {
			case 1: return data.get(i) & 0xff;
			case 2: return format == LUMINANCE_ALPHA ? (data.get(i) & 0xff) << 8 | (data.get(i + 1) & 0xff) : data.getShort(i) & 0xffff;
			case 3: return (data.get(i) & 0xff) << 16 | (data.get(i + 1) & 0xff) << 8 | (data.get(i + 2) & 0xff);
			default: return (data.get(i) & 0xff) << 24 | (data.get(i + 1) & 0xff) << 16 | (data.get(i + 2) & 0xff) << 8 | (data.get(i + 3) & 0xff);
			}
		}

		void putRaw(int x, int y, int v) {
			int i = (y * width + x) * BYTES[format];
			switch (BYTES[format]) {
			case 1: data.put(i, (byte) v); break;
			case 2:
				if (format == LUMINANCE_ALPHA) { data.put(i, (byte) (v >> 8)); data.put(i + 1, (byte) v); }
				else data.putShort(i, (short) v);
				break;
			case 3: data.put(i, (byte) (v >> 16)); data.put(i + 1, (byte) (v >> 8)); data.put(i + 2, (byte) v); break;
			default: data.put(i, (byte) (v >>> 24)); data.put(i + 1, (byte) (v >> 16)); data.put(i + 2, (byte) (v >> 8)); data.put(i + 3, (byte) v);
			}
		}

		int get(int x, int y) {
			return toRgba8888(format, raw(x, y));
		}

		void set(int x, int y, int rgba, boolean blending) {
			if (x < 0 || y < 0 || x >= width || y >= height) return;
			putRaw(x, y, toFormat(format, blending && blend != 0 ? blend(rgba, get(x, y)) : rgba));
		}
	}

	static int toFormat(int format, int c) {
		int r = c >>> 24, g = (c >>> 16) & 0xff, b = (c >>> 8) & 0xff, a = c & 0xff;
		switch (format) {
		case ALPHA: return a;
		case LUMINANCE_ALPHA: return ((int) (0.2126f * r + 0.7152f * g + 0.0722f * b) & 0xff) << 8 | a;
		case RGB888: return c >>> 8;
		case RGBA8888: return c;
		case RGB565: return (r >> 3) << 11 | (g >> 2) << 5 | (b >> 3);
		default: return (r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | (a >> 4);
		}
	}

	static int toRgba8888(int format, int v) {
		switch (format) {
		case ALPHA: return (v & 0xff) | 0xffffff00;
		case LUMINANCE_ALPHA: return (v & 0xff00) << 16 | (v & 0xff00) << 8 | (v & 0xffff);
		case RGB888: return v << 8 | 0xff;
		case RGBA8888: return v;
		case RGB565:
			return ((v >> 11) & 0x1f) * 255 / 31 << 24 | ((v >> 5) & 0x3f) * 255 / 63 << 16 | (v & 0x1f) * 255 / 31 << 8 | 0xff;
		default:
			return ((v >> 12) & 0xf) * 17 << 24 | ((v >> 8) & 0xf) * 17 << 16 | ((v >> 4) & 0xf) * 17 << 8 | (v & 0xf) * 17;
		}
	}

	static int blend(int src, int dst) {
		int sa = src & 0xff, da = dst & 0xff;
		int r = (dst >>> 24) + sa * ((src >>> 24) - (dst >>> 24)) / 255;
		int g = ((dst >>> 16) & 0xff) + sa * (((src >>> 16) & 0xff) - ((dst >>> 16) & 0xff)) / 255;
		int b = ((dst >>> 8) & 0xff) + sa * (((src >>> 8) & 0xff) - ((dst >>> 8) & 0xff)) / 255;
		int a = (int) ((1.0f - (1.0f - sa / 255.0f) * (1.0f - da / 255.0f)) * 255);
		return r << 24 | g << 16 | b << 8 | a;
	}

	private static synchronized ByteBuffer register(long[] nativeData, Pix p) {
		// The handle is a key into PIXMAPS counting up from 1, not the memory address that gdx2d
		// hands back, so handles never repeat within a run.
		long handle = nextHandle++;
		PIXMAPS.put(handle, p);
		nativeData[0] = handle;
		nativeData[1] = p.width;
		nativeData[2] = p.height;
		nativeData[3] = p.format;
		return p.data;
	}

	private static synchronized Pix pix(long handle) {
		return PIXMAPS.get(handle);
	}

	private static int to8(int sample, int bits) {
		return bits >= 8 ? sample >> (bits - 8) : sample * 255 / ((1 << bits) - 1);
	}

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		BufferedImage img;
		try {
			img = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (Exception e) {
			img = null;
			failure = String.valueOf(e);
		}
		if (img == null) {
			if (failure.isEmpty()) failure = "unknown image format";
			return null;
		}
		// Like stb_image: the file's own channel count decides the format unless one is asked for.
		int channels = img.getColorModel().getNumComponents();
		int format = requestedFormat != 0 ? requestedFormat : channels;
		Pix p = new Pix(img.getWidth(), img.getHeight(), format);
		boolean gray = channels <= 2 && img.getRaster().getNumBands() == channels;
		int bits = img.getRaster().getSampleModel().getSampleSize(0);
		for (int y = 0; y < p.height; y++) {
			for (int x = 0; x < p.width; x++) {
				int rgba;
				if (gray) {
					int l = to8(img.getRaster().getSample(x, y, 0), bits);
					if (channels == 1 && requestedFormat == 0) { // one channel is kept as is (ALPHA)
						p.putRaw(x, y, l);
						continue;
					}
					int a = channels == 2 ? to8(img.getRaster().getSample(x, y, 1), bits) : 0xff;
					rgba = l << 24 | l << 16 | l << 8 | a;
				} else {
					int argb = img.getRGB(x, y);
					rgba = argb << 8 | argb >>> 24;
				}
				p.putRaw(x, y, toFormat(format, rgba));
			}
		}
		return register(nativeData, p);
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		return register(nativeData, new Pix(width, height, format));
	}

	@Implementation
	protected static synchronized void free(long handle) {
		// Only the map entry goes. The direct buffer that register handed out stays valid while
		// anything holds it, whereas gdx2d frees the pixel memory behind that buffer.
		PIXMAPS.remove(handle);
	}

	@Implementation
	protected static void clear(long handle, int color) {
		Pix p = pix(handle);
		for (int y = 0; y < p.height; y++) for (int x = 0; x < p.width; x++) p.set(x, y, color, false);
	}

	@Implementation
	protected static void setPixel(long handle, int x, int y, int color) {
		pix(handle).set(x, y, color, true);
	}

	@Implementation
	protected static int getPixel(long handle, int x, int y) {
		Pix p = pix(handle);
		return x < 0 || y < 0 || x >= p.width || y >= p.height ? 0 : p.get(x, y);
	}

	@Implementation
	protected static void drawLine(long handle, int x, int y, int x2, int y2, int color) {
		Pix p = pix(handle);
		int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y), sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1, err = dx + dy;
		while (true) {
			p.set(x, y, color, true);
			if (x == x2 && y == y2) return;
			int e2 = 2 * err;
			if (e2 >= dy) { err += dy; x += sx; }
			if (e2 <= dx) { err += dx; y += sy; }
		}
	}

	@Implementation
	protected static void drawRect(long handle, int x, int y, int width, int height, int color) {
		drawLine(handle, x, y, x + width - 1, y, color);
		drawLine(handle, x, y + height - 1, x + width - 1, y + height - 1, color);
		drawLine(handle, x, y + 1, x, y + height - 2, color);
		drawLine(handle, x + width - 1, y + 1, x + width - 1, y + height - 2, color);
	}

	@Implementation
	protected static void drawCircle(long handle, int x, int y, int radius, int color) {
		Pix p = pix(handle);
		for (int py = y - radius; py <= y + radius; py++) {
			for (int px = x - radius; px <= x + radius; px++) {
				int d = (px - x) * (px - x) + (py - y) * (py - y);
				// The ring holds the points whose squared distance d lies in ((radius - 1)²,
				// radius²]; radius 3 gives 4 < d <= 9. gdx2d traces its circle with a midpoint
				// algorithm, so edge pixels can differ from it.
				if (d <= radius * radius && d > (radius - 1) * (radius - 1)) p.set(px, py, color, true);
			}
		}
	}

	@Implementation
	protected static void fillRect(long handle, int x, int y, int width, int height, int color) {
		Pix p = pix(handle);
		for (int py = Math.max(y, 0); py < Math.min(y + height, p.height); py++)
			for (int px = Math.max(x, 0); px < Math.min(x + width, p.width); px++) p.set(px, py, color, true);
	}

	@Implementation
	protected static void fillCircle(long handle, int x, int y, int radius, int color) {
		Pix p = pix(handle);
		for (int py = y - radius; py <= y + radius; py++)
			for (int px = x - radius; px <= x + radius; px++)
				if ((px - x) * (px - x) + (py - y) * (py - y) <= radius * radius) p.set(px, py, color, true);
	}

	@Implementation
	protected static void fillTriangle(long handle, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		Pix p = pix(handle);
		int area = (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
		if (area == 0) return;
		for (int py = Math.max(0, Math.min(y1, Math.min(y2, y3))); py <= Math.min(p.height - 1, Math.max(y1, Math.max(y2, y3))); py++) {
			for (int px = Math.max(0, Math.min(x1, Math.min(x2, x3))); px <= Math.min(p.width - 1, Math.max(x1, Math.max(x2, x3))); px++) {
				long a = (long) (x2 - x1) * (py - y1) - (long) (px - x1) * (y2 - y1);
				long b = (long) (x3 - x2) * (py - y2) - (long) (px - x2) * (y3 - y2);
				long c = (long) (x1 - x3) * (py - y3) - (long) (px - x3) * (y1 - y3);
				if (area > 0 ? a >= 0 && b >= 0 && c >= 0 : a <= 0 && b <= 0 && c <= 0) p.set(px, py, color, true);
			}
		}
	}

	/** Copies (and scales, nearest neighbour) a source rectangle into a target rectangle. */
	@Implementation
	protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX,
			int dstY, int dstWidth, int dstHeight) {
		Pix s = pix(src), d = pix(dst);
		if (dstWidth <= 0 || dstHeight <= 0) return;
		for (int y = 0; y < dstHeight; y++) {
			int sy = srcY + y * srcHeight / dstHeight;
			for (int x = 0; x < dstWidth; x++) {
				int sx = srcX + x * srcWidth / dstWidth;
				if (sx < 0 || sy < 0 || sx >= s.width || sy >= s.height) continue;
				d.set(dstX + x, dstY + y, s.get(sx, sy), true);
			}
		}
	}

	@Implementation
	protected static void setBlend(int blending) {
		blend = blending;
	}

	@Implementation
	protected static void setScale(int scale) {
		// Scaling is always nearest neighbour here.
	}

	@Implementation
	protected static String getFailureReason() {
		return failure;
	}
}
