/*
 * Reads the two spam-threshold settings from server properties, falling back to 10 seconds when a
 * key is missing or not an integer. It writes the resolved numbers back, so both keys are present
 * afterwards. Values carries the pair, with DEFAULT and DISABLED presets.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

import java.util.List;
import java.util.Objects;
import java.util.Properties;

public final class SpamThresholdProperties {
	public static final String COMMAND_KEY = "command-spam-threshold-seconds";
	public static final String CHAT_KEY = "chat-spam-threshold-seconds";
	public static final int DEFAULT_SECONDS = 10;

	private SpamThresholdProperties() {}

	public static Values readAndMaterialize(Properties properties) {
		Objects.requireNonNull(properties, "properties");

		int commandSeconds = readInt(properties, COMMAND_KEY);
		int chatSeconds = readInt(properties, CHAT_KEY);

		// Writing back replaces an unparseable entry such as abc with 10.
		properties.setProperty(COMMAND_KEY, Integer.toString(commandSeconds));
		properties.setProperty(CHAT_KEY, Integer.toString(chatSeconds));

		return new Values(commandSeconds, chatSeconds);
	}

	private static int readInt(Properties properties, String key) {
		String value = properties.getProperty(key);

		if (value == null) {
			return DEFAULT_SECONDS;
		}

		try {
			// Negative numbers parse and are kept, and SpamThresholdModel then never triggers for
			// them.
			return Integer.parseInt(value);
		} catch (NumberFormatException ignored) {
			return DEFAULT_SECONDS;
		}
	}

	public static List<String> debugDumpLines(Values values) {
		Objects.requireNonNull(values, "values");

		return List.of(
			COMMAND_KEY + '=' + values.commandSeconds(),
			CHAT_KEY + '=' + values.chatSeconds()
		);
	}

	public record Values(int commandSeconds, int chatSeconds) {
		public static final Values DEFAULT = new Values(DEFAULT_SECONDS, DEFAULT_SECONDS);
		public static final Values DISABLED = new Values(0, 0);
	}
}
