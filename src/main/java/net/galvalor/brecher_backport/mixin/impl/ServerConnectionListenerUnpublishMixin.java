/*
 * Implements the listener-stopping hook by passing the shadowed channel-future list to
 * UnpublishOperation.closeAndRemoveTcpListeners, together with a predicate and a closer. The
 * predicate is true for futures whose channel is not a ServerSocketChannel. The closer shuts a
 * channel and waits for it to finish closing. Which entries are closed and removed is decided
 * inside the operation.
 */
package net.galvalor.brecher_backport.mixin.impl;

import io.netty.channel.ChannelFuture;
import io.netty.channel.socket.ServerSocketChannel;

import java.util.List;

import net.minecraft.class_3242;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.TcpServerListenerStopper;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.UnpublishOperation;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Exposes the listener's private channel-future list so that its TCP listeners
 * can be closed and removed. The selection and closing logic lives in
 * {@link UnpublishOperation}.
 */
@Mixin(class_3242.class)
abstract class ServerConnectionListenerUnpublishMixin
        implements TcpServerListenerStopper, AppliedMixinMarkers.ServerConnectionListenerUnpublish {
    @Shadow @Final private List<ChannelFuture> field_14106;

    @Override
    public void brecherBackport$stopTcpListeners() {
        UnpublishOperation.closeAndRemoveTcpListeners(
                field_14106,
                listener -> !(listener.channel() instanceof ServerSocketChannel),
                listener -> {
                    try {
                        // sync() blocks until the channel's close future completes, so the closer
                        // returns only after the channel has finished closing.
                        listener.channel().close().sync();
                    } catch (InterruptedException failure) {
                        // An interrupt is logged instead of propagated, so the closer never hands
                        // an InterruptedException back to the operation.
                        Constants.LOG.error("Interrupted whilst closing TCP listener", failure);
                    }
                });
    }
}
