// Stand-in for Minecraft 1.21.1's StructurePools (net.minecraft.structure.pool.StructurePools, intermediary class_5468).
package net.minecraft;

/** Keys of the game's structure pools. */
public class class_5468 {
    public static final class_5321<class_3785> field_26254 = class_5321.method_29179(class_7924.field_41249, class_2960.method_60656("empty"));  // EMPTY
}
