// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler (net.minecraft.server.network.ServerPlayNetworkHandler, intermediary class_3244).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Block use goes straight to the interaction manager, skipping the game's main-thread hand-off,
 * reach checks and block-update replies.
 */
public class class_3244 extends class_8609 implements class_2792 {
    public class_3222 field_14140;  // player

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player, class_8792 clientData) {
        super(server, connection, clientData);
        this.field_14140 = player;
        player.field_13987 = this;
    }

    @Override
    public void method_12046(class_2885 packet) {  // onPlayerInteractBlock
        class_3218 world = field_14140.method_51469();
        class_1268 hand = packet.method_12546();
        class_1799 stack = field_14140.method_5998(hand);
        field_14140.field_13974.method_14262(field_14140, world, stack, hand, packet.method_12543());
    }
}
