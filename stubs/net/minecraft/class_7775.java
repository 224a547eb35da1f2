// Stand-in for Minecraft 1.21.1's Baker (net.minecraft.client.render.model.Baker, intermediary class_7775).
package net.minecraft;

/** Bakes models by id. */
public interface class_7775 {
    class_1087 method_45873(class_2960 id, class_3665 settings);  // bake
}
