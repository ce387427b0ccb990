// Stand-in for AndEngine (no registry serves it): there is no renderer, so there are no vertex
// buffers to manage; the engine hands this to every shape as AndEngine does.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
