// Stand-in for NeoForge's ICommonPacketListener: what NeoForge adds to the game's packet listeners.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_2535;

/** Added to the game's common packet listeners (e.g. class_8610), which implement it. */
public interface ICommonPacketListener {
    /** The connection this listener belongs to. */
    class_2535 getConnection();
}
