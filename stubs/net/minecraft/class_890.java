// Stand-in for Minecraft 1.21.1's DrownedEntityRenderer (net.minecraft.client.render.entity.DrownedEntityRenderer, intermediary class_890).
package net.minecraft;

/** Draws drowned. */
public class class_890 extends class_968<class_1551, class_564<class_1551>> {
    public class_890(class_5617.class_5618 context) {
        super(context, null, null, null);
    }
}
