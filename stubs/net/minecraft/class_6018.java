// Stand-in for Minecraft 1.21.1's IntProviderType (net.minecraft.util.math.intprovider.IntProviderType, intermediary class_6018).
package net.minecraft;

import com.mojang.serialization.MapCodec;

@FunctionalInterface
public interface class_6018<P extends class_6017> {
    MapCodec<P> codec();
}
