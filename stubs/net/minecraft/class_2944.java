// Stand-in for Minecraft 1.21.1's TreeFeature (net.minecraft.world.gen.feature.TreeFeature, intermediary class_2944).
package net.minecraft;

/** The tree feature; here only its rule for which cells a tree may grow into. */
public class class_2944 {
    /** Air, or a block tagged replaceable_by_trees. */
    public static boolean method_27371(class_3746 world, class_2338 pos) {  // canReplace
        return world.method_16358(pos, state -> state.method_26215() || state.method_26164(class_3481.field_44470));
    }
}
