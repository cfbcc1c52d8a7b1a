/*
 * Draws a full-screen quad through a custom shader into an offscreen frame buffer once, then on
 * each later call blits the cached texture with alpha blending. Construction compiles the shader,
 * sets its resolution uniform and builds the mesh, while draw creates the buffer and region on its
 * first call. Both steps read the screen size from GameSettings.
 */
package com.pelmerel.futiletiles.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.pelmerel.futiletiles.GameSettings;

public final class Halo {
   private ShaderProgram shader;
   public final Mesh quad;
   public FrameBuffer frameBuffer;
   TextureRegion haloRegion;
   private boolean initialized = false;
   boolean failed = false;

   public Halo() {
      String vert = Gdx.files.internal("data/halo.vert").readString();
      String frag = Gdx.files.internal("data/halo.frag").readString();
      this.shader = new ShaderProgram(vert, frag);
      ShaderProgram.pedantic = false;
      if (!this.shader.isCompiled()) {
         Gdx.app.log("shader", "not working");
         // A failed compile aborts construction, with the shader's log as the message.
         throw new IllegalStateException(this.shader.getLog());
      } else {
         this.shader.begin();
         this.shader.setUniformf("resolution", GameSettings.screenWidth, GameSettings.screenHeight);
         this.shader.end();
         // Each vertex holds two position floats and one packed colour float, so twelve floats
         // fill the four vertices; no indices are used.
         this.quad = new Mesh(true, 4, 0, new VertexAttribute[]{new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"), new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, "a_color")});
         float[] vertices = new float[12];
         // The corners, in fan order, cover clip space from -1 to 1 on both axes, so the two fan
         // triangles fill the viewport.
         vertices[0] = -1.0F;
         vertices[1] = -1.0F;
         vertices[2] = Colors.shadow.toFloatBits();
         vertices[3] = -1.0F;
         vertices[4] = 1.0F;
         vertices[5] = vertices[2];
         vertices[6] = 1.0F;
         vertices[7] = 1.0F;
         vertices[8] = vertices[2];
         vertices[9] = 1.0F;
         vertices[10] = -1.0F;
         vertices[11] = vertices[2];
         this.quad.setVertices(vertices);
      }
   }

   public final void draw(SpriteBatch spriteBatch) {
      // The halo is rendered once into an offscreen buffer and reused afterwards.
      if (!this.initialized) {
         // Set before the attempt, so a thrown error is never retried; failed then suppresses
         // every later draw.
         this.initialized = true;

         try {
            // Both sides are rounded up to a power of two, e.g. 1280x720 gives a 2048x1024 buffer,
            // and the region below spans the whole buffer.
            this.frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, MathUtils.nextPowerOfTwo((int)GameSettings.screenWidth), MathUtils.nextPowerOfTwo((int)GameSettings.screenHeight), false);
            this.frameBuffer.begin();
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            this.shader.begin();
            this.quad.render(this.shader, GL20.GL_TRIANGLE_FAN);
            this.shader.end();
            this.frameBuffer.end();
            this.haloRegion = new TextureRegion(this.frameBuffer.getColorBufferTexture(), 0, 0, this.frameBuffer.getWidth(), this.frameBuffer.getHeight());
            // Frame buffer textures come out upside down relative to SpriteBatch coordinates, so
            // the region is flipped vertically.
            this.haloRegion.flip(false, true);
         } catch (Exception e) {
            this.failed = true;
         }
      }

      if (!this.failed) {
         Gdx.gl.glEnable(GL20.GL_BLEND);
         Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
         spriteBatch.draw(this.haloRegion, 0.0F, 0.0F);
         Gdx.gl20.glDisable(GL20.GL_BLEND);
      }
   }
}
