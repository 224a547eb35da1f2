// Stand-in for Minecraft 1.21.1's BlockPredicateType (net.minecraft.world.gen.blockpredicate.BlockPredicateType, intermediary class_6647).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A registered kind of block predicate: the codec of its kind. */
@FunctionalInterface
public interface class_6647<P extends class_6646> {
    MapCodec<? extends P> codec();
}
