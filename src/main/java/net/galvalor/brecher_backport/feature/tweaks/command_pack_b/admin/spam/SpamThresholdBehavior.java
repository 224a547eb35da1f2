/*
 * Decides how spam thresholds apply on a server. The feature gate is read through CommonInit.
 * createModel takes the configured values on a dedicated server and fully disabled values
 * elsewhere, and wraps them in a SpamThresholdModel.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

import java.util.Objects;

import net.minecraft.class_3176;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;

public final class SpamThresholdBehavior {
	public static final String FEATURE_ID = "spam_threshold_properties";

	private SpamThresholdBehavior() {}

	public static boolean enabled() {
		return CommonInit.features().isEnabled(FEATURE_ID);
	}

	public static boolean usesIndependentBuckets(boolean featureEnabled) {
		return featureEnabled;
	}

	/**
	 * The server argument is only null-checked; the result depends on the feature gate alone.
	 */
	public static boolean usesIndependentBuckets(MinecraftServer server) {
		Objects.requireNonNull(server, "server");

		return usesIndependentBuckets(enabled());
	}

	public static SpamThresholdModel createModel(MinecraftServer server) {
		Objects.requireNonNull(server, "server");

		if (server instanceof class_3176 dedicated) {
			if (dedicated.method_16705() instanceof SpamThresholdPropertiesAccess access) {
				return new SpamThresholdModel(valuesForEnvironment(true, access.brecherBackport$spamThresholds()));
			}

			// A dedicated server whose properties do not implement the access interface fails fast
			// instead of falling back to defaults.
			throw new IllegalStateException("DedicatedServerProperties is missing SpamThresholdPropertiesAccess");
		}

		// Non-dedicated servers get DISABLED (0, 0), which gives both buckets a threshold of 0, so
		// they never trigger.
		return new SpamThresholdModel(valuesForEnvironment(false, null));
	}

	static SpamThresholdProperties.Values valuesForEnvironment(
		boolean dedicatedServer,
		SpamThresholdProperties.Values configuredValues
	) {
		return dedicatedServer
			? Objects.requireNonNull(configuredValues, "configuredValues")
			: SpamThresholdProperties.Values.DISABLED;
	}
}
