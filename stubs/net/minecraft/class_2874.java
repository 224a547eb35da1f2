// Stand-in for Minecraft 1.21.1's DimensionType (net.minecraft.world.dimension.DimensionType, intermediary class_2874).
package net.minecraft;

import java.util.OptionalLong;

/** The fixed properties of a dimension. Components whose intermediary name the project never uses keep readable names. */
public record class_2874(
        OptionalLong fixedTime,
        boolean comp_642,  // hasSkyLight
        boolean hasCeiling,
        boolean comp_644,  // ultrawarm
        boolean comp_645,  // natural
        double coordinateScale,
        boolean bedWorks,
        boolean respawnAnchorWorks,
        int minY,
        int height,
        int logicalHeight,
        class_6862<class_2248> infiniburn,
        class_2960 effects,
        float ambientLight,
        class_2874.class_7512 monsterSettings) {
    public static final int field_28135 = 2031;  // MAX_COLUMN_HEIGHT
    public static final int field_28136 = -2032;  // MIN_COLUMN_HEIGHT
    public static final float[] field_24752 = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};  // MOON_SIZES

    /** Which monsters a dimension allows and where they spawn. */
    public record class_7512(boolean piglinSafe, boolean hasRaids, class_6017 monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
    }
}
