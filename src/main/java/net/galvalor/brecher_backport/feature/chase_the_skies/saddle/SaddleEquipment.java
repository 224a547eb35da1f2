/*
 * Holds the saddle-equipment logic: it reads the two feature gates, builds the saddle's equippable
 * component and writes it onto the saddle item's prototype, repairs saddle stacks that lack that
 * component, and decides whether a stack may be equipped by interaction or by dispenser. The
 * component type and the unequip sound come from holders that registration binds. component()
 * returns null until the equippable holder is set, so before then the interact and dispenser
 * checks refuse instead of failing. installVanillaSaddlePrototype must run only after both holders
 * are bound, and both equip checks also require upgradeEnabled.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9323;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.component.equipment.EquipmentComponents;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/** Public saddle-equipment facade independent of gate transition order. */
public final class SaddleEquipment {
    public static final class_2960 ASSET_ID = class_2960.method_60656("saddle");
    /** The origin mount set; it also seeds the can-equip-saddle tag. */
    public static final List<class_1299<?>> ORIGIN_MOUNTS = List.of(
            class_1299.field_6139, class_1299.field_6075, class_1299.field_6048,
            class_1299.field_6067, class_1299.field_6057, class_1299.field_6093,
            class_1299.field_23214, class_1299.field_40116);

    private SaddleEquipment() {
    }

    /** Equipment-upgrade activity; independent of recipe discovery and acquisition rollout. */
    public static boolean upgradeEnabled() {
        return FeatureStateAccess.effective().isEnabled("saddle_equipment_upgrade");
    }

    /**
     * This reads the shearing feature on its own, even though the registrar declares that feature
     * as requiring the upgrade feature.
     */
    public static boolean shearingEnabled() {
        return FeatureStateAccess.effective().isEnabled("saddle_recipe_and_shearing");
    }

    /** The exact saddle component, using the registered unequip sound for shearing. */
    public static Equippable terminalComponent() {
        // Calls SADDLE_UNEQUIP.get() and wraps the sound in a registry holder. It therefore needs
        // that holder bound, which installVanillaSaddlePrototype checks before it gets here.
        return terminalComponent(class_7923.field_41172.method_47983(
                SaddleEquipmentContent.SADDLE_UNEQUIP.get()));
    }

    /**
     * Overload that takes the shearing sound directly, so the component can be built without the
     * registered sound. withTerminalComponent compares components with equals, so building twice
     * from the same sound must give equal components. The result admits only entity types in the
     * can-equip-saddle tag.
     */
    static Equippable terminalComponent(final class_6880<class_3414> shearingSound) {
        return Equippable.builder(EquippableSlot.SADDLE)
                .setEquipSound(class_7923.field_41172.method_47983(class_3417.field_14704))
                .setAsset(ASSET_ID)
                .setAllowedEntities(class_7923.field_41177.method_40260(SaddleEquipmentTags.CAN_EQUIP_SADDLE))
                .setEquipOnInteract(true)
                .setCanBeSheared(true)
                .setShearingSound(shearingSound)
                .build();
    }

    public static class_9323 withTerminalComponent(final class_9323 prototype) {
        return withTerminalComponent(prototype, equippableType(), terminalComponent());
    }

    /** Returns the prototype unchanged when it already carries the expected component. */
    static class_9323 withTerminalComponent(final class_9323 prototype,
                                            final class_9331<Equippable> type,
                                            final Equippable expected) {
        // Comparing first means a prototype that already carries an equal component is returned as
        // the same instance, so installing a second time changes nothing.
        if (expected.equals(prototype.method_57829(type))) {
            return prototype;
        }
        // Otherwise every prototype component is copied into a new builder, and only the
        // equippable entry is overwritten with the expected one.
        return class_9323.method_57827().method_57839(prototype).method_57840(type, expected).method_57838();
    }

    /** Reads the equippable component; null while the component type is not yet bound. */
    @Nullable
    public static Equippable component(final class_1799 stack) {
        return EquipmentComponents.EQUIPPABLE.isSet() ? stack.method_57824(equippableType()) : null;
    }

    public static boolean canEquipOnInteract(final class_1799 stack, final class_1309 target) {
        final Equippable component = component(stack);
        // All conditions must hold. A missing component, including the case where the holder is
        // not yet bound, refuses the equip instead of erroring.
        return upgradeEnabled()
                && component != null
                && component.slot() == EquippableSlot.SADDLE
                && component.equipOnInteract()
                && component.canBeEquippedBy(target.method_5864());
    }

    public static boolean canEquipWithDispenser(final class_1799 stack, final class_1309 target) {
        final Equippable component = component(stack);
        // Same as canEquipOnInteract, except that dispensable is required instead of
        // equipOnInteract.
        return upgradeEnabled()
                && component != null
                && component.slot() == EquippableSlot.SADDLE
                && component.dispensable()
                && component.canBeEquippedBy(target.method_5864());
    }

    /**
     * The saddle's own equip sound when its component names one; otherwise, and for a saddle
     * without the component, the sound the caller would have played.
     */
    public static class_3414 equipSound(@Nullable final Equippable component, final class_3414 ordinary) {
        // Example: a null component gives ordinary, and a component with an empty equipSound also
        // gives ordinary. Otherwise the value inside the sound's holder is returned.
        return component == null ? ordinary : component.equipSound().map(class_6880::comp_349).orElse(ordinary);
    }

    /** Restores the equippable component on a saddle stack that lacks it. */
    public static void repairCachedSaddlePrototype(final class_1799 stack) {
        // Non-saddle stacks, and any stack while the component type is unbound, are left
        // untouched.
        if (!stack.method_31574(class_1802.field_8175) || !EquipmentComponents.EQUIPPABLE.isSet()) {
            return;
        }
        // Only a saddle with no equippable component is repaired. A saddle that carries any
        // equippable, even one that differs from the terminal component, is kept as is.
        if (component(stack) == null) {
            // Read the component from the item's prototype.
            final Equippable installed = component(new class_1799(class_1802.field_8175));
            // If the prototype also lacks the component, there is nothing to copy and the stack
            // stays as it was.
            if (installed != null) {
                repairCachedSaddlePrototype(stack, equippableType(), installed);
            }
        }
    }

    /**
     * Re-checks both the item and the absence of the component, so this overload never overwrites
     * a component that is already present.
     */
    static void repairCachedSaddlePrototype(final class_1799 stack,
                                            final class_9331<Equippable> type,
                                            final Equippable installed) {
        if (stack.method_31574(class_1802.field_8175)) {
            if (stack.method_57824(type) == null) {
                stack.method_57379(type, installed);
            }
        }
    }

    /** Installs the terminal component on the vanilla saddle prototype. */
    public static synchronized void installVanillaSaddlePrototype() {
        // Both holders are needed: withTerminalComponent reads the component type, and
        // terminalComponent reads the unequip sound.
        if (!EquipmentComponents.EQUIPPABLE.isSet() || !SaddleEquipmentContent.SADDLE_UNEQUIP.isSet()) {
            throw new IllegalStateException(
                    "Saddle prototype installation requires bound equippable and saddle-unequip holders");
        }
        // The prototype components are read, rebuilt with the terminal component and written back.
        // The method is synchronized so two installs cannot interleave that read and write.
        if (class_1802.field_8175 instanceof SaddlePrototypeAccess access) {
            final class_9323 components = withTerminalComponent(access.brecherBackport$getPrototypeComponents());
            access.brecherBackport$setPrototypeComponents(components);
            return;
        }
        throw new IllegalStateException("Saddle prototype access mixin is not active at the post-registration hook");
    }

    public static class_1799 stack(final Object entity) {
        // Any object without the saddle-storage bridge reads as carrying the empty stack.
        return entity instanceof SaddleEquipmentAccess access ? access.brecherBackport$getSaddleStack() : class_1799.field_8037;
    }

    /** Canonicalises a stack to empty or a single saddle before storage. */
    public static class_1799 canonicalStack(final class_1799 stack) {
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        if (!stack.method_31574(class_1802.field_8175)) {
            throw new IllegalArgumentException("Saddle equipment storage only accepts saddles");
        }
        // Example: a stack of 3 saddles becomes a stack with count 1. An empty stack of any item
        // becomes the shared empty stack, and any other non-saddle throws.
        return stack.method_46651(1);
    }

    public static boolean supports(final class_1299<?> type) {
        // This checks only the fixed ORIGIN_MOUNTS list. Entity types that other data adds to the
        // can-equip-saddle tag do not count here.
        return ORIGIN_MOUNTS.contains(type);
    }

    @SuppressWarnings("unchecked")
    private static class_9331<Equippable> equippableType() {
        // Unchecked cast of the holder's value. The public paths reach it either through
        // component(), which checks isSet, or after installVanillaSaddlePrototype has checked the
        // holder.
        return (class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
    }
}
