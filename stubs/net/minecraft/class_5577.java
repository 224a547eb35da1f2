// Stand-in for Minecraft 1.21.1's EntityLookup (net.minecraft.world.entity.EntityLookup, intermediary class_5577).
package net.minecraft;

import java.util.UUID;

/** Finds a level's entities by id or UUID. */
public interface class_5577<T extends class_5568> {
    T method_31804(int id);  // get

    T method_31808(UUID uuid);  // get

    Iterable<T> method_31803();  // iterate
}
