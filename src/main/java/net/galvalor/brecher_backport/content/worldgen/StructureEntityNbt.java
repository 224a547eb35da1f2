/*
 * Recomputes an entity compound's block_pos entry from its Pos list, editing the compound in place
 * and returning it. A compound is returned untouched if it lacks block_pos, lacks a Pos entry of
 * the checked type, or has a Pos list, read with element type 6, that does not hold exactly three
 * elements.
 */
package net.galvalor.brecher_backport.content.worldgen;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;

public final class StructureEntityNbt {
    private StructureEntityNbt() {}

    public static class_2487 rewriteBlockAnchor(class_2487 entity) {
        if (!entity.method_10545("block_pos") || !entity.method_10573("Pos", 9)) {
            return entity;
        }
        class_2499 position = entity.method_10554("Pos", 6);
        if (position.size() != 3) {
            return entity;
        }
        class_2338 anchor = class_2338.method_49637(
                // The block anchor is the floor of the stored position, which
                // also rounds negative coordinates correctly.
                position.method_10611(0), position.method_10611(1), position.method_10611(2));
        // The old block_pos value is overwritten, so the stored anchor always matches the current
        // position.
        entity.method_10566("block_pos", class_2512.method_10692(anchor));
        return entity;
    }
}
