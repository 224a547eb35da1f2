// Stand-in for Minecraft 1.21.1's ModelWithHead (net.minecraft.client.render.entity.model.ModelWithHead, intermediary class_3882).
package net.minecraft;

/** A model with a head part. */
public interface class_3882 {
    class_630 method_2838();  // getHead
}
