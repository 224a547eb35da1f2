// Stand-in for authlib's Property: one named, optionally signed, profile property.
package com.mojang.authlib.properties;

/** A profile property, such as "textures". The signature may be null. */
public record Property(String name, String value, String signature) {
    public Property(String name, String value) {
        this(name, value, null);
    }
}
