/*
 * Entry points that plug nautilus behavior into existing game logic. They cover drowned jockey
 * spawning, parrot imitation and nearby-mob checks, riding distance statistics, armor loot and sun
 * protection for zombie riders. Each hook checks feature flags itself and returns the vanilla
 * input, null or false when its feature is off. Dispenser installation is forwarded to
 * NautilusEquipment.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1551;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

public final class NautilusIntegrationHooks {
    private NautilusIntegrationHooks() {}

    public static void installEquipmentDispenserBehavior() {
        NautilusEquipment.installDispenserBehavior();
    }

    @Nullable
    public static ZombieNautilus tryCreateDrownedJockey(
            class_1551 drowned,
            class_5425 level,
            class_1266 difficulty,
            class_3730 spawnReason,
            boolean moreFrequentDrownedSpawns,
            class_5819 random
    ) {
        // Every gate must pass: the zombie_nautilus flag is on, the spawn reason is field_16459 or
        // field_16474, the drowned holds field_8547 in its main hand, method_6109 is false,
        // moreFrequentDrownedSpawns is false, and method_43057 returns below 0.5.
        if (!FeatureStateAccess.effective().isEnabled("zombie_nautilus")
                || spawnReason != class_3730.field_16459
                        && spawnReason != class_3730.field_16474
                || !drowned.method_6047().method_31574(class_1802.field_8547)
                || drowned.method_6109()
                || moreFrequentDrownedSpawns
                || random.method_43057() >= 0.5F) {
            return null;
        }

        ZombieNautilus mount = NautilusContent.zombieNautilusType()
                .method_5883(drowned.method_37908());
        if (mount == null) {
            return null;
        }
        // Only the field_16474 spawn reason calls method_5971 on the mount.
        if (spawnReason == class_3730.field_16474) {
            mount.method_5971();
        }
        // The mount takes the drowned's position and yaw, with pitch reset to 0.
        mount.method_5808(
                drowned.method_23317(),
                drowned.method_23318(),
                drowned.method_23321(),
                drowned.method_36454(),
                0.0F
        );
        // The mount is initialized and the drowned mounted on it before the mount is added to the
        // level.
        mount.method_5943(level, difficulty, spawnReason, null);
        drowned.method_5873(mount, true);
        level.method_8649(mount);
        return mount;
    }

    public static Predicate<class_1308> parrotNearbyPredicate(Predicate<class_1308> vanillaPredicate) {
        if (!zombieEnabled()) {
            return vanillaPredicate;
        }
        // The mob != null check guards only method_5864, and the vanilla predicate still sees
        // every mob, including null.
        return mob -> vanillaPredicate.test(mob)
                || mob != null && mob.method_5864() == NautilusContent.zombieNautilusType();
    }

    public static Optional<class_3414> parrotImitationSound(class_1299<?> type) {
        if (zombieEnabled() && type == NautilusContent.zombieNautilusType()) {
            return Optional.of(NautilusContent.sound("entity.parrot.imitate.zombie_nautilus"));
        }
        return Optional.empty();
    }

    /**
     * Copies into a new mutable list rather than changing the caller's iterable, and appends the
     * zombie type last when enabled.
     */
    public static ArrayList<class_1299<?>> parrotAmbientTypes(Iterable<? extends class_1299<?>> vanillaTypes) {
        ArrayList<class_1299<?>> result = new ArrayList<>();
        vanillaTypes.forEach(result::add);
        if (zombieEnabled()) {
            result.add(NautilusContent.zombieNautilusType());
        }
        return result;
    }

    public static int riddenCentimeters(double dx, double dy, double dz) {
        // Euclidean distance scaled to hundredths and rounded. For example dx=3, dy=0, dz=4 gives
        // 5.0, which becomes 500.
        return Math.round((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
    }

    /**
     * Also requires NAUTILUS_ONE_CM to be set, so there is a statistic to award.
     */
    public static boolean shouldAwardRidingStat(class_1297 vehicle) {
        return vehicle instanceof AbstractNautilus nautilus
                && (NautilusEquipment.entityEnabled(nautilus)
                && NautilusContent.NAUTILUS_ONE_CM.isSet());
    }

    public static List<class_1792> armorLootItems() {
        // Keeps the order of NautilusContent.ARMOR, and toList yields an unmodifiable list.
        return NautilusContent.ARMOR.stream()
                .map(entry -> entry.item().get())
                .toList();
    }

    /**
     * The drowned argument is not consulted. Any non-empty body slot on the mount counts as
     * protection while the flag is on.
     */
    public static boolean protectsZombieFromSun(class_1551 ignored, ZombieNautilus mount) {
        class_1799 body = mount.method_6118(class_1304.field_48824);
        return FeatureStateAccess.effective().isEnabled("zombie_nautilus") && !body.method_7960();
    }

    /**
     * Needs both the feature flag and a set ZOMBIE_NAUTILUS entry, so parrot hooks never use an
     * entity type that is not there.
     */
    private static boolean zombieEnabled() {
        return FeatureStateAccess.effective().isEnabled("zombie_nautilus")
                && NautilusContent.ZOMBIE_NAUTILUS.isSet();
    }
}
