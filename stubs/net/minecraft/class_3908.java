// Stand-in for Minecraft 1.21.1's NamedScreenHandlerFactory (net.minecraft.screen.NamedScreenHandlerFactory, intermediary class_3908).
package net.minecraft;

public interface class_3908 {
    public default class_2561 method_5476() { return null; }  // getDisplayName

    /** Opens the menu for a player (the name the sources use). */
    default class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return null; }
}
