/*
 * A game test that checks the strict command branches are present exactly when the feature flag is
 * on. When the flag is on, it also exercises the size limit and strict placement. verify looks up
 * the nodes by literal and argument names. verifyModificationLimits sets the limit rule to 1 for
 * its checks and restores it in finally, and verifyPlacement tests StrictPlacementScope.place
 * against a block with a class_2595 entity.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2247;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2595;
import net.minecraft.class_2741;
import net.minecraft.class_4516;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Server-side contract checks for registered command topology and strict placement. */
public final class StrictBlockCommandGameTestLogic {
	public static final String TEST = StrictBlockCommandBehavior.FEATURE_ID + "_contract";

	private StrictBlockCommandGameTestLogic() {
	}

	public static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor(StrictBlockCommandBehavior.FEATURE_ID, TEST, GatePolicy.ACTIVE_MECHANICS,
				20, true, true, StrictBlockCommandGameTestLogic::verify));
	}

	/**
	 * Each check compares whether the path exists with the flag, so a disabled feature must leave
	 * all four strict nodes absent and an enabled one must add all four.
	 */
	private static void verify(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled(StrictBlockCommandBehavior.FEATURE_ID);
		CommandNode<?> root = helper.method_35943().method_8503().method_3734()
				.method_9235().getRoot();
		helper.method_46226((child(root, "setblock", "pos", "block", "strict") != null) == enabled,
				"setblock strict discovery did not match the feature gate");
		helper.method_46226((child(root, "fill", "from", "to", "block", "strict") != null) == enabled,
				"fill strict discovery did not match the feature gate");
		helper.method_46226((child(root, "fill", "from", "to", "block", "replace", "filter", "strict") != null)
				== enabled, "filtered fill strict discovery did not match the feature gate");
		helper.method_46226((child(root, "clone", "begin", "end", "destination", "strict") != null)
				== enabled, "clone strict discovery did not match the feature gate");
		if (enabled) {
			verifyModificationLimits(helper);
			verifyPlacement(helper);
		}
		helper.method_36036();
	}

	/**
	 * Sets three blocks first, so that after the rejections the test can confirm none of them
	 * changed. With the limit at 1, both begin-to-end commands are expected to fail with the
	 * toobig key. Begin to begin is one position, exactly the limit, and must succeed because the
	 * check is strictly greater.
	 */
	private static void verifyModificationLimits(class_4516 helper) {
		MinecraftServer server = helper.method_35943().method_8503();
		class_1928.class_4312 limit = helper.method_35943().method_8450()
				.method_20746(class_1928.field_41766);
		int previousLimit = limit.method_20763();
		// A single command source for the test level is used for every dispatched command.
		class_2168 source = server.method_3739().method_9227(helper.method_35943())
				.method_9206(4).method_9217();
		class_2338 begin = helper.method_36052(new class_2338(1, 2, 1));
		class_2338 end = begin.method_10078();
		class_2338 destination = begin.method_10084();
		helper.method_35943().method_8652(begin, class_2246.field_10340.method_9564(), 2);
		helper.method_35943().method_8652(end, class_2246.field_10340.method_9564(), 2);
		helper.method_35943().method_8652(destination, class_2246.field_10205.method_9564(), 2);
		try {
			limit.method_35236(1, server);
			expectLimitRejected(helper, source, "fill " + coordinates(begin) + " " + coordinates(end) + " air strict",
					"commands.fill.toobig");
			expectLimitRejected(helper, source, "clone " + coordinates(begin) + " " + coordinates(end) + " "
					+ coordinates(destination) + " strict", "commands.clone.toobig");
			helper.method_46226(helper.method_35943().method_8320(begin).method_27852(class_2246.field_10340)
					&& helper.method_35943().method_8320(end).method_27852(class_2246.field_10340)
					&& helper.method_35943().method_8320(destination).method_27852(class_2246.field_10205),
					"strict command changed blocks before rejecting an oversized region");
			// Each command at exactly the limit must return 1. A syntax exception here fails the
			// test through the catch below.
			helper.method_46226(server.method_3734().method_9235().execute("clone " + coordinates(begin) + " "
					+ coordinates(begin) + " " + coordinates(destination) + " strict", source) == 1,
					"strict clone rejected a region exactly at the modification limit");
			helper.method_46226(server.method_3734().method_9235().execute("fill " + coordinates(begin) + " "
					+ coordinates(begin) + " air strict", source) == 1,
					"strict fill rejected a region exactly at the modification limit");
		} catch (CommandSyntaxException exception) {
			helper.method_35995("strict command at the modification limit failed: " + exception.getMessage());
		} finally {
			// Restores the original limit whether the checks passed or threw.
			limit.method_35236(previousLimit, server);
		}
	}

	/**
	 * The command returning normally counts as a failure. A thrown exception must carry a
	 * class_2588 whose key equals errorKey, so an overlap or unloaded-area error does not count as
	 * a limit rejection.
	 */
	private static void expectLimitRejected(class_4516 helper, class_2168 source, String command,
			String errorKey) {
		try {
			source.method_9211().method_3734().method_9235().execute(command, source);
			helper.method_35995("strict command bypassed its modification limit: " + command);
		} catch (CommandSyntaxException expected) {
			helper.method_46226(expected.getRawMessage() instanceof class_2561 component
					&& component.method_10851() instanceof class_2588 contents
					&& contents.method_11022().equals(errorKey),
					"strict command failed for a reason other than the modification limit: " + expected.getMessage());
		}
	}

	private static String coordinates(class_2338 pos) {
		return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
	}

	/**
	 * Stores an item in slot 0 of the class_2595 entity, then strictly places the same block with
	 * class_2741.field_12481 set. The item must still be there afterwards. Placing
	 * class_2246.field_10340 at the same position must then succeed and leave no entity.
	 */
	private static void verifyPlacement(class_4516 helper) {
		class_2338 pos = helper.method_36052(new class_2338(1, 1, 1));
		helper.method_35943().method_8652(pos, class_2246.field_10034.method_9564(), 3);
		class_2595 before = (class_2595) helper.method_35943().method_8321(pos);
		helper.method_46226(before != null, "strict test chest was not created");
		before.method_5447(0, new class_1799(class_1802.field_8477));
		class_2247 sameType = new class_2247(class_2246.field_10034.method_9564()
				.method_11657(class_2741.field_12481, class_2350.field_11034),
				Collections.emptySet(), null);
		boolean placed = StrictPlacementScope.call(() -> StrictPlacementScope.place(
				helper.method_35943(), pos, sameType));
		helper.method_46226(placed, "strict same-type placement failed");
		class_2595 after = (class_2595) helper.method_35943().method_8321(pos);
		helper.method_46226(after != null && after.method_5438(0).method_31574(class_1802.field_8477),
				"strict same-type placement did not preserve block-entity data");
		class_2247 incompatible = new class_2247(class_2246.field_10340.method_9564(),
				Collections.emptySet(), null);
		helper.method_46226(StrictPlacementScope.call(() -> StrictPlacementScope.place(
				helper.method_35943(), pos, incompatible)), "strict incompatible placement failed");
		helper.method_46226(helper.method_35943().method_8321(pos) == null,
				"strict incompatible placement retained a stale block entity");
	}

	/**
	 * Follows each name as a child, starting from root. It returns null once any segment is
	 * missing, so a partial path counts as absent.
	 */
	private static CommandNode<?> child(CommandNode<?> root, String... path) {
		CommandNode<?> cursor = root;
		for (String segment : path) {
			if (cursor == null) {
				return null;
			}
			cursor = cursor.getChild(segment);
		}
		return cursor;
	}
}
