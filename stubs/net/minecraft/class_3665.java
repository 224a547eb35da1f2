// Stand-in for Minecraft 1.21.1's ModelBakeSettings (net.minecraft.client.render.model.ModelBakeSettings, intermediary class_3665).
package net.minecraft;

/** How a model is turned when baked (a {@link class_1086} rotation, for instance). */
public interface class_3665 {
}
