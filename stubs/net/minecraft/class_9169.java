// Stand-in for Minecraft 1.21.1's SpawnLocationTypes (net.minecraft.entity.SpawnLocationTypes, intermediary class_9169).
package net.minecraft;

/** The vanilla spawn locations. */
public final class class_9169 {
    public static final class_9168 field_48742 = (world, pos, type) -> true;  // UNRESTRICTED
    public static final class_9168 field_48743 = (world, pos, type) -> true;  // IN_WATER
    public static final class_9168 field_48744 = (world, pos, type) -> true;  // IN_LAVA
    public static final class_9168 field_48745 = (world, pos, type) -> true;  // ON_GROUND

    private class_9169() {}
}
