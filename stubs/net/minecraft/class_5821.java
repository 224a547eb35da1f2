// Stand-in for Minecraft 1.21.1's FeatureContext (net.minecraft.world.gen.feature.util.FeatureContext, intermediary class_5821).
package net.minecraft;

import java.util.Optional;

/** What a feature is placed with: the world, generator, random, origin and its config. */
public class class_5821<FC extends class_3037> {
    private final Optional<class_2975<?, ?>> feature;
    private final class_5281 world;
    private final class_2794 generator;
    private final class_5819 random;
    private final class_2338 origin;
    private final FC config;

    public class_5821(Optional<class_2975<?, ?>> feature, class_5281 world, class_2794 generator, class_5819 random, class_2338 origin, FC config) {
        this.feature = feature;
        this.world = world;
        this.generator = generator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public Optional<class_2975<?, ?>> method_34634() { return feature; }  // getFeature

    public class_5281 method_33652() { return world; }  // getWorld

    public class_2794 method_33653() { return generator; }  // getGenerator

    public class_5819 method_33654() { return random; }  // getRandom

    public class_2338 method_33655() { return origin; }  // getOrigin

    public FC method_33656() { return config; }  // getConfig
}
