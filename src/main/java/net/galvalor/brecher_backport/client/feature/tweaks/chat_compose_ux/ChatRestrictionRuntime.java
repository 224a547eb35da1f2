/*
 * Collects the live inputs for ChatAbilities.calculate from the client: the option value passed as
 * chatVisibility, the multiplayer and launcher flags, and the profile's CHAT_ALLOWED flag.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import com.mojang.authlib.minecraft.UserApiService;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_310;

public final class ChatRestrictionRuntime {
    private ChatRestrictionRuntime() {}

    public static ChatAbilities abilities(class_310 minecraft) {
        // The client object must also implement MinecraftAccess, or this cast throws
        // ClassCastException.
        var access = (MinecraftAccess) minecraft;
        // join blocks the calling thread until the properties arrive, and throws if the future
        // failed.
        var properties = access.brecherBackport$userProperties().join();
        return ChatAbilities.calculate(
                minecraft.field_1690.method_42539().method_41753(),
                access.brecherBackport$isMultiplayerServer(),
                access.brecherBackport$launcherAllowsChat(),
                properties.flag(UserApiService.UserFlag.CHAT_ALLOWED)
        );
    }

    public interface MinecraftAccess {
        boolean brecherBackport$launcherAllowsChat();
        CompletableFuture<UserApiService.UserProperties> brecherBackport$userProperties();
        boolean brecherBackport$isMultiplayerServer();
    }
}
