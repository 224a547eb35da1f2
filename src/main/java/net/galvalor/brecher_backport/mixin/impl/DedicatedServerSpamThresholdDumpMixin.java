/*
 * After class_3176 writes its properties dump to a file, appends lines describing the spam
 * thresholds to that same file. The thresholds come from the object returned by method_16705, cast
 * to SpamThresholdPropertiesAccess, so that object's class must carry the properties mixin or the
 * cast fails.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.minecraft.class_3176;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdProperties;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdPropertiesAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3176.class)
abstract class DedicatedServerSpamThresholdDumpMixin
		implements AppliedMixinMarkers.DedicatedServerSpamThresholdDump {

	@Inject(method = "dumpServerProperties(Ljava/nio/file/Path;)V", at = @At("RETURN"), require = 1)
	private void brecherBackport$appendSpamThresholds(final Path output, final CallbackInfo callback)
			throws IOException {
		// When the feature is off, nothing is appended, so the dump holds only what class_3176
		// wrote.
		if (!SpamThresholdBehavior.enabled()) {
			return;
		}

		final class_3176 self = (class_3176) (Object) this;
		final SpamThresholdProperties.Values values =
				((SpamThresholdPropertiesAccess) self.method_16705()).brecherBackport$spamThresholds();
		// APPEND without CREATE adds after the content written earlier in dumpServerProperties,
		// and the file must already exist; an IOException propagates out of the hook to the
		// caller.
		Files.write(output, SpamThresholdProperties.debugDumpLines(values), StandardCharsets.UTF_8,
				StandardOpenOption.APPEND);
	}
}
