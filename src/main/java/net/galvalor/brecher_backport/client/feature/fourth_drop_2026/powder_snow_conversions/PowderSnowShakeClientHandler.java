/*
 * Records incoming PowderSnowShakePayload messages in the shared STATE and answers per-zombie
 * shaking queries from it. Both paths check PowderSnowConversions.enabled and pass the current
 * level, so STATE resets when the level changes.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversions;
import net.galvalor.brecher_backport.network.PowderSnowShakePayload;

public final class PowderSnowShakeClientHandler {
    public static final PowderSnowClientState STATE = new PowderSnowClientState();

    private PowderSnowShakeClientHandler() {}

    public static void handle(PowderSnowShakePayload payload) {
        class_638 level = class_310.method_1551().field_1687;
        // With no level, the lookup is skipped, and apply only resets or returns.
        class_1297 entity = level == null ? null : level.method_8469(payload.entityId());
        STATE.apply(level, payload,
                PowderSnowConversions.enabled(ClientFeatureState.current()),
                entity instanceof class_1642 && PowderSnowConversions.supports(entity.method_5864())
                        && !entity.method_31481());
    }

    public static boolean shaking(class_1642 zombie) {
        return PowderSnowConversions.enabled(ClientFeatureState.current()) &&
                STATE.shaking(zombie.method_37908(), zombie.method_5628());
    }
}
