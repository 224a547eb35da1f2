package net.galvalor.brecher_backport.platform;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge: the player's connection channels + {@code PacketDistributor}. */
public final class NeoForgeNetworkSync implements INetworkSync {

    @Override
    public boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        // Answers per connection: payloads registered optional() in NeoForgeNetwork may be
        // missing on one client and present on another.
        return player.field_13987.hasChannel(type);
    }

    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        // Sends without checking canSend; callers check it first.
        PacketDistributor.sendToPlayer(player, payload);
    }

    @Override
    public void sendToTrackingAndSelf(class_1297 entity, class_8710 payload) {
        // NeoForge sends once to each tracking player and once to the entity itself if it is a
        // player.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, payload);
    }
}
