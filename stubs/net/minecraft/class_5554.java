// Stand-in for Minecraft 1.21.1's LightningRodBlock (net.minecraft.block.LightningRodBlock, intermediary class_5554).
package net.minecraft;

/**
 * Only sets up state; the game's rod also gives redstone power when struck.
 */
public class class_5554 extends class_2318 implements class_3737 {
    public class_5554(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_10927, class_2350.field_11036)
                .method_11657(class_2741.field_12508, false)
                .method_11657(class_2741.field_12484, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {  // appendProperties
        builder.method_11667(field_10927, class_2741.field_12484, class_2741.field_12508);
    }
}
