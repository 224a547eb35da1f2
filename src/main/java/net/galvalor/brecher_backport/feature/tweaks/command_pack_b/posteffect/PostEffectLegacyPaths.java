/*
 * Converts between a post-effect id and its legacy chain resource by adding or removing the
 * shaders/post/ prefix and the .json suffix on the path, while keeping the namespace. For example,
 * minecraft:blur maps to minecraft:shaders/post/blur.json, and that resource maps back to
 * minecraft:blur.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import net.minecraft.class_2960;

/**
 * Maps post-effect ids to and from legacy {@code shaders/post/*.json} resource paths.
 */
public final class PostEffectLegacyPaths {
    private static final String PREFIX = "shaders/post/";
    private static final String SUFFIX = ".json";

    private PostEffectLegacyPaths() {}

    public static class_2960 chain(class_2960 postEffect) {
        return class_2960.method_60655(postEffect.method_12836(), PREFIX + postEffect.method_12832() + SUFFIX);
    }

    /**
     * Returns null for a path without the prefix or the suffix, such as shaders/blur.json, and for
     * shaders/post/.json, whose middle part is empty. The prefix ends in a slash and the suffix
     * starts with a dot, so they cannot overlap and the substring bounds are always valid.
     */
    public static class_2960 effect(class_2960 resource) {
        String path = resource.method_12832();
        if (!path.startsWith(PREFIX) || !path.endsWith(SUFFIX)) return null;
        String effectPath = path.substring(PREFIX.length(), path.length() - SUFFIX.length());
        return effectPath.isEmpty() ? null : class_2960.method_60655(resource.method_12836(), effectPath);
    }
}
