/*
 * Game test for the spam-threshold feature. It checks the gate-to-runtime selection, the command
 * bucket boundary under default values, the strict combined-limit fallback, and
 * environment-specific setup on dedicated and integrated servers. Each check passes a condition
 * and a failure message to the helper, and the last helper call comes after all checks.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

import java.util.List;

import net.minecraft.class_3176;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SpamThresholdGameTestLogic {
	public static final String TEST = SpamThresholdBehavior.FEATURE_ID + "_contract";

	private SpamThresholdGameTestLogic() {}

	public static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor(
			SpamThresholdBehavior.FEATURE_ID,
			TEST,
			GatePolicy.ACTIVE_MECHANICS,
			20,
			true,
			true,
			SpamThresholdGameTestLogic::verify
		));
	}

	private static void verify(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled(SpamThresholdBehavior.FEATURE_ID);
		boolean dedicated = helper.method_35943().method_8503() instanceof class_3176;

		helper.method_46226(
			SpamThresholdBehavior.usesIndependentBuckets(enabled) == enabled,
			"spam-threshold runtime selection did not follow the feature gate"
		);

		// DEFAULT gives 10 seconds and so a threshold of 200. With no ticks between events, the
		// count is 20, 40 … 180 on events 1–9 and reaches 200 on event 10, which is the only event
		// that reports disconnection.
		SpamThresholdModel terminal = new SpamThresholdModel(SpamThresholdProperties.Values.DEFAULT);
		boolean disconnected = false;

		for (int event = 1; event <= 10; event++) {
			disconnected = terminal.recordCommand(false, false);

			helper.method_46226(
				disconnected == (event == 10),
				"terminal command bucket used the wrong event boundary at " + event
			);
		}

		// 200 equals TARGET_COMBINED_LIMIT and the comparison is strictly greater, so 200 must not
		// disconnect while 220 must.
		helper.method_46226(
			!SpamThresholdModel.targetCombinedWouldDisconnect(200, false, false),
			"target fallback disconnected at its strict boundary"
		);
		helper.method_46226(
			SpamThresholdModel.targetCombinedWouldDisconnect(220, false, false),
			"target fallback did not disconnect beyond its strict boundary"
		);

		// When the feature is disabled, no environment check runs.
		if (enabled && dedicated) {
			Object properties = ((class_3176) helper.method_35943().method_8503()).method_16705();
			helper.method_46226(
				properties instanceof SpamThresholdPropertiesAccess,
				"enabled dedicated properties lacked the terminal access seam"
			);
		} else if (enabled) {
			SpamThresholdModel integrated =
				SpamThresholdBehavior.createModel(helper.method_35943().method_8503());

			helper.method_46226(
				integrated.commandThreshold() == 0 && integrated.chatThreshold() == 0,
				"enabled integrated server did not disable both independent buckets"
			);
		}

		helper.method_36036();
	}
}
