// Stand-in for Minecraft 1.21.1's SignBlock (net.minecraft.block.SignBlock, intermediary class_2508).
package net.minecraft;

/**
 * Concrete here, unlike Minecraft's abstract SignBlock.
 */
public class class_2508 extends class_2237 implements class_3737 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2625(pos, state); }  // createBlockEntity

    private final class_4719 woodType;

    public class_2508(class_4719 woodType, class_4970.class_2251 settings) {
        super(settings);
        this.woodType = woodType;
    }

    class_4719 woodType() { return woodType; }
}
