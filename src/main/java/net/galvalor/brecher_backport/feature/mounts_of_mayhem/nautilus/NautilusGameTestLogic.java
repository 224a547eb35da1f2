/*
 * Builds the game tests for the Nautilus, Zombie Nautilus, Nautilus armor and Breath of the
 * Nautilus features. descriptors() pairs each test name with a body that receives the test helper
 * and, in most cases, the gate state it expects. Each body drives real entities, item stacks,
 * menus, dispensers, loot tables or saved tags, asserts that the outcome matches that state, and
 * ends with the helper's success call. The two world tests snapshot entity UUIDs first and discard
 * every newer entity in a finally block, while the spawn-rule and saddle-sound fixtures save and
 * restore the blocks they overwrite. RecordingNautilus replaces sound playback with a counter and
 * a list that the sound and shearing checks read.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1430;
import net.minecraft.class_1454;
import net.minecraft.class_1542;
import net.minecraft.class_1551;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1934;
import net.minecraft.class_1935;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_39;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.equipment.EquipmentComponents;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.ShearingCriterionGameTestProbe;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Game test bodies for the Nautilus, Zombie Nautilus, Nautilus armor and Breath of the Nautilus features,
 * each run with the feature enabled and disabled.
 */
final class NautilusGameTestLogic {
    /**
     * Holds only static test logic and is never instantiated.
     */
    private NautilusGameTestLogic() {}

    /**
     * Returns sixteen descriptors. The two booleans after the name are true/false for bodies that
     * expect mechanics on, false/true for bodies that expect them off, and true/true for the two
     * persistence bodies, which take no gate flag. The four world tests get a 160-tick timeout,
     * and every other test gets the default of 80.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("breath_of_the_nautilus", "breath_of_the_nautilus_active", true, false,
                        helper -> breathBehavior(helper, true)),
                descriptor("breath_of_the_nautilus", "breath_of_the_nautilus_inert", false, true,
                        helper -> breathBehavior(helper, false)),
                descriptor("breath_of_the_nautilus", "breath_of_the_nautilus_underwater_air", true, false,
                        helper -> underwaterBreathBehavior(helper, true)),
                descriptor("breath_of_the_nautilus", "breath_of_the_nautilus_underwater_air_inert", false, true,
                        helper -> underwaterBreathBehavior(helper, false)),
                descriptor("nautilus", "nautilus_active", true, false,
                        helper -> entityBehavior(helper, true, false)),
                descriptor("nautilus", "nautilus_inert", false, true,
                        helper -> entityBehavior(helper, false, false)),
                descriptor("nautilus", "nautilus_persistence", true, true,
                        helper -> persistence(helper, false)),
                descriptor("nautilus_armor", "nautilus_armor_active", true, false,
                        helper -> armorBehavior(helper, true)),
                descriptor("nautilus_armor", "nautilus_armor_inert", false, true,
                        helper -> armorBehavior(helper, false)),
                descriptor("zombie_nautilus", "zombie_nautilus_active", true, false,
                        helper -> entityBehavior(helper, true, true)),
                descriptor("zombie_nautilus", "zombie_nautilus_inert", false, true,
                        helper -> entityBehavior(helper, false, true)),
                descriptor("zombie_nautilus", "zombie_nautilus_persistence", true, true,
                        helper -> persistence(helper, true)),
                descriptor("nautilus_armor", "nautilus_equipment_world_active", true, false,
                        helper -> equipmentWorld(helper, true), 160),
                descriptor("nautilus_armor", "nautilus_equipment_world_inert", false, true,
                        helper -> equipmentWorld(helper, false), 160),
                descriptor("nautilus", "nautilus_lifecycle_world_active", true, false,
                        helper -> lifecycleWorld(helper, true), 160),
                descriptor("nautilus", "nautilus_lifecycle_world_inert", false, true,
                        helper -> lifecycleWorld(helper, false), 160)
        );
    }

    /**
     * Fills the entity's block and the block above it, so the subject is surrounded by the same
     * block that the sound fixture later uses as its underwater fill. Air is preset to -19, so any
     * ordinary air loss in the next ticks would reach drowning. The checks run two ticks later.
     */
    private static void underwaterBreathBehavior(class_4516 helper, boolean enabled) {
        helper.method_35984(new class_2338(2, 2, 2), class_2246.field_10382);
        helper.method_35984(new class_2338(2, 3, 2), class_2246.field_10382);
        class_1430 subject = helper.method_35964(class_1299.field_6085, new class_2338(2, 2, 2));
        // The effect lasts 60 ticks, which still covers the two-tick delay before the checks run.
        subject.method_6092(new class_1293(class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get()), 60));
        subject.method_5855(-19);
        // Health is captured before the delay, so the enabled branch can detect any drowning
        // damage taken in between.
        float health = subject.method_6032();
        helper.method_36003(2L, () -> {
            try {
                if (enabled) {
                    helper.method_46226(subject.method_6032() == health,
                            "Breath holder took underwater drowning damage from air -19");
                    helper.method_46226(subject.method_5669() == -19,
                            "Breath should freeze, not refill, underwater air");
                } else {
                    // When the feature is disabled, the test only requires that air moved away
                    // from -19. It does not check the direction or whether damage was taken.
                    helper.method_46226(subject.method_5669() != -19,
                            "disabled Breath still froze underwater air");
                }
                helper.method_36036();
            } finally {
                // The subject is discarded even if an assertion throws, so it never outlives the
                // delayed check.
                subject.method_31472();
            }
        });
    }

    /**
     * Needs no world setup. A mock player with the effect applied is enough to check that the
     * effective feature state matches the descriptor and that
     * BreathOfTheNautilusEffect.shouldFreezeAir agrees with it.
     */
    private static void breathBehavior(class_4516 helper, boolean enabled) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6092(new class_1293(
                class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get()), 60));
        helper.method_46226(FeatureStateAccess.effective().isEnabled("breath_of_the_nautilus") == enabled,
                "Breath feature gate did not follow the descriptor state");
        helper.method_46226(BreathOfTheNautilusEffect.shouldFreezeAir(player) == enabled,
                "Breath oxygen hold selector did not follow the feature gate");
        helper.method_36036();
    }

    /**
     * The entity is created but never added to the level. It is made an adult and tamed before
     * equipping, so any refusal comes from the feature gate and not from the entity's state.
     */
    private static void armorBehavior(class_4516 helper, boolean enabled) {
        Nautilus entity = NautilusContent.nautilusType().method_5883(helper.method_35943());
        helper.method_46226(entity != null, "Nautilus registry entry did not create");
        entity.method_7217(false);
        entity.method_6173(true, false);
        class_1799 exactArmor = new class_1799((class_1935) NautilusContent.ARMOR.getFirst().item().get());
        // Adds an extra data component, so the later equality check proves that the full component
        // set was carried across and not just the item type.
        exactArmor.method_57379(class_9334.field_49641, true);
        // Equipping works on a copy, so exactArmor stays untouched as the reference for
        // comparison. The source copy should drop from a count of 1 to 0 only when the equip
        // succeeds.
        class_1799 source = exactArmor.method_7972();
        helper.method_46226(NautilusEquipment.canEquipArmor(entity, source) == enabled,
                "Nautilus armor acquisition did not follow the feature gate");
        helper.method_46226(NautilusEquipment.equipArmor(entity, source) == enabled,
                "Nautilus armor equip did not follow the feature gate");
        helper.method_46226(source.method_7947() == (enabled ? 0 : 1),
                "Nautilus armor source count changed incorrectly");
        if (enabled) {
            helper.method_46226(class_1799.method_31577(exactArmor, entity.method_6118(class_1304.field_48824)),
                    "Nautilus BODY equip lost stack components");
        } else {
            helper.method_46226(entity.method_6118(class_1304.field_48824).method_7960(),
                    "Disabled Nautilus armor populated BODY equipment");
        }
        helper.method_36036();
    }

    /**
     * Uses the default timeout of 80 ticks.
     */
    private static GameTestDescriptor descriptor(
            String feature,
            String name,
            boolean enabled,
            boolean disabled,
            Consumer<class_4516> body
    ) {
        return descriptor(feature, name, enabled, disabled, body, 80);
    }

    /**
     * Every test here uses GatePolicy.ACTIVE_MECHANICS. Only the timeout varies between
     * descriptors.
     */
    private static GameTestDescriptor descriptor(
            String feature,
            String name,
            boolean enabled,
            boolean disabled,
            Consumer<class_4516> body,
            int timeout
    ) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, timeout, enabled, disabled, body);
    }

    /**
     * Runs one gate-parameterised check list over either species. Registry-bound data (max health
     * 15, dimensions 0.875 by 0.95) must hold in both gate states, whereas AI, effect immunity,
     * persistence, anger, leash rules and saddling must follow the enabled flag.
     */
    private static void entityBehavior(class_4516 helper, boolean enabled, boolean zombie) {
        AbstractNautilus entity = zombie
                ? (AbstractNautilus) NautilusContent.zombieNautilusType().method_5883(helper.method_35943())
                : (AbstractNautilus) NautilusContent.nautilusType().method_5883(helper.method_35943());
        helper.method_46226(entity != null, "Nautilus registry entry did not create");
        // Converts the test-relative position to an absolute one. The entity is centred on the
        // block by the +0.5 offsets before it is added to the level.
        class_2338 pos = helper.method_36052(new class_2338(2, 2, 2));
        entity.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 0.0F, 0.0F);
        helper.method_35943().method_8649(entity);
        helper.method_46226(entity.featureEnabled() == enabled, "Nautilus mechanics gate did not follow effective feature state");
        helper.method_46226(entity.method_6034() == enabled, "Nautilus AI did not follow the feature gate");
        helper.method_46226(entity.method_6063() == 15.0F, "Nautilus register-always attributes were not bound");
        helper.method_46226(entity.method_5864().method_18386().comp_2185() == 0.875F
                && entity.method_5864().method_18386().comp_2186() == 0.95F, "Nautilus registry dimensions diverged from final 26.3");
        // With mechanics on, the entity must refuse the effect, so the accept check returns the
        // opposite of enabled.
        helper.method_46226(entity.method_6049(new class_1293(class_1294.field_5899)) != enabled,
                "poison immunity did not follow the feature gate");
        class_1657 interactionActor = helper.method_36021(class_1934.field_9215);
        // A plain hand interaction with no item in hand is expected to make the entity persistent
        // only when mechanics are on.
        entity.method_5992(interactionActor, class_1268.field_5808);
        helper.method_46226(entity.method_5947() == enabled,
                "ordinary interaction persistence did not follow the feature gate");
        // A second player is used so that the anger memory is tied to a different UUID than the
        // one that interacted earlier.
        class_1657 attacker = helper.method_36021(class_1934.field_9215);
        entity.method_5643(entity.method_48923().method_48802(attacker), 1.0F);
        // After one damage point from the attacker, no current target is allowed in either state.
        // The angry-at check must be true only when enabled.
        helper.method_46226(entity.method_5968() == null && entity.method_29515(attacker) == enabled,
                "dry Nautilus anger memory did not follow terminal targeting and feature gates");
        // An aggravated entity must refuse a leash when enabled. When disabled, leashing stays
        // allowed.
        helper.method_46226(entity.method_5931() != enabled,
                "aggravated Nautilus leash rejection did not follow the feature gate");
        // Tames the entity so that saddle acquisition depends only on the gate.
        entity.method_6173(true, false);

        class_1799 exactSaddle = new class_1799(class_1802.field_8175);
        exactSaddle.method_57379(class_9334.field_49641, true);
        class_1799 source = exactSaddle.method_7972();
        helper.method_46226(NautilusEquipment.equipSaddle(entity, source) == enabled,
                "saddle acquisition did not follow the feature gate");
        // The source saddle count drops from 1 to 0 only on a successful equip.
        helper.method_46226(source.method_7947() == (enabled ? 0 : 1), "saddle source count changed incorrectly");
        if (enabled) {
            helper.method_46226(class_1799.method_31577(exactSaddle, entity.getSaddle()) && entity.method_6153(),
                    "enabled saddle lost components or failed to enable dash");
        } else {
            helper.method_46226(entity.getSaddle().method_7960() && !entity.method_6153(),
                    "disabled Nautilus accepted or activated a saddle");
        }
        // The constructor that takes the entity must keep that entity, so menu.entity() returns
        // the same instance.
        NautilusInventoryMenu menu = new NautilusInventoryMenu(1, interactionActor.method_31548(),
                entity);
        helper.method_46226(menu.entity() == entity, "Nautilus inventory menu lost its entity transport binding");
        if (zombie) {
            ZombieNautilus undead = (ZombieNautilus) entity;
            // Calling the baby setter on a zombie must have no effect, and the entity must stay
            // non-breedable.
            undead.method_7217(true);
            helper.method_46226(!undead.method_6109() && !undead.method_6482(), "Zombie Nautilus became a baby or breedable");
            helper.method_46226(undead.isTemptationItem(new class_1799(class_1802.field_8373)), "Zombie Nautilus lost terminal FOOD-tag temptation");
            helper.method_46226(!ZombieNautilus.shouldBurnInSun(true, new class_1799(class_1802.field_8745)), "BODY equipment failed to provide sunlight protection");
        } else {
            Nautilus living = (Nautilus) entity;
            // After the baby setter, the width of the current-pose dimensions must fall below 1.0.
            // Adult width is 0.875, so this is only a sanity bound.
            living.method_7217(true);
            helper.method_46226(living.method_6109() && living.method_18377(living.method_18376()).comp_2185() < 1.0F, "normal Nautilus baby dimensions were not reduced");
            // Expects an air value of 300 and a tamed state set earlier in this method.
            helper.method_46226(living.method_5748() == 300 && living.method_6181(), "normal Nautilus air or tame state diverged");
        }
        helper.method_36036();
    }

    /**
     * Runs the equipment contract end to end inside a real level: prototype components, the saddle
     * sound matrix, per-stack component restrictions, client menu validation, real hand
     * interactions, shearing, dispensers, death drops, loot and recipe loading. Everything spawned
     * after the UUID snapshot is discarded in the outer finally block.
     */
    private static void equipmentWorld(class_4516 helper, boolean enabled) {
        Set<UUID> existingEntities = entityIds(helper);
        // Uses RecordingNautilus so that shearing and equipping can be observed through its sound
        // counter and sound list.
        RecordingNautilus mount = new RecordingNautilus(helper.method_35943());
        mount.method_33574(helper.method_36052(new class_2338(2, 2, 2)).method_46558());
        helper.method_35943().method_8649(mount);
        mount.method_6173(true, false);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        try {
            player.method_33574(helper.method_36052(new class_2338(4, 2, 2)).method_46558());
            // Both prototypes carry a custom name and an extra component. Every later
            // component-equality check can therefore only pass if the exact stack moved between
            // inventories.
            class_1799 saddle = named(new class_1799(class_1802.field_8175), "Exact Saddle");
            class_1799 armor = named(new class_1799((class_1935) NautilusContent.ARMOR.getFirst().item().get()), "Exact Armor");
            helper.method_46226(NautilusEquipment.component(saddle) != null && NautilusEquipment.component(armor) != null,
                    "post-bind Nautilus equipment prototypes were not installed");
            saddleSoundMatrix(helper, player);
            assertModifiedComponentsRejected(helper, mount, saddle, armor, enabled);

            // This menu is built without an entity, as the client would build it. Its slots must
            // still apply the Equippable gate.
            NautilusInventoryMenu clientShape = new NautilusInventoryMenu(1, player.method_31548());
            helper.method_46226(clientShape.method_7611(0).method_7680(saddle) == enabled
                    && clientShape.method_7611(1).method_7680(armor) == enabled,
                    "client menu slot validation ignored Equippable feature state");
            // The mount's numeric id is split into low and high halves and sent as two menu
            // properties. After both properties arrive, the menu resolves the entity, and slot 1
            // can then reject armor whose allowed entity type differs.
            clientShape.method_7606(0, NautilusInventoryMenu.lowBits(mount.method_5628()));
            clientShape.method_7606(1, NautilusInventoryMenu.highBits(mount.method_5628()));
            class_1799 disallowedClientArmor = withComponent(armor,
                    component(EquippableSlot.BODY, class_1299.field_6070, true, true));
            helper.method_46226(clientShape.entity() == mount && !clientShape.method_7611(1).method_7680(disallowedClientArmor),
                    "resolved client menu accepted armor disallowed for its Nautilus entity");
            // Removes the Equippable component from a copy. Slot 0 must then reject the copy in
            // both gate states.
            class_1799 componentless = saddle.method_7972();
            componentless.method_57381(EquipmentComponents.EQUIPPABLE.get());
            helper.method_46226(!clientShape.method_7611(0).method_7680(componentless),
                    "client menu accepted a component-less saddle");
            // The slot icons must not depend on the gate.
            helper.method_46226(clientShape.method_7611(0).method_7679().getSecond()
                    .equals(Constants.id("container/slot/saddle"))
                    && clientShape.method_7611(1).method_7679().getSecond()
                    .equals(Constants.id("container/slot/nautilus_armor_inventory")),
                    "menu did not expose the mod-owned empty-slot icons");

            class_1799 saddleSource = saddle.method_7972();
            player.method_6122(class_1268.field_5808, saddleSource);
            class_1269 saddleResult = mount.method_5992(player, class_1268.field_5808);
            // A successful interaction must report an accepting result, empty the source stack and
            // leave an identical stack in the saddle slot. All three must match enabled.
            helper.method_46226(saddleResult.method_23665() == enabled && (saddleSource.method_7960() == enabled)
                    && class_1799.method_31577(saddle, mount.getSaddle()) == enabled,
                    "real saddle interaction did not follow its Equippable/gate contract");

            class_1799 armorSource = armor.method_7972();
            player.method_6122(class_1268.field_5808, armorSource);
            class_1269 armorResult = mount.method_5992(player, class_1268.field_5808);
            helper.method_46226(armorResult.method_23665() == enabled && (armorSource.method_7960() == enabled)
                    && class_1799.method_31577(armor, mount.method_6118(class_1304.field_48824)) == enabled,
                    "real BODY interaction did not follow its Equippable/gate contract");

            // When disabled, the real interactions equipped nothing, so both stacks are placed
            // directly. This gives the shearing check the same starting equipment in both states.
            if (!enabled) {
                mount.setSaddle(saddle.method_7972());
                mount.equipBodyExact(armor.method_7972());
            }
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8868));
            // When enabled, shearing must return a result and remove the body item first, leaving
            // the saddle in place. When disabled, it must return null and remove nothing.
            class_1269 shear = NautilusEquipment.tryShear(mount, player, class_1268.field_5808);
            helper.method_46226((shear != null) == enabled
                    && mount.method_6118(class_1304.field_48824).method_7960() == enabled
                    && !mount.getSaddle().method_7960(), "BODY-first shearing did not follow the feature gate");

            // Shears each slot with an Equippable that has no shearing sound and checks drop, sound and criterion.
            class_3222 silentActor = helper.method_51891();
            try {
                silentActor.method_33574(player.method_19538());
                silentActor.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8868));
                // Runs twice, once for the body slot and once for the saddle slot. The slot not
                // under test is cleared each time, so only the silent stack can be removed.
                for (boolean bodySlot : List.of(true, false)) {
                    class_1799 silent = (bodySlot ? armor : saddle).method_7972();
                    silent.method_57379(equippableType(),
                            Equippable.builder(bodySlot ? EquippableSlot.BODY : EquippableSlot.SADDLE)
                                    .setCanBeSheared(true).noShearingSound().build());
                    mount.equipBodyExact(bodySlot ? silent.method_7972() : class_1799.field_8037);
                    mount.setSaddle(bodySlot ? class_1799.field_8037 : silent.method_7972());
                    // Takes a baseline of the mount's sound count. A silent shear must not
                    // increase it, in either gate state.
                    int soundCount = mount.sounds;
                    // Removes earlier item entities, so the drop search only sees what this shear
                    // produced.
                    discardItems(helper);
                    // The probe is closed after each slot, so the criterion flag is read per
                    // iteration.
                    try (ShearingCriterionGameTestProbe criterion = new ShearingCriterionGameTestProbe(silentActor)) {
                        helper.method_46226((NautilusEquipment.tryShear(mount, silentActor, class_1268.field_5808) != null) == enabled
                                        && mount.sounds == soundCount
                                        && (bodySlot ? mount.method_56676() : mount.getSaddle()).method_7960() == enabled,
                                "silent Nautilus BODY/SADDLE shearing changed gate, removal or sound");
                        // Searches within 4 blocks of the mount's bounding box for an item
                        // identical to the silent stack, including components.
                        helper.method_46226(helper.method_35943().method_18467(class_1542.class,
                                mount.method_5829().method_1014(4.0D)).stream()
                                .anyMatch(item -> class_1799.method_31577(item.method_6983(), silent))
                                == enabled, "silent Nautilus BODY/SADDLE shearing lost the exact drop");
                        helper.method_46226(criterion.triggered() == enabled,
                                "silent Nautilus BODY/SADDLE criterion did not follow successful drop/gate");
                    }
                }
            } finally {
                // Removes the fake server player from the server's player list and then discards
                // it, so it is cleaned up even when an assertion in the loop throws.
                helper.method_35943().method_8503().method_3760().method_14611(silentActor);
                silentActor.method_31472();
            }

            assertInstalledArmorDispenser(helper, enabled, armor);
            assertExactEquipmentDeathDrops(helper, saddle, armor);
            assertOceanArmorLoot(helper, enabled);
            // The smithing recipe must be present in the recipe manager only when mechanics are
            // enabled.
            boolean recipeLoaded = helper.method_35943().method_8503().method_3772()
                    .method_8130(Constants.id("netherite_nautilus_armor_smithing")).isPresent();
            helper.method_46226(recipeLoaded == enabled, "Nautilus armor smithing recipe did not follow acquisition gating");
        } finally {
            // Dismounts and discards the player first. Every entity whose UUID was not in the
            // starting snapshot is then discarded, including the mount and any drops.
            player.method_5848();
            player.method_31472();
            discardNewEntities(helper, existingEntities);
        }
        helper.method_36036();
    }

    /**
     * Exercises the living side of both species: sounds, dry damage, taming, bucket feeding,
     * breeding and the ownership of offspring, spawn rules, riding with dash and the rider effect,
     * charge collision and Drowned jockeys. Cleanup uses the same UUID snapshot as equipmentWorld.
     */
    private static void lifecycleWorld(class_4516 helper, boolean enabled) {
        Set<UUID> existingEntities = entityIds(helper);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        try {
            player.method_33574(helper.method_36052(new class_2338(4, 2, 4)).method_46558());
            Nautilus normal = spawnNautilus(helper, new class_2338(2, 2, 2));
            ZombieNautilus zombie = spawnZombie(helper, new class_2338(3, 2, 2));
            helper.method_46226(normal.getRidingSound() == NautilusContent.sound("entity.nautilus.riding")
                            && zombie.getRidingSound() == NautilusContent.sound("entity.zombie_nautilus.riding"),
                    "mount species did not select distinct riding loops");
            helper.method_46226(normal.method_5737() == NautilusContent.sound("entity.nautilus.swim"),
                    "adult Nautilus swim sound diverged");
            // Switches to baby to check the baby swim sound, then back to adult so later checks
            // see an adult.
            normal.method_7217(true);
            helper.method_46226(normal.method_5737() == NautilusContent.sound("entity.baby_nautilus.swim"),
                    "baby Nautilus swim sound diverged");
            normal.method_7217(false);
            helper.method_46226(zombie.method_5737() == NautilusContent.sound("entity.zombie_nautilus.swim"),
                    "Zombie Nautilus swim sound diverged");
            // With air preset to -19, one base tick must cost health only when mechanics are
            // enabled.
            normal.method_5855(-19);
            float dryHealth = normal.method_6032();
            normal.method_5670();
            helper.method_46226((normal.method_6032() < dryHealth) == enabled,
                    "dry damage did not follow the Nautilus gate");
            Nautilus wild = spawnNautilus(helper, new class_2338(5, 2, 2));
            // Seeds the entity's random with the first seed whose first nextInt(3) is 0, so the
            // pufferfish interaction gives the same outcome on every run.
            wild.method_59922().method_43052(seedForTaming());
            class_1799 tamingFood = new class_1799(class_1802.field_8323);
            player.method_6122(class_1268.field_5808, tamingFood);
            wild.method_5992(player, class_1268.field_5808);
            helper.method_46226(wild.method_6181() == enabled && (tamingFood.method_7960() == enabled),
                    "real pufferfish interaction did not tame/consume under the feature gate");

            wild.method_6173(true, false);
            // Health is set to 10 first, so the expected heal of 2 shows as exactly 12 when
            // enabled. The held item must also turn into the converted bucket item.
            wild.method_6033(10.0F);
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8666));
            wild.method_5992(player, class_1268.field_5808);
            helper.method_46226(player.method_6047().method_31574(class_1802.field_8705) == enabled
                            && wild.method_6032() == (enabled ? 12.0F : 10.0F),
                    "bucket food did not convert and heal under the feature gate");

            Nautilus breeder = spawnNautilus(helper, new class_2338(6, 2, 2));
            breeder.method_6173(true, false);
            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8429));
            breeder.method_5992(player, class_1268.field_5808);
            // Only the in-love state is checked here. Actual breeding is tested below with
            // separate parents.
            helper.method_46226(breeder.method_6479() == enabled,
                    "real FOOD interaction did not follow breeding gating");
            if (enabled) {
                breeder.method_6173(false, false);
                // The target is spawned at the same position as the breeder. Both goals must
                // decline to start because the breeder is in love, even though a target is set.
                class_1454 breedingTarget = helper.method_35964(class_1299.field_6062, new class_2338(6, 2, 2));
                breeder.method_5980(breedingTarget);
                helper.method_46226(!new NautilusTargetGoal(breeder).method_6264()
                                && !new NautilusChargeGoal(breeder).method_6264(),
                        "breeding Nautilus retained target or charge behavior");
                Nautilus firstParent = spawnNautilus(helper, new class_2338(2, 2, 4));
                Nautilus secondParent = spawnNautilus(helper, new class_2338(3, 2, 4));
                firstParent.method_6174(player.method_5667());
                firstParent.method_6173(true, false);
                secondParent.method_6174(player.method_5667());
                secondParent.method_6173(true, false);
                // UUIDs are collected across the whole level just before breeding, so that exactly
                // one new Nautilus can be identified as the child.
                Set<UUID> beforeBreeding = new HashSet<>();
                nautiluses(helper).forEach(entity -> beforeBreeding.add(entity.method_5667()));
                firstParent.method_24650(helper.method_35943(), secondParent);
                List<Nautilus> offspring = nautiluses(helper).stream()
                        .filter(candidate -> !beforeBreeding.contains(candidate.method_5667()))
                        .toList();
                // The diagnostic lists every candidate and both parents, so any failure message
                // shows why the count, age, tame flag or owner was wrong.
                String diagnostic = "candidateCount=" + offspring.size()
                        + ", candidates=" + offspring.stream().map(NautilusGameTestLogic::describe).toList()
                        + ", expectedOwner=" + player.method_5667()
                        + ", parents=[" + describe(firstParent) + ", " + describe(secondParent) + "]";
                helper.method_46226(offspring.size() == 1,
                        "Nautilus breeding expected exactly one newly added Nautilus; " + diagnostic);
                Nautilus child = offspring.getFirst();
                helper.method_46226(child.method_6109(),
                        "Nautilus offspring expected baby=true (age<0); " + diagnostic);
                helper.method_46226(child.method_6181(),
                        "Nautilus offspring expected tame=true; " + diagnostic);
                // Both parents share the player's UUID as owner, so the child must take that UUID
                // as well.
                helper.method_46226(player.method_5667().equals(child.method_6139()),
                        "Nautilus offspring owner UUID did not match expectedOwner; " + diagnostic);
            }
            assertSpawnRules(helper);

            Nautilus ridden = spawnNautilus(helper, new class_2338(5, 2, 4));
            ridden.method_6173(true, false);
            // Tamed and saddled first, so riding depends only on the gate.
            ridden.setSaddle(new class_1799(class_1802.field_8175));
            boolean mounted = player.method_5804(ridden);
            helper.method_46226(mounted == enabled, "riding did not follow the Nautilus gate");
            // Feeds a value of 90 into the mount's jump input. The dash state is read before the
            // tick, and the rider's effect is read after one tick.
            ridden.method_6155(90);
            boolean dashStarted = ridden.isDashing();
            ridden.method_5773();
            helper.method_46226(dashStarted == enabled
                            && player.method_6059(class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get())) == enabled,
                    "dash or rider Breath effect did not follow dependency composition");
            // The player is dismounted here, so the remaining fixtures run without a rider.
            player.method_5848();
            assertChargeCollision(helper, enabled);
            assertDrownedJockey(helper, enabled);
        } finally {
            player.method_5848();
            player.method_31472();
            discardNewEntities(helper, existingEntities);
        }
        helper.method_36036();
    }

    /**
     * Checks the spawn predicate against a proxy of the level. The proxy reports a sea level 10
     * blocks above the candidate under either listed method name, and forwards every other call to
     * the real level. Water below and above must pass, and replacing the water above with air must
     * fail.
     */
    private static void assertSpawnRules(class_4516 helper) {
        class_2338 candidate = helper.method_36052(new class_2338(6, 2, 6));
        class_3218 level = helper.method_35943();
        class_1936 facade = (class_1936) Proxy.newProxyInstance(class_1936.class.getClassLoader(),
                new Class<?>[] {class_1936.class},
                (proxy, method, args) -> (method.getName().equals("getSeaLevel") || method.getName().equals("method_8615"))
                        ? candidate.method_10264() + 10 : method.invoke(level, args));
        // The original states below and above the candidate are captured, so the finally block can
        // put them back even if an assertion throws.
        class_2680 below = level.method_8320(candidate.method_10074());
        class_2680 above = level.method_8320(candidate.method_10084());
        try {
            level.method_8501(candidate.method_10074(), class_2246.field_10382.method_9564());
            level.method_8501(candidate.method_10084(), class_2246.field_10382.method_9564());
            helper.method_46226(AbstractNautilus.checkSpawnRules(facade, candidate),
                    "valid terminal ocean depth/water shape rejected Nautilus spawning");
            level.method_8501(candidate.method_10084(), class_2246.field_10124.method_9564());
            helper.method_46226(!AbstractNautilus.checkSpawnRules(facade, candidate),
                    "Nautilus spawn rules accepted a position without water above");
        } finally {
            level.method_8501(candidate.method_10074(), below);
            level.method_8501(candidate.method_10084(), above);
        }
    }

    /**
     * Kills a freshly spawned Nautilus that wears a renamed copy of each stack. Among the items
     * within 4 blocks, exactly one must be a saddle and exactly one must be armor, and each must
     * equal its expected stack with a count of 1. Item entities are discarded before and after, so
     * drops from other checks cannot be counted.
     */
    private static void assertExactEquipmentDeathDrops(class_4516 helper, class_1799 saddle, class_1799 armor) {
        discardItems(helper);
        Nautilus doomed = spawnNautilus(helper, new class_2338(6, 2, 6));
        class_1799 expectedSaddle = named(saddle.method_7972(), "Death Saddle");
        class_1799 expectedArmor = named(armor.method_7972(), "Death Armor");
        doomed.setSaddle(expectedSaddle);
        doomed.equipBodyExact(expectedArmor);
        doomed.method_5768();
        List<class_1799> drops = helper.method_35943().method_18467(class_1542.class, doomed.method_5829().method_1014(4.0D))
                .stream().map(item -> item.method_6983().method_7972()).toList();
        helper.method_46226(drops.stream().filter(stack -> stack.method_31574(class_1802.field_8175)).count() == 1
                        && drops.stream().anyMatch(stack -> stack.method_7947() == 1 && class_1799.method_31577(expectedSaddle, stack)),
                "death did not drop exactly one component-bearing saddle stack");
        helper.method_46226(drops.stream().filter(NautilusEquipment::isArmor).count() == 1
                        && drops.stream().anyMatch(stack -> stack.method_7947() == 1 && class_1799.method_31577(expectedArmor, stack)),
                "death did not drop exactly one component-bearing BODY armor stack");
        discardItems(helper);
    }

    private static void assertOceanArmorLoot(class_4516 helper, boolean enabled) {
        // Looks up one chest loot table by its registry key. The parameters supply an origin
        // inside the test area.
        class_52 table = helper.method_35943().method_8503().method_58576().method_58295(class_39.field_880);
        class_8567 params = new class_8567.class_8568(helper.method_35943())
                .method_51874(class_181.field_24424, helper.method_36052(new class_2338(6, 2, 5)).method_46558())
                .method_51875(class_173.field_1179);
        class_1799 generatedArmor = class_1799.field_8037;
        // Tries seeds 0 to 255 and stops at the first roll that contains armor. If no seed in that
        // range yields armor, generatedArmor stays empty, which is the expected outcome when the
        // feature is disabled.
        for (long seed = 0; seed < 256 && generatedArmor.method_7960(); seed++) {
            generatedArmor = table.method_51879(params, seed).stream()
                    .filter(NautilusEquipment::isArmor).findFirst().orElse(class_1799.field_8037);
        }
        helper.method_46226(!generatedArmor.method_7960() == enabled,
                "deferred shipwreck-supply Nautilus armor loot did not follow dependencies");
        if (enabled) {
            helper.method_46226(generatedArmor.method_7947() == 1,
                    "deferred ocean-chest Nautilus armor loot did not generate one item");
        }
    }

    /**
     * Builds eight stacks, each of which breaks exactly one Equippable property (slot,
     * equip-on-interact, dispensable or allowed entity type). Each must be rejected in both gate
     * states, while the unmodified saddle and armor pass only when enabled.
     */
    private static void assertModifiedComponentsRejected(class_4516 helper, AbstractNautilus mount,
            class_1799 saddle, class_1799 armor, boolean enabled) {
        class_1799 wrongSaddleSlot = withComponent(saddle, component(EquippableSlot.BODY, mount, true, true));
        class_1799 wrongBodySlot = withComponent(armor, component(EquippableSlot.SADDLE, mount, true, true));
        class_1799 saddleNoInteract = withComponent(saddle, component(EquippableSlot.SADDLE, mount, false, true));
        class_1799 bodyNoInteract = withComponent(armor, component(EquippableSlot.BODY, mount, false, true));
        class_1799 saddleNoDispense = withComponent(saddle, component(EquippableSlot.SADDLE, mount, true, false));
        class_1799 bodyNoDispense = withComponent(armor, component(EquippableSlot.BODY, mount, true, false));
        // The allowed type is a different entity type, so the Nautilus type is excluded from the
        // stack's allowed entities.
        class_1799 disallowedSaddle = withComponent(saddle, component(EquippableSlot.SADDLE, class_1299.field_6070, true, true));
        class_1799 disallowedBody = withComponent(armor, component(EquippableSlot.BODY, class_1299.field_6070, true, true));
        helper.method_46226(!NautilusEquipment.canEquipSaddle(mount, wrongSaddleSlot)
                        && !NautilusEquipment.canEquipArmor(mount, wrongBodySlot)
                        && !NautilusEquipment.canEquipSaddle(mount, saddleNoInteract)
                        && !NautilusEquipment.canEquipArmor(mount, bodyNoInteract)
                        && !NautilusEquipment.canDispenseSaddle(mount, saddleNoDispense)
                        && !NautilusEquipment.canDispenseArmor(mount, bodyNoDispense)
                        && !NautilusEquipment.canEquipSaddle(mount, disallowedSaddle)
                        && !NautilusEquipment.canEquipArmor(mount, disallowedBody),
                "modified per-stack Equippable restrictions were ignored");
        helper.method_46226((NautilusEquipment.canEquipSaddle(mount, saddle)
                        && NautilusEquipment.canEquipArmor(mount, armor)) == enabled,
                "valid per-stack Equippable predicates did not follow feature state");
    }

    /**
     * Places a dispenser and puts a baby and an adult, both tamed, in the block it faces. The baby
     * is spawned first, so the registered armor behavior has to skip it. The check requires an
     * empty remainder, no armor on the baby, and armor on the adult only when enabled.
     */
    private static void assertInstalledArmorDispenser(class_4516 helper, boolean enabled, class_1799 exactArmor) {
        class_2338 dispenserPos = helper.method_36052(new class_2338(2, 2, 5));
        class_2680 state = class_2246.field_10200.method_9564()
                .method_11657(class_2315.field_10918, class_2350.field_11034);
        helper.method_35943().method_8501(dispenserPos, state);
        class_2601 blockEntity = (class_2601) helper.method_35943().method_8321(dispenserPos);
        helper.method_46226(blockEntity != null, "Nautilus dispenser was not created");
        class_2342 source = new class_2342(helper.method_35943(), dispenserPos, state, blockEntity);
        class_2357 behavior = class_2315.field_10919.get(exactArmor.method_7909());
        helper.method_46226(behavior != null, "Nautilus armor dispenser behavior is absent");
        Nautilus baby = spawnNautilusAt(helper, dispenserPos.method_10093(class_2350.field_11034), true);
        Nautilus adult = spawnNautilusAt(helper, dispenserPos.method_10093(class_2350.field_11034), false);
        baby.method_6173(true, false);
        adult.method_6173(true, false);
        class_1799 sourceStack = exactArmor.method_7972();
        class_1799 remaining = behavior.dispense(source, sourceStack);
        helper.method_46226(remaining.method_7960()
                        && baby.method_6118(class_1304.field_48824).method_7960()
                        && !adult.method_6118(class_1304.field_48824).method_7960() == enabled,
                "installed dispenser did not skip the invalid first Nautilus or honor gating");
        // Clears the adult's body slot again, so the second dispense starts from an empty slot.
        // Its stack has dispensable=false, and the adult must stay empty in both states.
        adult.method_5673(class_1304.field_48824, class_1799.field_8037);
        class_1799 nonDispensable = withComponent(exactArmor,
                component(EquippableSlot.BODY, adult, true, false));
        behavior.dispense(source, nonDispensable);
        helper.method_46226(adult.method_6118(class_1304.field_48824).method_7960(),
                "dispenser ignored the stack's dispensable=false component");
    }

    /**
     * The target shares the attacker's block, so a single tick of the started goal reaches it.
     * When enabled, that tick must deal damage and set the goal's cooldown to exactly 80.
     */
    private static void assertChargeCollision(class_4516 helper, boolean enabled) {
        Nautilus attacker = spawnNautilus(helper, new class_2338(2, 2, 6));
        class_1454 target = helper.method_35964(class_1299.field_6062, new class_2338(2, 2, 6));
        attacker.method_5980(target);
        NautilusChargeGoal goal = new NautilusChargeGoal(attacker);
        float health = target.method_6032();
        helper.method_46226(goal.method_6264() == enabled, "charge start did not follow feature state");
        if (enabled) {
            goal.method_6269();
            goal.method_6268();
            helper.method_46226(target.method_6032() < health && goal.cooldown() == 80,
                    "actual charge collision did not damage and enter cooldown");
        }
    }

    /**
     * The Drowned gets an item in its main hand, and its random is seeded so that the first
     * nextFloat is below 0.5. When a mount is created, the Drowned must ride it, the mount must be
     * persistent, and its variant must be WARM inside the biome tag and TEMPERATE elsewhere.
     */
    private static void assertDrownedJockey(class_4516 helper, boolean enabled) {
        class_1551 drowned = helper.method_35964(class_1299.field_6123, new class_2338(5, 2, 6));
        drowned.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8547));
        class_5819 random = class_5819.method_43049(seedForFloatBelowHalf());
        ZombieNautilus mount = NautilusIntegrationHooks.tryCreateDrownedJockey(drowned,
                helper.method_35943(), helper.method_35943().method_8404(drowned.method_24515()),
                class_3730.field_16474, false, random);
        helper.method_46226((mount != null) == enabled,
                "Drowned jockey construction did not follow feature state");
        if (mount != null) {
            ZombieNautilusVariant expected = helper.method_35943().method_23753(mount.method_24515())
                    .method_40220(NautilusRegistrar.CORAL_VARIANT_BIOMES)
                    ? ZombieNautilusVariant.WARM : ZombieNautilusVariant.TEMPERATE;
            helper.method_46226(drowned.method_5854() == mount && mount.method_5947()
                            && mount.variant() == expected,
                    "jockey riding, persistence, or biome variant diverged");
        }
    }

    /**
     * Checks which equip sound is played across 18 cases: dry and submerged, three sound holders,
     * and three routes (hand interaction, dispenser, menu slot). Sound holders that reference the
     * registered default sound must be swapped for the Nautilus saddle sound of the matching water
     * state. Any other holder, including an inline event with the same id, must play unchanged.
     */
    private static void saddleSoundMatrix(class_4516 helper, class_1657 player) {
        class_3218 level = helper.method_35943();
        class_2338 dispenserPos = helper.method_36052(new class_2338(2, 4, 2));
        // The mount stands one block beside the dispenser. The saved 3x3x3 box around the mount
        // also contains the dispenser position, so 27 positions are restored.
        class_2338 mountPos = dispenserPos.method_10078();
        Map<class_2338, class_2680> previous = new LinkedHashMap<>();
        previous.put(dispenserPos, level.method_8320(dispenserPos));
        for (class_2338 pos : class_2338.method_10097(mountPos.method_10069(-1, 0, -1),
                mountPos.method_10069(1, 2, 1))) {
            // The area iterator reuses one mutable position, so an immutable copy is needed as the
            // map key. Without it, every key would end up as the same final position.
            previous.put(pos.method_10062(), level.method_8320(pos));
        }

        RecordingNautilus mount = new RecordingNautilus(level);
        mount.method_33574(mountPos.method_46558());
        mount.method_5977(true);
        mount.method_6173(true, false);
        level.method_8649(mount);
        boolean enabled = NautilusEquipment.entityEnabled(mount);
        // Reads the gate from the mount itself, so the expectations follow the state actually in
        // force.
        class_9331<Equippable> componentType = (class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
        // Built with the same id as the registered default and a fixed 64-block range. It is
        // wrapped as a direct holder with no registry key, so the expected-sound selection below
        // passes it through.
        class_3414 inline = class_3414.method_47909(class_3417.field_14704.method_14833(), 64.0F);
        try {
            for (boolean underwater : List.of(false, true)) {
                for (class_2338 pos : previous.keySet()) {
                    // Fills every saved position with water or air. The dispenser is then placed
                    // again on top of that fill.
                    level.method_8501(pos, (underwater ? class_2246.field_10382 : class_2246.field_10124).method_9564());
                }
                class_2680 dispenserState = class_2246.field_10200.method_9564()
                        .method_11657(class_2315.field_10918, class_2350.field_11034);
                level.method_8501(dispenserPos, dispenserState);
                class_2601 dispenser = (class_2601) level.method_8321(dispenserPos);
                // Two base ticks are run so the mount re-samples its surroundings, and the
                // following assertion confirms that the sampled submerged flag matches the fill.
                mount.method_5670();
                mount.method_5670();
                helper.method_46226(mount.method_5869() == underwater,
                        "Nautilus sound fixture did not sample the requested water state");
                for (class_6880<class_3414> sound : List.of(class_7923.field_41172.method_47983(class_3417.field_14704),
                        class_7923.field_41172.method_47983(class_3417.field_17265),
                        class_6880.method_40223(inline))) {
                    class_3414 expected = sound.method_40230().isPresent()
                            && sound.comp_349() == class_3417.field_14704
                            ? NautilusContent.sound(underwater ? "item.nautilus_saddle_underwater_equip"
                            : "item.nautilus_saddle_equip") : sound.comp_349();
                    for (int route = 0; route < 3; route++) {
                        // Each case starts with no saddle, a new source stack and an empty sound
                        // list, so each result reflects exactly one route.
                        mount.setSaddle(class_1799.field_8037);
                        class_1799 source = new class_1799(class_1802.field_8175);
                        source.method_57379(componentType, Equippable.builder(EquippableSlot.SADDLE)
                                .setEquipSound(sound).setEquipOnInteract(true).build());
                        mount.equipSounds.clear();
                        if (route == 0) {
                            player.method_6122(class_1268.field_5808, source);
                            mount.method_5992(player, class_1268.field_5808);
                        } else if (route == 1) {
                            class_2315.field_10919.get(class_1802.field_8175)
                                    .dispense(new class_2342(level, dispenserPos, dispenserState, dispenser), source);
                        } else {
                            NautilusInventoryMenu menu = new NautilusInventoryMenu(2, player.method_31548(), mount);
                            helper.method_46226(menu.method_7611(0).method_7680(source) == enabled,
                                    "Nautilus menu saddle gate diverged");
                            // Inserts a copy into the menu slot only if the slot accepts it, so
                            // the disabled case records no equip and no sound.
                            if (menu.method_7611(0).method_7680(source)) {
                                menu.method_7611(0).method_48931(source.method_7972(), class_1799.field_8037);
                            }
                        }
                        helper.method_46226(mount.isSaddled() == enabled
                                        && mount.equipSounds.equals(enabled ? List.of(expected) : List.of()),
                                "Nautilus saddle sound/gate diverged: route=" + route
                                        + ", underwater=" + underwater + ", sound=" + sound);
                        if (enabled && sound.comp_349() == inline) {
                            // Asking the inline event for its range at volume 0.1 must return the
                            // fixed 64.
                            helper.method_46226(mount.equipSounds.getFirst().method_43044(0.1F) == 64.0F,
                                    "inline default-location sound lost its explicit range");
                        }
                        player.method_5848();
                        discardItems(helper);
                    }
                }
            }
        } finally {
            mount.method_31472();
            // Restores all saved blocks in insertion order. The dispenser position was stored
            // once, so it returns to its pre-fixture state.
            previous.forEach(level::method_8501);
            player.method_5848();
        }
    }

    /**
     * A Nautilus used as a fixture. Every sound passed to the play method is counted and stored in
     * order instead of being played, eating is silent, and breeding never produces a child.
     */
    private static final class RecordingNautilus extends AbstractNautilus {
        private int sounds;
        private final List<class_3414> equipSounds = new ArrayList<>();

        private RecordingNautilus(class_1937 level) {
            super(NautilusContent.nautilusType(), level);
        }

        @Override
        public void method_43077(class_3414 sound) {
            sounds++;
            equipSounds.add(sound);
        }

        @Override
        protected class_3414 dashSound() {
            return NautilusContent.sound("entity.nautilus.dash");
        }

        @Override
        protected class_3414 dashReadySound() {
            return NautilusContent.sound("entity.nautilus.dash_ready");
        }

        @Override
        protected void playEatingSound() {
        }

        @Override
        public class_1296 method_5613(class_3218 level, class_1296 partner) {
            return null;
        }
    }

    /**
     * Converts a test-relative position to an absolute one and spawns an adult Nautilus there.
     */
    private static Nautilus spawnNautilus(class_4516 helper, class_2338 relative) {
        return spawnNautilusAt(helper, helper.method_36052(relative), false);
    }

    /**
     * Throws if the type cannot create an entity. The entity is centred on the block by the +0.5
     * offsets, and the baby flag is set before it is added to the level.
     */
    private static Nautilus spawnNautilusAt(class_4516 helper, class_2338 absolute, boolean baby) {
        Nautilus entity = NautilusContent.nautilusType().method_5883(helper.method_35943());
        if (entity == null) {
            throw new IllegalStateException("Nautilus did not create");
        }
        entity.method_24203(absolute.method_10263() + 0.5D, absolute.method_10264(),
                absolute.method_10260() + 0.5D);
        entity.method_7217(baby);
        helper.method_35943().method_8649(entity);
        return entity;
    }

    private static ZombieNautilus spawnZombie(class_4516 helper, class_2338 relative) {
        ZombieNautilus entity = NautilusContent.zombieNautilusType().method_5883(helper.method_35943());
        if (entity == null) {
            throw new IllegalStateException("Zombie Nautilus did not create");
        }
        class_2338 absolute = helper.method_36052(relative);
        entity.method_24203(absolute.method_10263() + 0.5D, absolute.method_10264(),
                absolute.method_10260() + 0.5D);
        helper.method_35943().method_8649(entity);
        return entity;
    }

    /**
     * Sets a custom name and an extra component on the given stack and returns that same stack.
     * Callers pass a copy when the original must stay unchanged.
     */
    private static class_1799 named(class_1799 stack, String name) {
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        stack.method_57379(class_9334.field_49641, true);
        return stack;
    }

    /**
     * Copies the template and replaces its Equippable component, leaving the template unchanged.
     */
    private static class_1799 withComponent(class_1799 template, Equippable component) {
        class_1799 result = template.method_7972();
        result.method_57379(equippableType(), component);
        return result;
    }

    /**
     * Uses the given entity's own type as the single allowed type.
     */
    private static Equippable component(EquippableSlot slot, AbstractNautilus allowed,
            boolean interact, boolean dispensable) {
        return component(slot, allowed.method_5864(), interact, dispensable);
    }

    private static Equippable component(EquippableSlot slot, class_1299<?> allowed,
            boolean interact, boolean dispensable) {
        return Equippable.builder(slot).setAllowedEntities(allowed)
                .setEquipOnInteract(interact).setDispensable(dispensable).build();
    }

    @SuppressWarnings("unchecked")
    private static class_9331<Equippable> equippableType() {
        return (class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
    }

    /**
     * Searches upward from 0 for the first seed whose random's first nextInt(3) is 0. About one
     * seed in three qualifies, so the loop ends quickly.
     */
    private static long seedForTaming() {
        long seed = 0;
        while (class_5819.method_43049(seed).method_43048(3) != 0) {
            seed++;
        }
        return seed;
    }

    /**
     * Searches upward from 0 for the first seed whose first nextFloat is below 0.5.
     */
    private static long seedForFloatBelowHalf() {
        long seed = 0;
        while (!(class_5819.method_43049(seed).method_43057() < 0.5F)) {
            seed++;
        }
        return seed;
    }

    /**
     * Discards every item entity inside the test's bounding box.
     */
    private static void discardItems(class_4516 helper) {
        helper.method_35943().method_18467(class_1542.class, helper.method_36051())
                .forEach(class_1297::method_31472);
    }

    /**
     * Collects the UUID of every entity in the whole level, not just in the test area.
     * discardNewEntities uses this set to tell what the test created.
     */
    private static Set<UUID> entityIds(class_4516 helper) {
        Set<UUID> ids = new HashSet<>();
        helper.method_35943().method_27909().forEach(entity -> ids.add(entity.method_5667()));
        return ids;
    }

    /**
     * Scans the whole level, so the breeding diff also catches a child that spawns outside the
     * test area.
     */
    private static List<Nautilus> nautiluses(class_4516 helper) {
        List<Nautilus> result = new ArrayList<>();
        helper.method_35943().method_27909().forEach(entity -> {
            if (entity instanceof Nautilus nautilus) {
                result.add(nautilus);
            }
        });
        return result;
    }

    private static String describe(Nautilus entity) {
        return "{uuid=" + entity.method_5667()
                + ", pos=" + entity.method_19538()
                + ", baby=" + entity.method_6109()
                + ", age=" + entity.method_5618()
                + ", tame=" + entity.method_6181()
                + ", owner=" + entity.method_6139()
                + "}";
    }

    /**
     * Collects the new entities first and discards them afterwards, so the level's entity
     * iteration is never changed while it is running.
     */
    private static void discardNewEntities(class_4516 helper, Set<UUID> existing) {
        List<class_1297> created = new ArrayList<>();
        helper.method_35943().method_27909().forEach(entity -> {
            if (!existing.contains(entity.method_5667())) {
                created.add(entity);
            }
        });
        created.forEach(class_1297::method_31472);
    }

    /**
     * Saves an entity wearing a named body stack, a saddle and, for zombies, the WARM variant. It
     * then rewrites the mod's sub-tag with schema 99 and an unknown field. A new entity loaded
     * from that tag must restore both exact stacks and the variant, and writing it again must keep
     * schema 99 and the unknown field.
     */
    private static void persistence(class_4516 helper, boolean zombie) {
        AbstractNautilus entity = zombie
                ? (AbstractNautilus) NautilusContent.zombieNautilusType().method_5883(helper.method_35943())
                : (AbstractNautilus) NautilusContent.nautilusType().method_5883(helper.method_35943());
        helper.method_46226(entity != null, "Nautilus registry entry did not create");
        class_1799 saddle = new class_1799(class_1802.field_8175);
        saddle.method_57379(class_9334.field_49641, true);
        entity.setSaddle(saddle);
        class_1799 body = new class_1799((class_1935) NautilusContent.ARMOR.getFirst().item().get());
        body.method_57379(class_9334.field_49631, class_2561.method_43470("Reef Guard"));
        body.method_57379(class_9334.field_49641, true);
        entity.equipBodyExact(body);
        if (zombie) {
            ((ZombieNautilus) entity).setVariant(ZombieNautilusVariant.WARM);
        }
        class_2487 saved = new class_2487();
        entity.method_5652(saved);
        // The sub-tag is read, changed, and put back under the same key, so the loaded entity sees
        // the higher schema number and the extra field.
        class_2487 payload = saved.method_10562("brecher_backport_nautilus");
        payload.method_10569("schema", 99);
        payload.method_10582("future_field", "preserve");
        saved.method_10566("brecher_backport_nautilus", payload);

        AbstractNautilus loaded = zombie
                ? (AbstractNautilus) NautilusContent.zombieNautilusType().method_5883(helper.method_35943())
                : (AbstractNautilus) NautilusContent.nautilusType().method_5883(helper.method_35943());
        helper.method_46226(loaded != null, "Nautilus reload entity did not create");
        // The loaded entity is never added to the level, so only the tag round trip is tested.
        loaded.method_5749(saved);
        helper.method_46226(loaded.getSaddle().method_7947() == 1
                        && class_1799.method_31577(saddle, loaded.getSaddle()),
                "exact saddle stack did not survive persistence");
        helper.method_46226(loaded.method_6118(class_1304.field_48824).method_7947() == 1
                        && class_1799.method_31577(body, loaded.method_6118(class_1304.field_48824)),
                "exact BODY stack did not survive persistence");
        if (zombie) {
            helper.method_46226(((ZombieNautilus) loaded).variant() == ZombieNautilusVariant.WARM,
                    "zombie variant did not survive persistence");
        }
        class_2487 resaved = new class_2487();
        loaded.method_5652(resaved);
        helper.method_46226(resaved.method_10562("brecher_backport_nautilus").method_10558("future_field")
                        .equals("preserve") && VersionedTag.schemaOf(resaved, "brecher_backport_nautilus") == 99,
                "future Nautilus payload fields did not survive re-entry");
        helper.method_36036();
    }
}
