/*
 * Spawns a pale oak boat or chest boat in front of a dispenser when water is there, and otherwise
 * passes the stack to a plain default behavior. The kind given at construction picks both the
 * entity class to create and the entity type whose width sets how far out it spawns. On success
 * one item is consumed and the rest of the stack goes back to the dispenser.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakBoat;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakChestBoat;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Dispenser behavior that places pale oak boats and chest boats on water, falling back to dropping the item.
 */
public final class PaleOakBoatDispenseBehavior extends class_2347 {
    /**
     * Separate default instance used only for the no-water case, so a stack that cannot be placed
     * is dispensed as an ordinary item.
     */
    private final class_2347 fallback = new class_2347();
    private final PaleOakRuntimeParity.BoatKind kind;

    public PaleOakBoatDispenseBehavior(PaleOakRuntimeParity.BoatKind kind) {
        this.kind = kind;
    }

    @Override
    public class_1799 method_10135(class_2342 source, class_1799 stack) {
        class_2350 direction = source.comp_1969().method_11654(class_2315.field_10918);
        class_3218 level = source.comp_1967();
        class_243 center = source.method_53906();
        double entityWidth = entityType().method_17685();
        // Pushes the spawn point past the dispenser face by half the entity width; for example, a
        // width of 1.375 gives 0.5625 + 0.6875 = 1.25 blocks from the center.
        double offset = 0.5625D + entityWidth / 2.0D;
        double x = center.method_10216() + direction.method_10148() * offset;
        // The vertical shift is a fixed 1.125 per unit of facing y, so only an up or down facing
        // moves it.
        double y = center.method_10214() + direction.method_10164() * 1.125F;
        double z = center.method_10215() + direction.method_10165() * offset;
        class_2338 pos = source.comp_1968().method_10093(direction);
        double waterHeight;
        // Water in the target block lifts the boat one block, and an empty target over water keeps
        // the computed height. Anything else, such as a solid block or dry air, falls back without
        // spawning.
        if (level.method_8316(pos).method_15767(class_3486.field_15517)) {
            waterHeight = 1.0D;
        } else if (level.method_8320(pos).method_26215()
                && level.method_8316(pos.method_10074()).method_15767(class_3486.field_15517)) {
            waterHeight = 0.0D;
        } else {
            return fallback.dispense(source, stack);
        }

        class_1297 entity = kind == PaleOakRuntimeParity.BoatKind.CHEST_BOAT
                ? new PaleOakChestBoat(level, x, y + waterHeight, z)
                : new PaleOakBoat(level, x, y + waterHeight, z);
        // Applies the stack's data to the new entity before it is added to the level.
        class_1299.method_48009(level, stack, null).accept(entity);
        ((class_1690) entity).method_36456(direction.method_10144());
        level.method_8649(entity);
        stack.method_7934(1);
        return stack;
    }

    @Override
    protected void method_10136(class_2342 source) {
        // Replaces the base feedback with event 1000 at the dispenser's position, with data 0.
        source.comp_1967().method_20290(1000, source.comp_1968(), 0);
    }

    private class_1299<?> entityType() {
        // Only the width of the returned type is read, in method_10135, to space the spawn point.
        return kind == PaleOakRuntimeParity.BoatKind.CHEST_BOAT
                ? ModContent.PALE_OAK_CHEST_BOAT.get()
                : ModContent.PALE_OAK_BOAT.get();
    }
}
