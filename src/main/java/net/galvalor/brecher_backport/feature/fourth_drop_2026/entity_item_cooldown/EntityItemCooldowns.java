/*
 * Holds each player's custom cooldown windows keyed by group and decides whether a stack is
 * blocked by a native or a custom cooldown. Where field_9236 is unset, Pending.capture reads a
 * stack's group and duration, finish starts the cooldown, and startCustomGroup sends the new
 * window out. On the receiving side, EntityCooldownPayload.apply feeds that window into
 * receiveCustomGroup. tick expires finished windows and sends a zero payload so the client drops
 * them too.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.component.item_use.ItemUseComponents;
import net.galvalor.brecher_backport.content.component.item_use.UseCooldown;
import net.galvalor.brecher_backport.platform.Services;

/** Per-player custom cooldown group state and default item cooldowns. */
public final class EntityItemCooldowns {
    /**
     * Null until the first positive window is stored; every reader checks for null, so a player
     * who never uses a custom group allocates no map.
     */
    private Map<class_2960, Window> customGroups;

    public interface PlayerState {
        EntityItemCooldowns brecherBackport$entityItemCooldowns();
    }

    private record Window(int endTick, int duration) {
        float remaining(int currentTick, float partialTick) {
            // Returns the fraction of the window still left, clamped to 0..1; duration is always
            // positive because only positive tick counts are stored. Example: endTick 140,
            // duration 40, current tick 120 and partial 0 give 20 / 40 = 0.5.
            return Math.clamp((endTick - currentTick - partialTick) / duration, 0.0F, 1.0F);
        }
    }

    public static boolean enabled(class_1657 player) {
        return (player.method_37908().field_9236
                ? ClientFeatureState.current()
                : CommonInit.features()).isEnabled("entity_item_cooldown");
    }

    @SuppressWarnings("unchecked")
    public static class_9331<UseCooldown> component() {
        return (class_9331<UseCooldown>) ItemUseComponents.USE_COOLDOWN.get();
    }

    public static Map<class_1792, UseCooldown> vanillaDefaults() {
        return VanillaDefaults.COOLDOWNS;
    }

    /**
     * A nested holder, so the map is built on the first call to vanillaDefaults; Map.of makes it
     * immutable.
     */
    private static final class VanillaDefaults {
        private static final Map<class_1792, UseCooldown> COOLDOWNS = Map.of(
                class_1802.field_8634, new UseCooldown(1.0F),
                class_1802.field_49098, new UseCooldown(0.5F),
                class_1802.field_8233, new UseCooldown(1.0F));
    }

    public static EntityItemCooldowns of(class_1657 player) {
        // The player object must implement PlayerState, or the cast throws ClassCastException.
        return ((PlayerState) player).brecherBackport$entityItemCooldowns();
    }

    public static boolean useResult(class_1657 player, class_1799 stack, boolean platformResult) {
        // Only a stack with an explicit group overrides the platform's answer, and only while the
        // feature is enabled.
        if (!enabled(player) || explicitGroup(stack).isEmpty()) {
            return platformResult;
        }
        return of(player).isOnCooldown(player, stack);
    }

    /** Groups named after a registered item use that item's native cooldown; other groups use custom windows. */
    public boolean isOnCooldown(class_1657 player, class_1799 stack) {
        UseCooldown cooldown = stack.method_57824(component());
        if (cooldown == null || cooldown.cooldownGroup().isEmpty()) {
            return player.method_7357().method_7904(stack.method_7909());
        }

        class_2960 group = cooldown.cooldownGroup().get();
        class_1792 nativeProxy = class_7923.field_41178.method_17966(group).orElse(null);
        if (nativeProxy != null) {
            return player.method_7357().method_7904(nativeProxy);
        }
        // Checked at partial tick zero, so a window counts as active until the current tick
        // reaches its end tick.
        return customProgress(group, player.field_6012, 0.0F) > 0.0F;
    }

    public static Optional<class_2960> explicitGroup(class_1799 stack) {
        UseCooldown cooldown = stack.method_57824(component());
        return cooldown == null ? Optional.empty() : cooldown.cooldownGroup();
    }

    public float customProgress(class_2960 group, int currentTick, float partialTick) {
        Window window = customGroups == null ? null : customGroups.get(group);
        return window == null ? 0.0F : window.remaining(currentTick, partialTick);
    }

    /**
     * A zero or negative count removes the group instead of storing it, which keeps Window
     * durations above zero.
     */
    public void receiveCustomGroup(class_2960 group, int ticks, int currentTick) {
        if (ticks > 0) {
            if (customGroups == null) {
                customGroups = new HashMap<>();
            }
            customGroups.put(group, new Window(currentTick + ticks, ticks));
        } else if (customGroups != null) {
            customGroups.remove(group);
        }
    }

    public void tick(class_1657 player) {
        if (customGroups == null || customGroups.isEmpty()) {
            return;
        }
        // Each expired group is followed by a zero-tick payload so the client clears its copy.
        expireCustomGroups(player.field_6012, group -> syncCustomGroup(player, group, 0));
    }

    void expireCustomGroups(int currentTick, Consumer<class_2960> onExpired) {
        if (customGroups == null) {
            return;
        }
        Iterator<Map.Entry<class_2960, Window>> iterator = customGroups.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<class_2960, Window> entry = iterator.next();
            // Removal goes through the iterator before the callback runs, which avoids
            // ConcurrentModificationException and leaves the map without the expired entry; a
            // window that ends exactly on the current tick expires.
            if (entry.getValue().endTick() - currentTick <= 0) {
                class_2960 expired = entry.getKey();
                iterator.remove();
                onExpired.accept(expired);
            }
        }
    }

    /** Cooldown group and duration read from a stack's cooldown component. */
    public record Pending(class_2960 group, int ticks) {
        public static Pending capture(class_1799 stack) {
            UseCooldown cooldown = stack.method_57824(EntityItemCooldowns.component());
            // Returns null for a stack without the component, which finish treats as nothing to
            // start.
            return cooldown == null ? null : new Pending(cooldown.groupFor(stack), cooldown.ticks());
        }
    }

    public void finish(class_1657 player, Pending pending) {
        // Only the side with field_9236 unset starts cooldowns; the other side learns of custom
        // windows through the payload.
        if (player.method_37908().field_9236 || pending == null || pending.ticks() <= 0) {
            return;
        }

        class_1792 nativeProxy = class_7923.field_41178.method_17966(pending.group()).orElse(null);
        if (nativeProxy != null) {
            player.method_7357().method_7906(nativeProxy, pending.ticks());
            return;
        }
        startCustomGroup(player, pending.group(), pending.ticks());
    }

    public void startCustomGroup(class_1657 player, class_2960 group, int ticks) {
        receiveCustomGroup(group, ticks, player.field_6012);
        // Clamps to zero because the payload constructor rejects negative ticks, so a non-positive
        // count clears the group on both sides.
        syncCustomGroup(player, group, Math.max(0, ticks));
    }

    private static void syncCustomGroup(class_1657 player, class_2960 group, int ticks) {
        // Sends only to a class_3222 player whose connection accepts this payload type; for any
        // other player the window stays local.
        if (player instanceof class_3222 serverPlayer
                && Services.network().canSend(serverPlayer, EntityCooldownPayload.TYPE)) {
            Services.network().sendToPlayer(serverPlayer, new EntityCooldownPayload(group, ticks));
        }
    }
}
