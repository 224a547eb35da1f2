// Stand-in for Minecraft 1.21.1's RandomSpreadStructurePlacement (net.minecraft.world.gen.chunk.placement.RandomSpreadStructurePlacement, intermediary class_6872).
package net.minecraft;

/** Structures placed once per grid cell of a spacing, kept a separation away from the cell's edge. */
public class class_6872 extends class_6874 {
    /** Frequency, salt, spacing, separation and spread type, as written under "random_spread". */
    static final com.mojang.serialization.MapCodec<class_6872> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
            com.mojang.serialization.Codec.floatRange(0.0F, 1.0F).optionalFieldOf("frequency", 1.0F).forGetter(placement -> placement.frequency),
            com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE).fieldOf("salt").forGetter(placement -> placement.salt),
            com.mojang.serialization.Codec.intRange(0, 4096).fieldOf("spacing").forGetter(class_6872::method_41632),
            com.mojang.serialization.Codec.intRange(0, 4096).fieldOf("separation").forGetter(class_6872::method_41633),
            class_6873.field_36423.optionalFieldOf("spread_type", class_6873.field_36421).forGetter(class_6872::method_41634)
    ).apply(instance, (frequency, salt, spacing, separation, spreadType) -> new class_6872(spacing, separation, spreadType, salt, frequency)));

    /**
     * The game's codec also reads locate_offset, frequency_reduction_method and exclusion_zone,
     * and rejects a spacing that is not above the separation; this stub's codec reads none of
     * those fields and accepts any in-range spacing and separation.
     */
    private final int spacing;
    private final int separation;
    private final class_6873 spreadType;
    private final int salt;
    private final float frequency;

    public class_6872(int spacing, int separation, class_6873 spreadType, int salt) {
        this(spacing, separation, spreadType, salt, 1.0F);
    }

    private class_6872(int spacing, int separation, class_6873 spreadType, int salt, float frequency) {
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
        this.salt = salt;
        this.frequency = frequency;
    }

    @Override
    String type() { return "minecraft:random_spread"; }

    public int method_41632() { return spacing; }  // getSpacing

    public int method_41633() { return separation; }  // getSeparation

    public class_6873 method_41634() { return spreadType; }  // getSpreadType
}
