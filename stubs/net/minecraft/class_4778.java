// Stand-in for Minecraft 1.21.1's WallShape (net.minecraft.block.enums.WallShape, intermediary class_4778).
package net.minecraft;

public enum class_4778 implements class_3542 {
    field_22178("none"), field_22179("low"), field_22180("tall");  // NONE, LOW, TALL

    private final String id;

    class_4778(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }  // asString
}
