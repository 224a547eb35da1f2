// Stand-in for Minecraft 1.21.1's VariantHolder (net.minecraft.entity.VariantHolder, intermediary class_7988).
package net.minecraft;

/** An entity that comes in variants. */
public interface class_7988<T> {
    default void method_47826(T variant) {}  // setVariant

    default T method_47827() { return null; }  // getVariant
}
