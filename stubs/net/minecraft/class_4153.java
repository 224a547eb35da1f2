// Stand-in for Minecraft 1.21.1's PointOfInterestStorage (net.minecraft.world.poi.PointOfInterestStorage, intermediary class_4153).
package net.minecraft;

/** Points of interest of a level; the stand-in's levels keep none. */
public class class_4153 {
}
