// Stand-in for NeoForge's IClientItemExtensions: client-side rendering hooks of an item.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.class_756;

/** Client hooks of an item; every method has a default. */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    /** The renderer for items whose model is built-in; null for the game's own. */
    default class_756 getCustomRenderer() {
        return null;
    }
}
