// Stands in for the device's OpenGL ES driver: java.lang.reflect.Proxy objects for libGDX's GL20
// and for the GL10 that GLSurfaceView.Renderer callbacks receive. Every call answers 0, false,
// null or "" and draws nothing; glGen*(n, IntBuffer), glCreateShader and glCreateProgram hand out
// increasing ids; shader and program status queries answer 1 (compiled, linked), except
// GL_ACTIVE_ATTRIBUTES and GL_ACTIVE_UNIFORMS, which answer 0; glCheckFramebufferStatus answers
// GL_FRAMEBUFFER_COMPLETE.
package com.pelmerel.futiletiles.host;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn implements InvocationHandler {
	static final int GL_ACTIVE_UNIFORMS = 35718, GL_ACTIVE_ATTRIBUTES = 35721, GL_FRAMEBUFFER_COMPLETE = 36053;

	private final AtomicInteger ids = new AtomicInteger();

	/** The GL20 stand-in, with its own id counter. */
	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new GlStandIn());
	}

	/** The GL10 that GLSurfaceView.Renderer.onSurfaceChanged and onDrawFrame receive. */
	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new GlStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		switch (name) {
		case "toString": return "GlStandIn";
		case "hashCode": return System.identityHashCode(proxy);
		case "equals": return proxy == args[0];
		case "glCreateShader":
		case "glCreateProgram":
			// One counter serves shaders, programs and every glGen* kind, so no two objects of any
			// kind share an id. A real driver keeps, for instance, textures and buffers in
			// separate name spaces, where both can be 1.
			return ids.incrementAndGet();
		case "glCheckFramebufferStatus":
			return GL_FRAMEBUFFER_COMPLETE;
		case "glGetShaderiv":
		case "glGetProgramiv": {
			int pname = (Integer) args[1];
			IntBuffer out = (IntBuffer) args[2];
			out.put(out.position(), pname == GL_ACTIVE_ATTRIBUTES || pname == GL_ACTIVE_UNIFORMS ? 0 : 1);
			return null;
		}
		default:
		}
		if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
			IntBuffer out = (IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, ids.incrementAndGet());
			return null;
		}
		Class<?> type = method.getReturnType();
		if (type == String.class) return "";
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == double.class) return 0d;
		if (type == short.class) return (short) 0;
		if (type == byte.class) return (byte) 0;
		if (type == char.class) return (char) 0;
		return null;
	}
}
