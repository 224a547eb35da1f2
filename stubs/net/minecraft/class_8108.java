// Stand-in for Minecraft 1.21.1's DamageScaling (net.minecraft.entity.damage.DamageScaling, intermediary class_8108).
package net.minecraft;

/** Whether a damage type scales with difficulty. */
public enum class_8108 implements class_3542 {
    field_42285("never"),  // NEVER
    field_42286("when_caused_by_living_non_player"),  // WHEN_CAUSED_BY_LIVING_NON_PLAYER
    field_42287("always");  // ALWAYS

    /** Reads and writes a scaling by its name. */
    public static final com.mojang.serialization.Codec<class_8108> CODEC = class_3542.method_28140(class_8108::values);

    private final String id;

    class_8108(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() { return this.id; }  // asString
}
