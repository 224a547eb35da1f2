// Stand-in for Minecraft 1.21.1's Arm (net.minecraft.util.Arm, intermediary class_1306).
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_1306 implements class_7291, class_3542 {
    field_6182(0, "left", "options.mainHand.left"),  // LEFT
    field_6183(1, "right", "options.mainHand.right");  // RIGHT

    public static final Codec<class_1306> field_45121 = class_3542.method_28140(class_1306::values);  // CODEC
    private final int id;
    private final String name;
    private final String translationKey;

    class_1306(int id, String name, String translationKey) {
        this.id = id;
        this.name = name;
        this.translationKey = translationKey;
    }

    @Override
    public int method_7362() { return id; }  // getId

    @Override
    public String method_7359() { return translationKey; }  // getTranslationKey

    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; }  // getOpposite

    @Override
    public String method_15434() { return name; }
}
