// Stand-in for authlib's GameProfile: a player's id, name and profile properties (skin textures).
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/** A player profile: id, name and properties. Equal when id and name are equal. */
public class GameProfile {
    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = Objects.requireNonNull(id, "Profile ID must not be null");
        this.name = Objects.requireNonNull(name, "Profile name must not be null");
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The profile's properties; mutable. */
    public PropertyMap getProperties() {
        return properties;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GameProfile profile && id.equals(profile.id) && name.equals(profile.name);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return "GameProfile{id=" + id + ", name=" + name + ", properties=" + properties + "}";
    }
}
