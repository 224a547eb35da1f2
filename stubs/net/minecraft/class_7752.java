// Stand-in for Minecraft 1.21.1's ChestBoatEntityModel (net.minecraft.client.render.entity.model.ChestBoatEntityModel, intermediary class_7752).
package net.minecraft;

/** A boat with a chest (bottom, lid and lock) at the back. */
public class class_7752 extends class_554 {
    public class_7752(class_630 root) {
        super(root);
        parts.add(root.method_32086("chest_bottom"));
        parts.add(root.method_32086("chest_lid"));
        parts.add(root.method_32086("chest_lock"));
    }

    public static class_5607 method_45708() {  // getTexturedModelData
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        addParts(root);
        float turn = (float) (-Math.PI / 2);
        root.method_32117("chest_bottom", class_5606.method_32108().method_32101(0, 76).method_32097(0.0F, 0.0F, 0.0F, 12.0F, 8.0F, 12.0F),
                class_5603.method_32091(-2.0F, -5.0F, -6.0F, 0.0F, turn, 0.0F));
        root.method_32117("chest_lid", class_5606.method_32108().method_32101(0, 59).method_32097(0.0F, 0.0F, 0.0F, 12.0F, 4.0F, 12.0F),
                class_5603.method_32091(-2.0F, -9.0F, -6.0F, 0.0F, turn, 0.0F));
        root.method_32117("chest_lock", class_5606.method_32108().method_32101(0, 59).method_32097(0.0F, 0.0F, 0.0F, 2.0F, 4.0F, 1.0F),
                class_5603.method_32091(-1.0F, -6.0F, -1.0F, 0.0F, turn, 0.0F));
        return class_5607.method_32110(modelData, 128, 128);
    }
}
