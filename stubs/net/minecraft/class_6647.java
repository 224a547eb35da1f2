// Stand-in for Minecraft 1.21.1's BlockPredicateType (net.minecraft.world.gen.blockpredicate.BlockPredicateType, intermediary class_6647).
package net.minecraft;

public class class_6647<T> {
}
