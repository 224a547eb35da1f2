// Stand-in for Minecraft 1.21.1's BlockStateProviderType (net.minecraft.world.gen.stateprovider.BlockStateProviderType, intermediary class_4652).
package net.minecraft;

public class class_4652<T> {
    public static class_4652 field_21305;
    public class_4652(com.mojang.serialization.MapCodec arg0) {}
    protected class_4652() {}
}
