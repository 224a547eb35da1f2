// Stand-in for Minecraft 1.21.1's HangingSignBlockEntityRenderer (net.minecraft.client.render.block.entity.HangingSignBlockEntityRenderer, intermediary class_7761).
package net.minecraft;

/** Draws hanging signs. */
public class class_7761 extends class_837 {
    public class_7761(class_5614.class_5615 ctx) {
        super(ctx);
    }
}
