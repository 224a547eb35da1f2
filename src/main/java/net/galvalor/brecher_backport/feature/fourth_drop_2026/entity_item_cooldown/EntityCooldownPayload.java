/*
 * Carries one cooldown group key and a non-negative tick count to a player, encoded as the group
 * followed by the tick count. On receipt, apply records the window in that player's
 * EntityItemCooldowns, but only where the level's field_9236 flag is set and the feature is
 * enabled.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * Sends the remaining ticks of a custom cooldown group to the client; zero clears the group.
 */
public record EntityCooldownPayload(class_2960 group, int ticks) implements class_8710 {
    public static final class_8710.class_9154<EntityCooldownPayload> TYPE =
            new class_8710.class_9154<>(Constants.id(EntityItemCooldownRegistrar.FEATURE));

    /**
     * The encoder and decoder must keep the same field order, because swapping one side alone
     * would misread every payload.
     */
    public static final class_9139<class_2540, EntityCooldownPayload> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> {
                buffer.method_10812(value.group);
                buffer.method_10804(value.ticks);
            }, buffer -> new EntityCooldownPayload(buffer.method_10810(), buffer.method_10816()));

    public EntityCooldownPayload {
        if (ticks < 0) {
            throw new IllegalArgumentException("Negative cooldown duration");
        }
    }

    public void apply(class_1657 player) {
        // The window is anchored to this player's own field_6012 tick counter.
        if (player != null && player.method_37908().field_9236 && EntityItemCooldowns.enabled(player)) {
            EntityItemCooldowns.of(player).receiveCustomGroup(group, ticks, player.field_6012);
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
