// Stand-in for Minecraft 1.21.1's DimensionEffects (net.minecraft.client.render.DimensionEffects, intermediary class_5294).
package net.minecraft;

/** How a dimension's sky, clouds and fog look. */
public class class_5294 {
    private final float cloudsHeight;
    private final boolean alternateSkyColor;
    private final class_5294.class_5401 skyType;
    private final boolean brightenLighting;
    private final boolean darkened;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5294.class_5401 skyType, boolean brightenLighting, boolean darkened) {
        this.cloudsHeight = cloudsHeight;
        this.alternateSkyColor = alternateSkyColor;
        this.skyType = skyType;
        this.brightenLighting = brightenLighting;
        this.darkened = darkened;
    }

    public class_5294.class_5401 method_29992() { return skyType; }  // getSkyType

    /** The effects a dimension type names (its effects id): the overworld's, the nether's or the end's. */
    static class_5294 byDimensionType(class_2874 dimensionType) {
        String effects = dimensionType == null || dimensionType.effects() == null ? "" : dimensionType.effects().toString();
        return switch (effects) {
            case "minecraft:the_nether" -> new class_5294(Float.NaN, true, class_5401.field_25639, false, true);
            case "minecraft:the_end" -> new class_5294(Float.NaN, false, class_5401.field_25641, true, false);
            default -> new class_5294(192.0F, true, class_5401.field_25640, false, false);
        };
    }

    /** What is drawn as the sky. */
    public enum class_5401 {  // SkyType
        field_25639,  // NONE
        field_25640,  // NORMAL
        field_25641  // END
    }
}
