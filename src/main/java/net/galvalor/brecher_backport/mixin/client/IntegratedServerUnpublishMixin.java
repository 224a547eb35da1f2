/*
 * Gives class_1132 an unpublish operation through IntegratedServerUnpublisher. The server-specific
 * steps are supplied as callbacks in an UnpublishOperation.Actions object.
 * UnpublishOperation.unpublish decides whether and in what order they run, and its boolean becomes
 * the result. The callbacks write the shadowed fields field_5522 and field_5519 directly.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.google.common.collect.Lists;

import net.minecraft.class_1132;
import net.minecraft.class_1133;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.IntegratedServerUnpublisher;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.TcpServerListenerStopper;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.UnpublishOperation;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1132.class)
abstract class IntegratedServerUnpublishMixin implements IntegratedServerUnpublisher {
    @Shadow private int field_5522;
    @Shadow @Nullable private class_1133 field_5519;

    @Override
    public boolean brecherBackport$unpublishServer() {
        class_1132 self = (class_1132) (Object) this;
        return UnpublishOperation.unpublish(self.method_3860(), new UnpublishOperation.Actions() {
            @Override
            public void closeTcpListeners() {
                ((TcpServerListenerStopper) self.method_3787()).brecherBackport$stopTcpListeners();
            }

            @Override
            public void disconnectRemotePlayers() {
                class_2561 reason = class_2561.method_43471("multiplayer.disconnect.server_shutdown");
                // The host's own connection stays open.
                for (class_3222 player : Lists.newArrayList(self.method_3760().method_14571()))
                    if (!self.method_19466(player.method_7334()))
                        player.field_13987.method_52396(reason);
            }

            @Override
            public void stopLanPinger() {
                // Interrupting and then clearing field_5519 makes a repeat call skip this step,
                // since the null check fails.
                if (field_5519 != null) { field_5519.interrupt(); field_5519 = null; }
            }

            @Override
            public void resetPublishedPort() {
                // Writes -1 into the shadowed field_5522 as this step's whole effect.
                field_5522 = -1;
            }
        });
    }
}
