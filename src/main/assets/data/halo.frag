// Halo: darkens toward the edges of the screen, clear in the middle.
#ifdef GL_ES
precision mediump float;
#endif
uniform vec2 resolution;
varying vec4 v_color;

void main() {
	vec2 p = gl_FragCoord.xy / resolution - vec2(0.5);
	float d = length(p) * 1.41421356;
	float shade = smoothstep(0.35, 1.0, d);
	gl_FragColor = vec4(v_color.rgb, v_color.a * shade);
}
