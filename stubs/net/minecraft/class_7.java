// Stand-in for Minecraft 1.21.1's PathNodeType (net.minecraft.entity.ai.pathing.PathNodeType, intermediary class_7).
package net.minecraft;

/** The kinds of path node, each with the penalty a mob pays by default to walk through it. */
public enum class_7 {
    field_22(-1.0F),  // BLOCKED
    field_7(0.0F),  // OPEN
    field_12(0.0F),  // WALKABLE
    field_21326(0.0F),  // WALKABLE_DOOR
    field_19(0.0F),  // TRAPDOOR
    field_33534(-1.0F),  // POWDER_SNOW
    field_36432(0.0F),  // DANGER_POWDER_SNOW
    field_10(-1.0F),  // FENCE
    field_14(-1.0F),  // LAVA
    field_18(8.0F),  // WATER
    field_4(8.0F),  // WATER_BORDER
    field_21(0.0F),  // RAIL
    field_21516(-1.0F),  // UNPASSABLE_RAIL
    field_9(8.0F),  // DANGER_FIRE
    field_3(16.0F),  // DAMAGE_FIRE
    field_5(8.0F),  // DANGER_OTHER
    field_17(-1.0F),  // DAMAGE_OTHER
    field_15(0.0F),  // DOOR_OPEN
    field_23(-1.0F),  // DOOR_WOOD_CLOSED
    field_8(-1.0F),  // DOOR_IRON_CLOSED
    field_16(4.0F),  // BREACH
    field_6(-1.0F),  // LEAVES
    field_43351(8.0F);  // DAMAGE_CAUTIOUS

    private final float defaultPenalty;

    class_7(float defaultPenalty) {
        this.defaultPenalty = defaultPenalty;
    }

    public float method_11() { return this.defaultPenalty; }  // getDefaultPenalty
}
