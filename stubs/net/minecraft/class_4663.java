// Stand-in for Minecraft 1.21.1's TreeDecoratorType (net.minecraft.world.gen.treedecorator.TreeDecoratorType, intermediary class_4663).
package net.minecraft;

public class class_4663<T> {
    public class_4663(com.mojang.serialization.MapCodec arg0) {}
    protected class_4663() {}
}
