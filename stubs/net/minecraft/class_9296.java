// Stand-in for Minecraft 1.21.1's ProfileComponent (net.minecraft.component.type.ProfileComponent, intermediary class_9296).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/** A player profile on an item (a player head): an optional name and id, properties, and the profile they make. */
public record class_9296(Optional<String> comp_2410, Optional<UUID> comp_2411, PropertyMap comp_2412, GameProfile comp_2413) {
    // name, id, properties, gameProfile
    public static final Codec<class_9296> field_49359 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            Codec.STRING.optionalFieldOf("name").forGetter(class_9296::comp_2410),
            class_4844.field_25122.optionalFieldOf("id").forGetter(class_9296::comp_2411)
    ).apply(instance, (name, id) -> new class_9296(name, id, new PropertyMap())));

    public class_9296(Optional<String> name, Optional<UUID> id, PropertyMap properties) {
        this(name, id, properties, profile(name, id, properties));
    }

    public class_9296(GameProfile profile) {
        this(Optional.of(profile.getName()), Optional.of(profile.getId()), profile.getProperties(), profile);
    }

    private static GameProfile profile(Optional<String> name, Optional<UUID> id, PropertyMap properties) {
        GameProfile profile = new GameProfile(id.orElse(new UUID(0L, 0L)), name.orElse(""));
        profile.getProperties().putAll(properties);
        return profile;
    }

    /** The completed profile; with no session service to ask, the profile as it is. */
    public CompletableFuture<class_9296> method_57507() { return CompletableFuture.completedFuture(this); }  // getFuture
}
