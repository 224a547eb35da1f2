// Stand-in for Minecraft 1.21.1's LandPathNodeMaker (net.minecraft.entity.ai.pathing.LandPathNodeMaker, intermediary class_14).
package net.minecraft;

public class class_14 extends class_8 {
    /** Classifies the block at a position by its block tags and fluid, as walking mobs see it. */
    protected static class_7 method_58(class_1922 world, class_2338 pos) {  // getCommonNodeType
        // Unlike Minecraft, this stub skips the door, rail, leaves and fire cases that classify a
        // block by its type.
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return class_7.field_7;
        }
        if (state.method_26164(class_3481.field_15487)) {
            return class_7.field_19;
        }
        if (state.method_26164(class_3481.field_15494)) {
            return class_7.field_23;
        }
        if (state.method_26164(class_3481.field_15463)) {
            return class_7.field_21;
        }
        if (state.method_26164(class_3481.field_15503)) {
            return class_7.field_6;
        }
        if (state.method_26164(class_3481.field_17619) || state.method_26164(class_3481.field_15504)
                || state.method_26164(class_3481.field_25147)) {
            return class_7.field_10;
        }
        class_3610 fluid = world.method_8316(pos);
        if (fluid.method_15767(class_3486.field_15518)) {
            return class_7.field_14;
        }
        if (fluid.method_15767(class_3486.field_15517)) {
            return class_7.field_18;
        }
        return state.method_26171(class_10.field_48) ? class_7.field_7 : class_7.field_22;
    }
}
