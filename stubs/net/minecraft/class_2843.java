// Stand-in for Minecraft 1.21.1's UpgradeData (net.minecraft.world.chunk.UpgradeData, intermediary class_2843).
package net.minecraft;

/** Block fixes a chunk from an older version still needs; the stand-in's chunks need none. */
public class class_2843 {
    public static final class_2843 field_12950 = new class_2843();  // NO_UPGRADE_DATA

    public class_2843(class_2487 nbt, class_5539 world) {
    }

    private class_2843() {
    }
}
