// Stand-in for Fabric API's RenderContext: where a Fabric baked model emits its quads.
package net.fabricmc.fabric.api.renderer.v1.render;

/** The target of a model's quads; the renderer supplies it. */
public interface RenderContext {
}
