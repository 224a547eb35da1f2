// Stand-in for Minecraft 1.21.1's BlockRotation (net.minecraft.util.BlockRotation, intermediary class_2470).
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_2470 implements class_3542 {
    field_11467("none"),  // NONE
    field_11463("clockwise_90"),  // CLOCKWISE_90
    field_11464("180"),  // CLOCKWISE_180
    field_11465("counterclockwise_90");  // COUNTERCLOCKWISE_90

    public static final Codec<class_2470> field_39313 = class_3542.method_28140(class_2470::values);  // CODEC
    private final String id;

    class_2470(String id) {
        this.id = id;
    }

    public class_2470 method_10501(class_2470 other) {  // rotate
        return values()[(ordinal() + other.ordinal()) % 4];
    }

    public class_2350 method_10503(class_2350 dir) {  // rotate
        if (dir.method_10166() == class_2350.class_2351.field_11052) return dir;
        return switch (this) {
            case field_11463 -> dir.method_10170();
            case field_11464 -> dir.method_10153();
            case field_11465 -> dir.method_10160();
            default -> dir;
        };
    }

    public static class_2470 method_16548(class_5819 random) { return values()[random.method_43048(4)]; }  // random

    @Override
    public String method_15434() { return id; }
}
