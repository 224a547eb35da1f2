/*
 * Declares the empty payload that LocatorServerRuntime sends to a player when it resets that
 * player's receiver. It has one shared INSTANCE, a TYPE under the locator_reset id, and a stream
 * codec built from that instance.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public record LocatorResetPayload() implements class_8710 {
    public static final LocatorResetPayload INSTANCE = new LocatorResetPayload();
    public static final class_8710.class_9154<LocatorResetPayload> TYPE =
            new class_8710.class_9154(Constants.id("locator_reset"));
    public static final class_9139<class_2540, LocatorResetPayload> STREAM_CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
