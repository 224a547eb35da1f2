// Stand-in for Minecraft 1.21.1's SwordItem (net.minecraft.item.SwordItem, intermediary class_1829).
package net.minecraft;

public class class_1829 extends class_1792 {
    private final class_1832 material;

    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
    }
    public static class_9285 method_57394(class_1832 arg0, int arg1, float arg2) { return null; }  // createAttributeModifiers
}
