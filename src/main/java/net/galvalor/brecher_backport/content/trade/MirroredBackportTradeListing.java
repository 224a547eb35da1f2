package net.galvalor.brecher_backport.content.trade;

import net.minecraft.class_3853;

/** Marks listings that the backport itself mirrors; these are never reported as additions. */
public interface MirroredBackportTradeListing extends class_3853.class_1652 {
}
