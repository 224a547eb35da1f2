// Stand-in for Minecraft 1.21.1's SpreadType (net.minecraft.world.gen.chunk.placement.SpreadType, intermediary class_6873).
package net.minecraft;

/** How a random-spread placement picks a spot within a cell. */
public enum class_6873 implements class_3542 {
    field_36421("linear"),  // LINEAR
    field_36422("triangular");  // TRIANGULAR

    public static final com.mojang.serialization.Codec<class_6873> field_36423 = class_3542.method_28140(class_6873::values);  // CODEC

    private final String name;

    class_6873(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() { return name; }  // asString
}
