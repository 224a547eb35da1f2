// Stand-in for Minecraft 1.21.1's ChestBoatEntityModel (net.minecraft.client.render.entity.model.ChestBoatEntityModel, intermediary class_7752).
package net.minecraft;

/** A boat with a chest. */
public class class_7752 extends class_554 {
    public class_7752(class_630 root) {
        super(root);
    }

    public static class_5607 method_45708() { return class_5607.method_32110(new class_5609(), 128, 128); }  // getTexturedModelData
}
