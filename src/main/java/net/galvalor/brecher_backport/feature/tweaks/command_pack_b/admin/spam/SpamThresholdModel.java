/*
 * Models two independent spam buckets, one for commands and one for chat. Each event adds
 * EVENT_COST to its bucket's count and tick removes one. An event reports disconnection once the
 * count reaches the bucket's threshold, unless the sender is an operator or the singleplayer
 * owner. The caller drives the model through tick and the record methods.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

import java.util.Objects;

public final class SpamThresholdModel {
	public static final int EVENT_COST = 20;
	public static final int TARGET_COMBINED_LIMIT = 200;

	private final Bucket command;
	private final Bucket chat;

	public SpamThresholdModel(SpamThresholdProperties.Values values) {
		Objects.requireNonNull(values, "values");

		this.command = new Bucket(values.commandSeconds());
		this.chat = new Bucket(values.chatSeconds());
	}

	public void tick() {
		command.tick();
		chat.tick();
	}

	public boolean recordCommand(boolean operator, boolean singleplayerOwner) {
		// The increment runs first, so exempt senders still fill the bucket; only the disconnect
		// result is suppressed.
		return command.incrementAndReachedThreshold() && !exempt(operator, singleplayerOwner);
	}

	public boolean recordChat(boolean operator, boolean singleplayerOwner) {
		return chat.incrementAndReachedThreshold() && !exempt(operator, singleplayerOwner);
	}

	public int commandCount() {
		return command.count;
	}

	public int chatCount() {
		return chat.count;
	}

	public int commandThreshold() {
		return command.threshold;
	}

	public int chatThreshold() {
		return chat.threshold;
	}

	public static boolean targetCombinedWouldDisconnect(
		int combinedCountAfterIncrement,
		boolean operator,
		boolean singleplayerOwner
	) {
		return combinedCountAfterIncrement > TARGET_COMBINED_LIMIT && !exempt(operator, singleplayerOwner);
	}

	private static boolean exempt(boolean operator, boolean singleplayerOwner) {
		return operator || singleplayerOwner;
	}

	private static final class Bucket {
		private final int threshold;
		private int count;

		private Bucket(int seconds) {
			// With 10 seconds the threshold is 200; 0 or negative seconds give a threshold that
			// never triggers.
			this.threshold = EVENT_COST * seconds;
		}

		private boolean incrementAndReachedThreshold() {
			count += EVENT_COST;

			return threshold > 0 && count >= threshold;
		}

		/**
		 * One per tick against 20 per event means one event every 20 ticks keeps the count steady;
		 * the count never goes below 0.
		 */
		private void tick() {
			if (count > 0) {
				count--;
			}
		}
	}
}
