/*
 * Answers a client's request to copy an entity's profile: when the mannequin feature is on, the
 * request asks for data and method_7338 holds for the sender, it looks the entity up by id, checks
 * reach with method_56094 and EXTRA_RANGE, and takes the profile from a Mannequin or builds one
 * from a player's GameProfile. The encoded profile goes back to the sender as a chat line whose
 * "[Copy profile]" text carries it in a click event.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1297;
import net.minecraft.class_2509;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.galvalor.brecher_backport.CommonInit;

/** Server-side handling of Pick Block profile requests for mannequins and players. */
public final class MannequinPickHandler {
    private static final double EXTRA_RANGE = 3.0D;

    private MannequinPickHandler() {
    }

    public static void handle(class_3222 player, MannequinPickPayload payload) {
        boolean featureEnabled = CommonInit.features().isEnabled("mannequin");
        if (!allows(featureEnabled, payload.includeData(), player.method_7338())) {
            return;
        }
        class_1297 entity = player.method_51469().method_8469(payload.entityId());
        // Unknown ids, entities out of reach, and any entity other than a mannequin or player end
        // the request with no reply.
        if (entity == null || !player.method_56094(entity, EXTRA_RANGE)) {
            return;
        }

        MannequinProfile profile;
        if (entity instanceof Mannequin mannequin) {
            profile = mannequin.getProfile();
        } else if (entity instanceof class_3222 target) {
            profile = fromPlayer(target.method_7334());
        } else {
            return;
        }

        print(player, entity, profile);
    }

    /**
     * All three flags must be true.
     */
    static boolean allows(boolean featureEnabled, boolean includeData, boolean gameMaster) {
        return featureEnabled && includeData && gameMaster;
    }

    static MannequinProfile fromPlayer(GameProfile profile) {
        return MannequinProfile.resolved(profile);
    }

    private static void print(class_3222 player, class_1297 entity, MannequinProfile profile) {
        // If encoding fails, no message is sent.
        MannequinProfile.CODEC.encodeStart(class_2509.field_11560, profile).ifSuccess(encoded -> {
            String payload = encoded.toString();
            class_5250 copy = class_2561.method_43470("[Copy profile]")
                    .method_27694(style -> style
                            .method_36139(5635925)
                            .method_10958(new class_2558(
                                    class_2558.class_2559.field_21462, payload)));
            player.method_43496(class_2561.method_43470("Profile for ")
                    .method_10852(entity.method_5476())
                    .method_27693(": ")
                    .method_10852(copy));
        });
    }
}
