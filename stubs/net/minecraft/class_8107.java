// Stand-in for Minecraft 1.21.1's DamageEffects (net.minecraft.entity.damage.DamageEffects, intermediary class_8107).
package net.minecraft;

/** The sound effect a damage type makes. */
public enum class_8107 implements class_3542 {
    field_42278("hurt"),  // HURT
    field_42279("thorns"),  // THORNS
    field_42280("drowning"),  // DROWNING
    field_42281("burning"),  // BURNING
    field_42282("poking"),  // POKING
    field_42283("freezing");  // FREEZING

    /** Reads and writes an effect by its name. */
    public static final com.mojang.serialization.Codec<class_8107> CODEC = class_3542.method_28140(class_8107::values);

    private final String id;

    class_8107(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() { return this.id; }  // asString
}
