/*
 * Functional contract mapping an item stack and a tint layer index to an int color.
 */
package net.galvalor.brecher_backport.client;

import net.minecraft.class_1799;

/** Item tint provider. */
@FunctionalInterface
public interface BackportItemColor {
    int color(class_1799 stack, int tintLayer);
}
