package net.galvalor.brecher_backport.client;

import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.network.RotatePlayerPayload;

/**
 * Applies a server-set rotation to the local player and sends the new rotation back to the server
 * with a vanilla rotation packet.
 */
public final class RotatePlayerClientHandler {

	private RotatePlayerClientHandler() {}

	public static void handle(RotatePlayerPayload payload) {
		class_310 minecraft = class_310.method_1551();
		class_746 player = minecraft.field_1724;
		// Skipped without a local player or a connection, since both are used below.
		if (player == null || minecraft.method_1562() == null) {
			return;
		}

		// Set the rotation and its previous-tick values.
		player.method_36456(payload.yRot());
		player.method_36457(payload.xRot());
		// Read back through the getters after the setters run, so the previous-tick values match
		// what the setters stored.
		player.field_5982 = player.method_36454();
		player.field_6004 = player.method_36455();

		// Push the new view to the server through the vanilla rotation packet.
		minecraft
				.method_1562()
				.method_52787(new class_2828.class_2831(
						player.method_36454(), player.method_36455(), false));
	}
}
