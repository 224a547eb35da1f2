/*
 * Carries out saddle behavior that other code calls into: shearing a saddle off a mob, choosing
 * what a mount drops on death, and running the saddle's post-attack enchantment effects. Each
 * entry reads and writes the saddle through the SaddleEquipmentAccess bridge and is gated by
 * SaddleEquipment's feature checks. tryShear returns null to mean it took no action, leaving the
 * caller to carry on with its own handling.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1935;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_9064;
import net.minecraft.class_9274;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9699;
import net.minecraft.class_9701;
import net.minecraft.class_9703;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;

import org.jetbrains.annotations.Nullable;

/** Saddle-specific common event seams retained behind narrow invokers by mixins. */
public final class SaddleEquipmentHooks {
    private SaddleEquipmentHooks() {
    }

    public static class_1269 tryShear(final class_1297 entity, final class_1657 player, final class_1268 hand) {
        // A null return, not a failure result, signals that nothing was done. This covers a
        // disabled gate and any entity that is not a class_1308 with saddle storage.
        if (!SaddleEquipment.shearingEnabled() || !(entity instanceof class_1308 mob) || !(entity instanceof SaddleEquipmentAccess access)) {
            return null;
        }
        if (entity.method_5782() || player.method_21823()) {
            return null;
        }
        final class_1799 shears = player.method_5998(hand);
        final class_1799 saddle = access.brecherBackport$getSaddleStack();
        final Equippable component = SaddleEquipment.component(saddle);
        // Besides the item and component checks, a saddle with the field_51656 enchantment effect
        // cannot be sheared unless method_7337 holds for the player.
        if (!shears.method_31574(class_1802.field_8868) || saddle.method_7960() || component == null
                || component.slot() != EquippableSlot.SADDLE || !component.canBeSheared()
                || (class_1890.method_60142(saddle, class_9701.field_51656) && !player.method_7337())) {
            return null;
        }

        // The copy is taken before storage is cleared, so the drop and the criterion both get the
        // saddle as it was.
        final class_1799 dropped = saddle.method_7972();
        // The shears take 1 damage, charged to the slot of the hand that holds them.
        shears.method_7970(1, player, class_1309.method_56079(hand));
        // The drop point is the averaged passenger attachment point. When the dimensions lack that
        // bridge, it falls back to the mob's height straight above its position.
        final class_243 dropOffset = passengerAttachmentAverage(mob);
        access.brecherBackport$setSaddleStack(class_1799.field_8037);
        mob.method_32875(class_5712.field_28730, player);
        // The item spawns and the criterion fires only on a class_3218 level, but storage is
        // cleared and the sound is played either way.
        if (mob.method_37908() instanceof class_3218 level) {
            spawnAtOffset(level, mob, dropped, dropOffset);
            if (player instanceof class_3222 serverPlayer) {
                SaddleShearingCriterion.trigger(serverPlayer, dropped, mob);
            }
        }
        // The sound comes from the saddle's own component, so a component that names a different
        // shearing sound plays that one.
        mob.method_43077(component.shearingSound().comp_349());
        return class_1269.field_5812;
    }

    /**
     * Drops the tracked saddle stack in place of the vanilla saddle drop, or the vanilla
     * drop when no stack is tracked; null when an enchantment keeps the saddle from dropping.
     */
    @Nullable
    public static class_1542 replaceVanillaDeathDrop(final class_1308 mount, final class_1935 vanillaDrop) {
        // With the gate off or no bridge present, the vanilla drop goes ahead unchanged.
        if (!SaddleEquipment.upgradeEnabled() || !(mount instanceof SaddleEquipmentAccess access)) {
            return mount.method_5706(vanillaDrop);
        }
        final class_1799 saddle = access.brecherBackport$getSaddleStack();
        if (saddle.method_7960()) {
            return mount.method_5706(vanillaDrop);
        }
        // Storage is cleared before the enchantment check, so a saddle held back by field_51655 is
        // neither dropped nor kept in storage.
        access.brecherBackport$setSaddleStack(class_1799.field_8037);
        if (!class_1890.method_60142(saddle, class_9701.field_51655)) {
            return mount.method_5775(saddle.method_7972());
        }
        return null;
    }

    /** Runs the equipped saddle's post-attack enchantment effects on the victim mount. */
    public static void runSaddlePostAttackEffects(final class_3218 level, final class_1297 victim, final class_1282 source) {
        if (!SaddleEquipment.upgradeEnabled() || !(victim instanceof class_1309 entity)
                || !(victim instanceof SaddleEquipmentAccess access)) {
            return;
        }
        final class_1799 saddle = access.brecherBackport$getSaddleStack();
        final class_9304 enchantments = saddle.method_57824(class_9334.field_49633);
        // Empty saddles, and saddles with no enchantment component or an empty one, end here.
        if (saddle.method_7960() || enchantments == null || enchantments.method_57543()) {
            return;
        }
        // The context ties the saddle to slot field_48824 of the victim, and its callback does
        // nothing.
        final class_9699 inUse = new class_9699(saddle, class_1304.field_48824, entity, ignored -> {
        });
        for (final Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
            // Any enchantment whose comp_2513 set lacks field_49216 is skipped. Each remaining one
            // runs with its own level.
            if (!entry.getKey().comp_349().comp_2687().comp_2513().contains(class_9274.field_49216)) {
                continue;
            }
            entry.getKey().comp_349().method_8189(level, entry.getIntValue(), inUse, class_9703.field_51685, victim, source);
        }
        // Write the stack back so enchantment side effects reach the mount's tracked storage.
        access.brecherBackport$setSaddleStack(saddle);
    }

    /**
     * Falls back to (0, method_17682(), 0) when the mob's dimensions do not implement
     * SaddleAttachmentAccess.
     */
    private static class_243 passengerAttachmentAverage(final class_1308 mob) {
        return mob.method_56072() instanceof SaddleAttachmentAccess access
                ? access.brecherBackport$average(class_9064.field_47743)
                : new class_243(0.0, mob.method_17682(), 0.0);
    }

    private static class_1542 spawnAtOffset(final class_3218 level, final class_1308 mob, final class_1799 stack, final class_243 offset) {
        // The offset is added to the mob's position one axis at a time.
        final class_1542 item = new class_1542(level, mob.method_23317() + offset.field_1352,
                mob.method_23318() + offset.field_1351, mob.method_23321() + offset.field_1350, stack);
        item.method_6988();
        level.method_8649(item);
        return item;
    }
}
