/*
 * Gathers the happy ghast harness rules: gating checks tied to the harness feature and the ghast's
 * lifecycle, math helpers for ridden movement, yaw, volume, scale and distance, and the equip,
 * shear and dispense paths. Equipping by hand and by dispenser check the same empty slot and
 * Equippable component, then move one item from the source stack into that slot; shearing copies
 * the harness, clears the slot and drops the copy. installItemPrototypesAndDispenserBehavior must
 * run only after the equippable component type and every color item holder are set, because it
 * reads both.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2769;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9064;
import net.minecraft.class_9323;
import net.minecraft.class_9331;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.equipment.EquipmentComponents;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastRegistrar;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleAttachmentAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddlePrototypeAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleShearingCriterion;

import org.jetbrains.annotations.Nullable;

public final class HarnessEquipment {
    /**
     * Used only by cameraDistance, which casts it to float.
     */
    public static final double CAMERA_DISTANCE = 8.0D;

    public static final float INPUT_SCALE = 3.9F;
    public static final float YAW_CONVERGENCE = 0.08F;

    private HarnessEquipment() {}

    // ═══ Harness behavior ═══════════════════════════════════════════════

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(HarnessContent.FEATURE);
    }

    public static boolean active(HappyGhast ghast) {
        // Every other harness check builds on this gate, so a disabled feature, a disabled
        // lifecycle or a ghast for which method_6109 is true makes all of them fail.
        return enabled() && ghast.lifecycleEnabled() && !ghast.method_6109();
    }

    public static boolean harnessed(HappyGhast ghast) {
        return active(ghast) && isHarness(ghast.method_6118(class_1304.field_48824));
    }

    public static class_6862<class_1792> temptationItems(HappyGhast ghast) {
        // An active ghast with an empty harness slot is tempted by one tag; a harnessed ghast, and
        // any inactive ghast, falls back to the food tag.
        return active(ghast) && !isHarness(ghast.method_6118(class_1304.field_48824))
                ? HappyGhastRegistrar.HAPPY_GHAST_TEMPT_ITEMS
                : HappyGhastRegistrar.HAPPY_GHAST_FOOD;
    }

    public static boolean renderableHarness(class_1799 stack) {
        return isHarness(stack);
    }

    public static boolean isHarness(class_1799 stack) {
        if (stack.method_7960())
            return false;
        // Holders that are not yet set are skipped, so calling this before registration returns
        // false rather than failing on get().
        for (HarnessContent.ColorEntry entry : HarnessContent.COLORS) {
            if (entry.item().isSet() && stack.method_31574(entry.item().get()))
                return true;
        }
        return false;
    }

    /**
     * Forward input leans the vector by pitch; backward input negates and halves both parts, and
     * jumping adds 0.5 upward. The result is scaled by 3.9 times flyingSpeed, so with flyingSpeed
     * 0.05 the factor is 0.195 and a jump alone gives 0.0975 upward.
     */
    public static class_243 riddenInput(float strafe, float forwardInput, float pitch, boolean jumping,
                                        double flyingSpeed) {
        float z = 0.0F;
        float y = 0.0F;
        if (forwardInput != 0.0F) {
            z = class_3532.method_15362(pitch * (float) (Math.PI / 180.0));
            y = -class_3532.method_15374(pitch * (float) (Math.PI / 180.0));
            if (forwardInput < 0.0F) { z *= -0.5F; y *= -0.5F; }
        }
        if (jumping)
            y += 0.5F;
        return new class_243(strafe, y, z).method_1021(INPUT_SCALE * flyingSpeed);
    }

    public static float convergedYaw(float currentYaw, float controllerYaw) {
        // Moves the yaw 8 percent of the wrapped difference per call, so a difference that stays
        // 50 after wrapping adds 4 degrees.
        return currentYaw + class_3532.method_15393(controllerYaw - currentYaw) * YAW_CONVERGENCE;
    }

    public static float ridingVolume(double horizontalSpeed) {
        // Speeds under 0.01 are silent; above that the volume is 5 times method_37166 of 0, 1 and
        // the speed.
        return horizontalSpeed < 1.0E-2D ? 0.0F
                : 5.0F * class_3532.method_37166(0.0F, 1.0F, (float) horizontalSpeed);
    }

    public static float bodyScale(boolean hasHarness) {
        // 15/16 is 0.9375.
        return hasHarness ? 15.0F / 16.0F : 1.0F;
    }

    public static float cameraDistance(boolean ridingHarnessedGhast, float ordinaryDistance) {
        return ridingHarnessedGhast ? (float) CAMERA_DISTANCE : ordinaryDistance;
    }

    public static int riddenDistanceCentimeters(double dx, double dy, double dz) {
        // Straight-line distance in blocks times 100, rounded; dx 3, dy 0, dz 4 gives 5 blocks, so
        // 500.
        return Math.round((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
    }

    public static Optional<class_1767> color(class_1799 stack) {
        // Checks the item class, not the COLORS list, so any HarnessItem reports its color even if
        // its holder is not among those set.
        return stack.method_7909() instanceof HarnessItem item ? Optional.of(item.color()) : Optional.empty();
    }

    // ═══ Harness equipment ═══════════════════════════════════════════════

    public static Equippable terminalComponent(class_1767 color) {
        // Resolves both sounds through HarnessContent.sound, which throws if the holders are
        // unset, and wraps them as registry entries for the overload below.
        return terminalComponent(color,
                class_7923.field_41172.method_47983(HarnessContent.sound("entity.happy_ghast.equip")),
                class_7923.field_41172.method_47983(HarnessContent.sound("entity.happy_ghast.unequip")));
    }

    static Equippable terminalComponent(class_1767 color, class_6880<class_3414> equip,
                                        class_6880<class_3414> unequip) {
        // The asset id is the color string plus _harness, matching the item path in
        // HarnessContent; only entity types in the CAN_EQUIP_HARNESS tag pass canBeEquippedBy.
        return Equippable.builder(EquippableSlot.BODY)
                .setEquipSound(equip)
                .setAsset(Constants.id(color.method_7792() + "_harness"))
                .setAllowedEntities(class_7923.field_41177.method_40260(HarnessRegistrar.CAN_EQUIP_HARNESS))
                .setEquipOnInteract(true)
                .setCanBeSheared(true)
                .setShearingSound(unequip)
                .build();
    }

    public static class_1269 tryEquipFromHand(class_1799 stack, class_1657 player, class_1309 target) {
        if (target instanceof HappyGhast ghast && canEquip(stack, ghast)) {
            // Only the side where method_8608 is false changes the ghast and stack, while both
            // sides return a result from the same flag, so the interaction is claimed on each.
            if (!player.method_37908().method_8608())
                equipOne(stack, ghast);
            return class_1269.method_29236(player.method_37908().method_8608());
        }
        return class_1269.field_5811;
    }

    /**
     * Shares every condition with canDispense except that this one needs equipOnInteract rather
     * than dispensable; an occupied harness slot or a stack without the component blocks it.
     */
    public static boolean canEquip(class_1799 stack, HappyGhast ghast) {
        Equippable equippable = component(stack);
        return active(ghast) && ghast.method_5805()
                && ghast.method_6118(class_1304.field_48824).method_7960()
                && equippable != null && equippable.slot() == EquippableSlot.BODY
                && equippable.equipOnInteract()
                && equippable.canBeEquippedBy(ghast.method_5864());
    }

    public static boolean canDispense(class_1799 stack, HappyGhast ghast) {
        Equippable equippable = component(stack);
        return active(ghast) && ghast.method_5805()
                && ghast.method_6118(class_1304.field_48824).method_7960()
                && equippable != null && equippable.slot() == EquippableSlot.BODY
                && equippable.dispensable()
                && equippable.canBeEquippedBy(ghast.method_5864());
    }

    public static @Nullable class_1269 tryShear(HappyGhast ghast, class_1657 player, class_1268 hand) {
        // Returns null, not a result, whenever any precondition fails, including for an
        // unharnessed ghast.
        if (!harnessed(ghast) || ghast.method_5782() || player.method_21823())
            return null;
        class_1799 shears = player.method_5998(hand);
        class_1799 harness = ghast.method_6118(class_1304.field_48824);
        Equippable equippable = component(harness);
        // Besides needing the field_8868 item and a shearable component, a harness carrying the
        // field_51656 enchantment effect is refused unless method_7337 is true for the player.
        if (!shears.method_31574(class_1802.field_8868) || equippable == null || !equippable.canBeSheared()
                || class_1890.method_60142(harness, class_9701.field_51656) && !player.method_7337())
            return null;

        // The copy and the drop offset are taken before the slot is cleared, so the dropped item
        // still holds the harness.
        class_1799 sheared = harness.method_7972();
        shears.method_7970(1, player, class_1309.method_56079(hand));
        class_243 drop = passengerAttachmentAverage(ghast);
        ghast.method_5673(class_1304.field_48824, class_1799.field_8037);
        ghast.method_32875(class_5712.field_28730, player);
        // The drop and the criterion happen only on a server level; the sound and the returned
        // result happen on both sides.
        if (ghast.method_37908() instanceof class_3218 level) {
            spawnAtOffset(level, ghast, sheared, drop);
            if (player instanceof class_3222 serverPlayer)
                SaddleShearingCriterion.trigger(serverPlayer, sheared, ghast);
        }
        ghast.method_43077(equippable.shearingSound().comp_349());
        return class_1269.method_29236(ghast.method_37908().method_8608());
    }

    private static void equipOne(class_1799 source, HappyGhast ghast) {
        // method_7971(1) splits one item off the source, so a stack of 3 leaves 2 in the source
        // and 1 in the slot.
        class_1799 one = source.method_7971(1);
        ghast.method_5673(class_1304.field_48824, one);
        ghast.method_25939(class_1304.field_48824);
    }

    static void equipFromDispenser(class_1799 source, HappyGhast ghast) {
        equipOne(source, ghast);
        ghast.method_5971();
    }

    static class_243 passengerAttachmentAverage(class_1308 mob) {
        // Uses the averaged attachment point when the attachment object implements the mixin
        // access; otherwise the offset is straight up by method_17682.
        return mob.method_56072() instanceof SaddleAttachmentAccess access
                ? access.brecherBackport$average(class_9064.field_47743)
                : new class_243(0.0D, mob.method_17682(), 0.0D);
    }

    private static class_1542 spawnAtOffset(class_3218 level, class_1308 mob, class_1799 stack,
                                            class_243 offset) {
        // The drop spawns at the mob's position plus the offset, and method_6988 runs before the
        // entity is added to the level.
        class_1542 item = new class_1542(level, mob.method_23317() + offset.field_1352,
                mob.method_23318() + offset.field_1351, mob.method_23321() + offset.field_1350, stack);
        item.method_6988();
        level.method_8649(item);
        return item;
    }

    /**
     * Synchronized so concurrent calls do not interleave prototype rewrites. Each color item must
     * carry the mixin access, or it throws. The prototype is rebuilt only when its equippable
     * differs from terminalComponent, by copying the current components and overriding that one
     * entry, so repeated calls leave matching prototypes alone.
     */
    public static synchronized void installItemPrototypesAndDispenserBehavior() {
        if (!EquipmentComponents.EQUIPPABLE.isSet())
            throw new IllegalStateException("Harness prototypes require the equippable capability");
        for (HarnessContent.ColorEntry colorEntry : HarnessContent.COLORS) {
            class_1792 item = colorEntry.item().get();
            if (!(item instanceof SaddlePrototypeAccess access))
                throw new IllegalStateException("Item prototype access mixin is not active");
            class_9323 current = access.brecherBackport$getPrototypeComponents();
            Equippable expected = terminalComponent(colorEntry.color());
            if (!expected.equals(current.method_57829(equippableType()))) {
                access.brecherBackport$setPrototypeComponents(class_9323.method_57827().method_57839(current)
                        .method_57840(equippableType(), expected).method_57838());
            }
            class_2315.method_10009(item, new HarnessDispenserBehavior());
        }
    }

    public static Equippable component(class_1799 stack) {
        // Returns null when the component type is unset, which makes canEquip, canDispense and
        // tryShear fail instead of throwing.
        return EquipmentComponents.EQUIPPABLE.isSet()
                ? stack.method_57824(equippableType())
                : null;
    }

    @SuppressWarnings("unchecked")
    private static class_9331<Equippable> equippableType() {
        // The unchecked cast relies on EQUIPPABLE always holding the Equippable component type.
        return (class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
    }

    private static final class HarnessDispenserBehavior extends class_2969 {
        @Override
        protected class_1799 method_10135(class_2342 source, class_1799 stack) {
            // The target is the block next to the dispenser in the direction given by its
            // field_10918 property.
            class_2338 target = source.comp_1968().method_10093(
                    source.comp_1969().method_11654(class_2315.field_10918));
            List<HappyGhast> ghasts = source.comp_1967().method_8390(HappyGhast.class,
                    new class_238(target), ghast -> canDispense(stack, ghast));
            // With no ghast there that passes canDispense, the default dispense behavior runs
            // instead.
            if (ghasts.isEmpty())
                return super.method_10135(source, stack);
            // Only the first matching ghast is equipped; the returned stack has already lost the
            // one item that equipOne split off.
            equipFromDispenser(stack, ghasts.getFirst());
            this.method_27955(true);
            return stack;
        }
    }
}
