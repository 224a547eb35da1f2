/*
 * Decides whether a nautilus item can go into the saddle or body slot, and equips or shears it by
 * hand or from a dispenser. Every equip path passes through canEquipInSlot, which combines feature
 * flags, the entity's own checks, slot occupancy and the item's Equippable component.
 * installItemPrototypes must succeed before dispensers are wired, because the armor items get
 * their Equippable component from it. installDispenserBehavior does this by calling it first.
 * Shearing removes the armor before the saddle and drops the removed stack at the averaged
 * passenger attachment point.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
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
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleAttachmentAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddlePrototypeAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleShearingCriterion;

import org.jetbrains.annotations.Nullable;

public final class NautilusEquipment {
    private NautilusEquipment() {}

    /**
     * ZombieNautilus checks the "zombie_nautilus" flag, and every other AbstractNautilus checks
     * "nautilus", so the two kinds can be toggled separately.
     */
    public static boolean entityEnabled(AbstractNautilus nautilus) {
        String id = nautilus instanceof ZombieNautilus ? "zombie_nautilus" : "nautilus";
        return FeatureStateAccess.effective().isEnabled(id);
    }

    public static boolean armorEnabled() {
        return FeatureStateAccess.effective().isEnabled("nautilus_armor");
    }

    public static boolean isArmor(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() instanceof NautilusArmorItem;
    }

    /**
     * Looks up the registry entries for the equip and unequip sounds and the CAN_WEAR_ARMOR entity
     * set, then delegates to the overload that takes them.
     */
    public static Equippable terminalArmorComponent(NautilusContent.ArmorEntry entry) {
        class_6880<class_3414> equip = class_7923.field_41172.method_47983(NautilusContent.sound(
                "item.armor.equip_nautilus"));
        class_6880<class_3414> unequip = class_7923.field_41172.method_47983(NautilusContent.sound(
                "item.armor.unequip_nautilus"));
        return terminalArmorComponent(entry, equip, unequip, class_7923.field_41177.method_40260(
                NautilusRegistrar.CAN_WEAR_ARMOR));
    }

    static Equippable terminalArmorComponent(
            NautilusContent.ArmorEntry entry,
            class_6880<class_3414> equip,
            class_6880<class_3414> unequip,
            class_6885<class_1299<?>> allowedEntities
    ) {
        // Derives the asset id from the item path, e.g. "golden_nautilus_armor" becomes "gold" and
        // "iron_nautilus_armor" becomes "iron".
        String texture = entry.path().replace("_nautilus_armor", "").replace("golden", "gold");
        return Equippable.builder(EquippableSlot.BODY)
                .setEquipSound(equip)
                .setAsset(Constants.id(texture))
                .setAllowedEntities(allowedEntities)
                .setDamageOnHurt(false)
                .setEquipOnInteract(true)
                .setCanBeSheared(true)
                .setShearingSound(unequip)
                .build();
    }

    static class_9323 withTerminalComponent(
            class_9323 original,
            class_9331<Equippable> type,
            Equippable expected
    ) {
        // Returns the original map untouched when it already holds an equal component, so repeated
        // installs leave prototypes that already match as they are.
        if (expected.equals(original.method_57829(type))) {
            return original;
        }
        return class_9323.method_57827().method_57839(original).method_57840(type, expected).method_57838();
    }

    public static boolean canEquip(AbstractNautilus nautilus) {
        return entityEnabled(nautilus) && nautilus.method_5805() && !nautilus.method_6109() && nautilus.method_6181();
    }

    public static boolean equipSaddle(AbstractNautilus nautilus, class_1799 source) {
        if (!canEquipSaddle(nautilus, source)) {
            return false;
        }
        equipSaddleUnchecked(nautilus, source);
        return true;
    }

    /**
     * Performs no checks. Callers must have passed canEquipSaddle or canDispenseSaddle first.
     * method_7971(1) takes one item off source, so the caller's stack shrinks by one.
     */
    private static void equipSaddleUnchecked(AbstractNautilus nautilus, class_1799 source) {
        nautilus.setSaddle(source.method_7971(1));
        nautilus.method_5971();
        // The sound variant depends on method_5869 at the moment of equipping.
        nautilus.method_43077(NautilusContent.sound(nautilus.method_5869()
                ? "item.nautilus_saddle_underwater_equip"
                : "item.nautilus_saddle_equip"));
    }

    public static boolean canEquipSaddle(AbstractNautilus nautilus, class_1799 source) {
        Equippable component = component(source);
        // canEquipInSlot returns false when the component is null, so the short-circuit keeps
        // equipOnInteract from being called on null.
        return canEquipInSlot(nautilus, source, EquippableSlot.SADDLE) && component.equipOnInteract();
    }

    static boolean canPlaceSaddle(AbstractNautilus nautilus, class_1799 source) {
        return canEquipInSlot(nautilus, source, EquippableSlot.SADDLE);
    }

    /**
     * Entity-free variant: checks only the "nautilus" flag and that the stack's component targets
     * the SADDLE slot.
     */
    static boolean canPlaceSaddle(class_1799 source) {
        return FeatureStateAccess.effective().isEnabled("nautilus")
                && validComponentForSlot(source, EquippableSlot.SADDLE);
    }

    static boolean canDispenseSaddle(AbstractNautilus nautilus, class_1799 source) {
        Equippable component = component(source);
        return canEquipInSlot(nautilus, source, EquippableSlot.SADDLE) && component.dispensable();
    }

    public static boolean equipArmor(AbstractNautilus nautilus, class_1799 source) {
        if (!canEquipArmor(nautilus, source)) {
            return false;
        }
        equipArmorUnchecked(nautilus, source);
        return true;
    }

    private static void equipArmorUnchecked(AbstractNautilus nautilus, class_1799 source) {
        nautilus.equipBodyExact(source.method_7971(1));
        nautilus.method_5971();
    }

    public static boolean canEquipArmor(AbstractNautilus nautilus, class_1799 source) {
        Equippable component = component(source);
        return canEquipInSlot(nautilus, source, EquippableSlot.BODY) && component.equipOnInteract();
    }

    static boolean canPlaceArmor(AbstractNautilus nautilus, class_1799 source) {
        return canEquipInSlot(nautilus, source, EquippableSlot.BODY);
    }

    /**
     * Entity-free variant for armor: checks the nautilus_armor flag and that the component targets
     * BODY.
     */
    static boolean canPlaceArmor(class_1799 source) {
        return armorEnabled() && validComponentForSlot(source, EquippableSlot.BODY);
    }

    static boolean canDispenseArmor(AbstractNautilus nautilus, class_1799 source) {
        Equippable component = component(source);
        return canEquipInSlot(nautilus, source, EquippableSlot.BODY) && component.dispensable();
    }

    private static boolean canEquipInSlot(
            AbstractNautilus nautilus,
            class_1799 source,
            EquippableSlot expected
    ) {
        Equippable component = component(source);
        // Each (expected != X || ...) clause applies only to its slot. BODY needs armor enabled
        // and an empty body slot, and SADDLE needs the nautilus to be unsaddled. The null check
        // comes before any component dereference.
        return canEquip(nautilus)
                && (expected != EquippableSlot.BODY || armorEnabled())
                && (expected != EquippableSlot.SADDLE || !nautilus.isSaddled())
                && (expected != EquippableSlot.BODY
                || nautilus.method_6118(class_1304.field_48824).method_7960())
                && component != null
                && component.slot() == expected
                && component.canBeEquippedBy(nautilus.method_5864());
    }

    private static boolean validComponentForSlot(class_1799 source, EquippableSlot expected) {
        Equippable component = component(source);
        return component != null && component.slot() == expected;
    }

    /**
     * Returns null when shearing does not apply, so the caller can fall through to other
     * interaction handling. A non-null result means this interaction was consumed.
     */
    @Nullable
    public static class_1269 tryShear(
            AbstractNautilus nautilus,
            class_1657 player,
            class_1268 hand
    ) {
        if (!entityEnabled(nautilus)
                || nautilus.method_5782()
                || player.method_21823()
                || !player.method_5998(hand).method_31574(class_1802.field_8868)) {
            return null;
        }

        class_1799 armor = nautilus.method_6118(class_1304.field_48824);
        class_1799 saddle = nautilus.getSaddle();
        Equippable armorComponent = component(armor);
        Equippable saddleComponent = component(saddle);
        // Enchantment field_51656 on an item blocks its removal unless player.method_7337() is
        // true. The same rule is applied to the saddle below.
        boolean armorPresent = armorEnabled()
                && armorComponent != null
                && armorComponent.slot() == EquippableSlot.BODY
                && armorComponent.canBeSheared()
                && (!class_1890.method_60142(armor, class_9701.field_51656)
                || player.method_7337());
        boolean saddlePresent = saddleComponent != null
                && saddleComponent.slot() == EquippableSlot.SADDLE
                && saddleComponent.canBeSheared()
                && (!class_1890.method_60142(saddle, class_9701.field_51656)
                || player.method_7337());
        if (!saddlePresent && !armorPresent) {
            return null;
        }
        // On the client the interaction is acknowledged with field_5812 without touching
        // equipment. Removal, drops and sounds happen only on the server side below.
        if (nautilus.method_37908().method_8608()) {
            return class_1269.field_5812;
        }

        // When both are removable, armor goes first, so two shears are needed to strip a fully
        // equipped nautilus.
        class_1799 removed = armorPresent ? removeArmor(nautilus) : nautilus.removeSaddle();
        if (removed.method_7960()) {
            return null;
        }
        if (!player.method_7337()) {
            player.method_5998(hand).method_7970(1, player, class_1309.method_56079(hand));
        }
        // The offset is taken before the drop is spawned, so the item appears at the attachment
        // point and not at the entity origin.
        class_243 dropOffset = passengerAttachmentAverage(nautilus);
        nautilus.method_32875(class_5712.field_28730, player);
        if (nautilus.method_37908() instanceof class_3218 level) {
            spawnAtOffset(level, nautilus, removed, dropOffset);
            if (player instanceof class_3222 serverPlayer) {
                SaddleShearingCriterion.trigger(serverPlayer, removed, nautilus);
            }
        }
        // The sound comes from the component of whichever item was actually removed, matching the
        // armorPresent choice above.
        nautilus.method_43077((armorPresent ? armorComponent : saddleComponent).shearingSound()
                .comp_349());
        return class_1269.field_21466;
    }

    private static class_1799 removeArmor(AbstractNautilus nautilus) {
        class_1799 armor = nautilus.method_6118(class_1304.field_48824);
        if (!armorEnabled() || armor.method_7960()) {
            return class_1799.field_8037;
        }
        // Copies the stack before the slot is cleared, so the returned stack does not depend on
        // what the slot held.
        class_1799 removed = armor.method_7972();
        nautilus.method_5673(class_1304.field_48824, class_1799.field_8037);
        return removed;
    }

    /**
     * The prototypes are installed first, so this throws before any dispenser is registered if the
     * equippable capability is missing. The previous saddle behavior is kept as the wrapper's
     * fallback.
     */
    public static synchronized void installDispenserBehavior() {
        installItemPrototypes();
        class_2357 priorSaddle = class_2315.field_10919.get(class_1802.field_8175);
        class_2315.method_10009(class_1802.field_8175, saddleBehavior(priorSaddle));
        for (NautilusContent.ArmorEntry entry : NautilusContent.ARMOR) {
            class_2315.method_10009(entry.item().get(), new EquipmentDispenser(false));
        }
    }

    /**
     * Rewrites each armor item's prototype components to include the terminal Equippable. It
     * throws if the capability is unset or if an item does not implement SaddlePrototypeAccess.
     */
    public static synchronized void installItemPrototypes() {
        if (!EquipmentComponents.EQUIPPABLE.isSet()) {
            throw new IllegalStateException("Nautilus armor requires the equippable capability");
        }
        for (NautilusContent.ArmorEntry entry : NautilusContent.ARMOR) {
            class_1792 item = entry.item().get();
            if (item instanceof SaddlePrototypeAccess access) {
                class_9323 original = access.brecherBackport$getPrototypeComponents();
                Equippable expected = terminalArmorComponent(entry);
                access.brecherBackport$setPrototypeComponents(withTerminalComponent(
                        original,
                        equippableType(),
                        expected
                ));
            } else {
                throw new IllegalStateException("Item prototype access mixin is not active");
            }
        }
    }

    /**
     * Returns null when EQUIPPABLE is not set, and callers treat null as "no equippable
     * component".
     */
    public static Equippable component(class_1799 stack) {
        return EquipmentComponents.EQUIPPABLE.isSet() ? stack.method_57824(equippableType()) : null;
    }

    @SuppressWarnings("unchecked")
    private static class_9331<Equippable> equippableType() {
        // EquipmentComponents.EQUIPPABLE.get() is not statically typed as class_9331<Equippable>,
        // so the double cast through a wildcard is needed. It is unchecked.
        return (class_9331<Equippable>) (class_9331<?>) EquipmentComponents.EQUIPPABLE.get();
    }

    static class_2357 saddleBehavior(class_2357 fallback) {
        return new SaddleWrapper(fallback);
    }

    /**
     * Dispenser behavior for field_8175 that first tries to saddle a nautilus in front of the
     * dispenser, and otherwise hands the dispense to the behavior registered before it.
     */
    static final class SaddleWrapper implements class_2357 {
        private final class_2357 fallback;

        private SaddleWrapper(class_2357 fallback) {
            this.fallback = fallback;
        }

        class_2357 fallback() {
            return fallback;
        }

        @Override
        public class_1799 dispense(class_2342 source, class_1799 stack) {
            // The target is the block adjacent to the dispenser in the direction of its
            // field_10918 property, and candidates are nautiluses inside that block's box.
            class_2338 target = source.comp_1968().method_10093(source.comp_1969().method_11654(class_2315.field_10918));
            List<AbstractNautilus> candidates = source.comp_1967().method_8390(
                    AbstractNautilus.class,
                    new class_238(target),
                    nautilus -> NautilusEquipment.canDispenseSaddle(nautilus, stack)
            );
            if (candidates.isEmpty()) {
                return fallback.dispense(source, stack);
            }
            // Only the first matching nautilus is equipped, and its one item is split off the
            // dispensed stack, which is then returned with the item removed.
            NautilusEquipment.equipSaddleUnchecked(candidates.getFirst(), stack);
            // Two level events are fired at the dispenser position, and the second carries the
            // facing direction's method_10146 value.
            source.comp_1967().method_20290(1000, source.comp_1968(), 0);
            source.comp_1967().method_20290(2000, source.comp_1968(),
                    source.comp_1969().method_11654(class_2315.field_10918).method_10146());
            return stack;
        }
    }

    /**
     * Armor dispenser that equips the first eligible nautilus in front of the dispenser, or defers
     * to the class_2969 default when none match.
     */
    private static final class EquipmentDispenser extends class_2969 {
        private final boolean saddle;

        private EquipmentDispenser(boolean saddle) {
            this.saddle = saddle;
        }

        @Override
        protected class_1799 method_10135(class_2342 source, class_1799 stack) {
            class_2338 target = source.comp_1968().method_10093(source.comp_1969().method_11654(class_2315.field_10918));
            List<AbstractNautilus> candidates = source.comp_1967().method_8390(
                    AbstractNautilus.class,
                    new class_238(target),
                    nautilus -> saddle
                            ? NautilusEquipment.canDispenseSaddle(nautilus, stack)
                            : NautilusEquipment.canDispenseArmor(nautilus, stack)
            );
            if (candidates.isEmpty()) {
                return super.method_10135(source, stack);
            }
            if (saddle) {
                NautilusEquipment.equipSaddleUnchecked(candidates.getFirst(), stack);
            } else {
                NautilusEquipment.equipArmorUnchecked(candidates.getFirst(), stack);
            }
            // method_27955(true) is reached only after an item was equipped. The no-target path
            // returns through super before this point.
            method_27955(true);
            return stack;
        }
    }

    /**
     * Uses the average of the field_47743 attachment points when method_56072 exposes
     * SaddleAttachmentAccess, and otherwise uses a point straight above the origin at height
     * method_17682.
     */
    static class_243 passengerAttachmentAverage(class_1308 mount) {
        if (mount.method_56072() instanceof SaddleAttachmentAccess access) {
            return access.brecherBackport$average(class_9064.field_47743);
        }
        return new class_243(0.0, mount.method_17682(), 0.0);
    }

    private static class_1542 spawnAtOffset(
            class_3218 level,
            class_1308 mount,
            class_1799 stack,
            class_243 offset
    ) {
        // The spawn position is the mount's coordinates plus the offset, component by component.
        class_1542 item = new class_1542(
                level,
                mount.method_23317() + offset.field_1352,
                mount.method_23318() + offset.field_1351,
                mount.method_23321() + offset.field_1350,
                stack
        );
        item.method_6988();
        level.method_8649(item);
        return item;
    }
}
