// Stand-in for Minecraft 1.21.1's BucketItem (net.minecraft.item.BucketItem, intermediary class_1755).
package net.minecraft;

public class class_1755 extends class_1792 implements class_5633 {
    public final class_3611 field_7905;  // fluid

    public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
        super(settings);
        this.field_7905 = fluid;
    }

    @Override
    public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hitResult) {  // placeFluid
        if (!(this.field_7905 instanceof class_3609)) return false;
        // Water evaporates in an ultrawarm dimension: the bucket still counts as emptied.
        if (world.method_8597().comp_644() && this.field_7905.method_15791(class_3486.field_15517)) return true;
        class_3610 fluidState = this.field_7905.method_15785();
        return fluidState != null && fluidState.method_15759() != null && world.method_8652(pos, fluidState.method_15759(), 11);
    }
}
