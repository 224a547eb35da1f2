// Stand-in for Minecraft 1.21.1's AdvancementFrame (net.minecraft.advancement.AdvancementFrame, intermediary class_189).
package net.minecraft;

public enum class_189 implements class_3542 {
    field_1254("task", class_124.field_1060),  // TASK
    field_1249("challenge", class_124.field_1064),  // CHALLENGE
    field_1250("goal", class_124.field_1060);  // GOAL

    public static final com.mojang.serialization.Codec<class_189> field_47186 = class_3542.method_28140(class_189::values);  // CODEC

    private final String id;
    private final class_124 titleFormat;

    /**
     * Unlike Minecraft's, this constructor builds no toast text from the id.
     */
    class_189(String id, class_124 titleFormat) {
        this.id = id;
        this.titleFormat = titleFormat;
    }

    public class_124 method_831() { return titleFormat; }  // getTitleFormat

    @Override
    public String method_15434() { return id; }
}
