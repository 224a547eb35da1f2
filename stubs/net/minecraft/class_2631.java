// Stand-in for Minecraft 1.21.1's SkullBlockEntity (net.minecraft.block.entity.SkullBlockEntity, intermediary class_2631).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/** A mob or player head; profiles are looked up through a session service the stand-in does not have. */
public class class_2631 extends class_2586 {
    public class_2631(class_2338 pos, class_2680 state) { super(null, pos, state); }

    /** No session service answers here: the lookup completes with no profile. */
    public static CompletableFuture<Optional<GameProfile>> method_52580(String name) {  // fetchProfileByName
        return CompletableFuture.completedFuture(Optional.empty());
    }

    /** No session service answers here: the lookup completes with no profile. */
    public static CompletableFuture<Optional<GameProfile>> method_59539(UUID uuid) {  // fetchProfileByUuid
        return CompletableFuture.completedFuture(Optional.empty());
    }
}
