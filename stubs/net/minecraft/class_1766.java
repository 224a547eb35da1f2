// Stand-in for Minecraft 1.21.1's MiningToolItem (net.minecraft.item.MiningToolItem, intermediary class_1766).
package net.minecraft;

public class class_1766 extends class_1792 {
    private final class_1832 material;
    private final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.effectiveBlocks = effectiveBlocks;
    }
    /**
     * Gives null here; the game builds the tool's attack damage and attack speed modifiers.
     */
    public static class_9285 method_57346(class_1832 arg0, float arg1, float arg2) { return null; }  // createAttributeModifiers
}
