/*
 * Adds a spam threshold setting to each class_3806 instance, read from the Properties passed to
 * its constructor and exposed through SpamThresholdPropertiesAccess. The field starts as DISABLED
 * and is replaced only when SpamThresholdBehavior.enabled() is true at construction time.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.Properties;

import net.minecraft.class_3806;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdProperties;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdPropertiesAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3806.class)
abstract class DedicatedServerPropertiesSpamThresholdMixin implements SpamThresholdPropertiesAccess,
		AppliedMixinMarkers.DedicatedServerPropertiesSpamThreshold {

	/**
	 * Stays DISABLED whenever the feature is off at the moment the constructor finishes.
	 */
	@Unique
	private SpamThresholdProperties.Values brecherBackport$spamThresholds = SpamThresholdProperties.Values.DISABLED;

	@Inject(method = "<init>(Ljava/util/Properties;)V", at = @At("RETURN"), require = 1)
	private void brecherBackport$readSpamThresholds(final Properties properties, final CallbackInfo callback) {
		if (SpamThresholdBehavior.enabled()) {
			this.brecherBackport$spamThresholds = SpamThresholdProperties.readAndMaterialize(properties);
		}
	}

	@Override
	public SpamThresholdProperties.Values brecherBackport$spamThresholds() {
		final SpamThresholdProperties.Values values = this.brecherBackport$spamThresholds;
		// The null check means callers never receive null; for example, if readAndMaterialize
		// returned null, this getter still yields DISABLED.
		return values == null ? SpamThresholdProperties.Values.DISABLED : values;
	}
}
