/*
 * Serves as the evaluation context for compute providers and conditions, bound to one command
 * source plus an optional target entity or block. One of the three factories builds it, and the
 * constructor takes the provider snapshot once, so every lookup in this instance sees the same
 * definitions. Integer and float references are parsed lazily, cached per instance and guarded
 * against cycles. Environment attributes are approximated from the dimension, the biome at the
 * source origin and the day time, and custom dimensions or biomes are rejected. Conditions are
 * handed to ComputeConditionAdapter with this context, which also exposes accessors, a loot
 * context and guarded named-predicate tests.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_176;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2203;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_266;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3962;
import net.minecraft.class_47;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_8567;
import net.minecraft.class_9013;
import net.minecraft.class_9015;

import org.jetbrains.annotations.Nullable;

/**
 * Instances are not shared: the caches and recursion sets below are mutated during evaluation, so
 * one context belongs to one evaluation.
 */
final class ComputeCommandContext implements ComputeProviderEvaluator.EvaluationContext {
    // Environment attributes whose value is a boolean and is derived from dimension or biome
    private static final Set<class_2960> BOOLEAN_ENVIRONMENT_ATTRIBUTES = Set.of(
            class_2960.method_60654("minecraft:gameplay/can_start_raid"),
            class_2960.method_60654("minecraft:gameplay/water_evaporates"),
            class_2960.method_60654("minecraft:gameplay/respawn_anchor_works"),
            class_2960.method_60654("minecraft:gameplay/fast_lava"),
            class_2960.method_60654("minecraft:gameplay/snow_golem_melts"),
            class_2960.method_60654("minecraft:gameplay/nether_portal_spawns_piglin"),
            class_2960.method_60654("minecraft:gameplay/piglins_zombify"));
    /**
     * Declares the same four parameter keys that lootContext fills, so the parameter set built
     * there is checked against exactly these keys.
     */
    private static final class_176 PREDICATE_PARAMS = new class_176.class_177()
            .method_780(class_181.field_24424)
            .method_780(class_181.field_1226)
            .method_780(class_181.field_1224)
            .method_780(class_181.field_1228)
            .method_782();
    private final class_2168 source;
    private final class_7157 registries;
    @Nullable
    private final class_1297 targetEntity;
    @Nullable
    private final class_2338 blockPos;
    @Nullable
    private final class_2680 blockState;
    @Nullable
    private final class_2586 blockEntity;
    /**
     * Captured once in the constructor, so a provider reload after construction does not change
     * what this context resolves.
     */
    private final ComputeProviderReloadManager.Snapshot providers;
    /**
     * Parsed providers by id, filled on first reference so each id is parsed at most once per
     * context.
     */
    private final Map<class_2960, ComputeProviderEvaluator.IntProvider> intProviders = new HashMap<>();
    private final Map<class_2960, ComputeProviderEvaluator.FloatProvider> floatProviders = new HashMap<>();
    /**
     * Ids currently being evaluated on the call stack; a second entry for the same id means the
     * definition refers back to itself.
     */
    private final Set<class_2960> evaluatingInts = new HashSet<>();
    private final Set<class_2960> evaluatingFloats = new HashSet<>();
    private final Set<class_2960> evaluatingPredicates = new HashSet<>();

    private ComputeCommandContext(class_2168 source, class_7157 registries,
            @Nullable class_1297 targetEntity, @Nullable class_2338 blockPos, @Nullable class_2680 blockState,
            @Nullable class_2586 blockEntity) {
        this.source = source;
        this.registries = registries;
        this.targetEntity = targetEntity;
        this.blockPos = blockPos;
        this.blockState = blockState;
        this.blockEntity = blockEntity;
        this.providers = ComputeProviderReloadManager.current();
    }

    /**
     * Context with no target entity and no block, so block conditions see a null state and
     * "target_entity" resolves to null.
     */
    static ComputeCommandContext defaults(class_2168 source, class_7157 registries) {
        return new ComputeCommandContext(source, registries, null, null, null, null);
    }

    /**
     * The block entity may be null, but position and state are expected for block-based
     * conditions.
     */
    static ComputeCommandContext block(class_2168 source, class_7157 registries, class_2338 pos,
            class_2680 state, @Nullable class_2586 entity) {
        return new ComputeCommandContext(source, registries, null, pos, state, entity);
    }

    static ComputeCommandContext entity(class_2168 source, class_7157 registries, class_1297 target) {
        return new ComputeCommandContext(source, registries, target, null, null, null);
    }

    @Override
    public class_5819 random() {
        return this.source.method_9225().method_8409();
    }

    @Nullable
    @Override
    public Integer scoreboardValue(ComputeProviderEvaluator.ScoreTarget target, String objectiveName) {
        // A fixed name takes precedence, and the context target is only consulted when it is null.
        // Any target other than "this" or "target_entity" gives a null holder and therefore a null
        // score.
        class_9015 holder = target.fixedName() != null
                ? class_9015.method_55422(target.fixedName())
                : switch (target.contextTarget()) {
                    case "this" -> this.source.method_9228();
                    case "target_entity" -> this.targetEntity;
                    default -> null;
                };
        if (holder == null) {
            return null;
        }
        // A missing objective or a holder with no score on it both yield null rather than an
        // error.
        class_266 objective = this.source.method_9211().method_3845().method_1170(objectiveName);
        if (objective == null) {
            return null;
        }
        class_9013 info = this.source.method_9211().method_3845().method_55430(holder, objective);
        return info == null ? null : info.method_55397();
    }

    @Nullable
    @Override
    public Number storageValue(class_2960 storage, String path) {
        // A malformed path throws CommandSyntaxException, which is turned into null like any other
        // unusable result.
        try {
            List<class_2520> matches = class_2203.class_2209.method_58472(path)
                    .method_9366(this.source.method_9211().method_22827().method_22546(storage));
            // The path must select exactly one numeric tag; zero matches, several matches or a
            // non-numeric tag all give null.
            if (matches.size() != 1 || !(matches.get(0) instanceof class_2514 numeric)) {
                return null;
            }
            return numeric.method_10702();
        } catch (CommandSyntaxException ignored) {
            return null;
        }
    }

    @Override
    public float environmentAttribute(class_2960 id) {
        // Support is checked first, but an id accepted there still throws from the switch default
        // below if it has no case here.
        if (!ComputeProviderEvaluator.supportsEnvironmentAttribute(id)) {
            throw incompatibleEnvironmentAttribute(id);
        }
        boolean nether = this.source.method_9225().method_27983() == class_1937.field_25180;
        boolean overworld = this.source.method_9225().method_27983() == class_1937.field_25179;
        // floorMod keeps the value in 0..23999 even for negative times, for example -100 becomes
        // 23900 and 24500 becomes 500.
        long dayTime = Math.floorMod(this.source.method_9225().method_8532(), 24000L);
        // Computed before the switch, so every attribute here requires a vanilla dimension and a
        // registered vanilla biome at the origin, even attributes such as cloud_height that ignore
        // the biome.
        class_6880<class_1959> biome = validatedNoiseBiome();
        String biomeId = biome.method_40230().map(key -> key.method_29177().toString()).orElse("");
        return switch (id.toString()) {
            case "minecraft:visual/fog_start_distance" -> nether ? 10.0f : 0.0f;
            case "minecraft:visual/fog_end_distance" -> nether ? 96.0f : 1024.0f;
            case "minecraft:visual/sky_fog_end_distance" -> 512.0f;
            case "minecraft:visual/cloud_fog_end_distance" -> 2048.0f;
            case "minecraft:visual/water_fog_start_distance" -> -8.0f;
            case "minecraft:visual/water_fog_end_distance" -> biome.method_40225(class_1972.field_9471)
                    || biome.method_40225(class_1972.field_38748) ? 81.6f : 96.0f;
            case "minecraft:visual/cloud_height" -> 192.33f;
            case "minecraft:audio/music_volume" -> "minecraft:pale_garden".equals(biomeId) ? 0.0f : 1.0f;
            case "minecraft:gameplay/creature_world_gen_spawn_probability" ->
                    biome.comp_349().method_30966().method_31002();
            case "minecraft:gameplay/turtle_egg_hatch_chance" ->
                    overworld && dayTime >= 21062L && dayTime < 21905L ? 1.0f : 0.002f;
            case "minecraft:gameplay/cat_waking_up_gift_chance" ->
                    overworld && (dayTime < 362L || dayTime >= 23667L) ? 0.7f : 0.0f;
            case "minecraft:gameplay/surface_slime_spawn_chance" ->
                    !overworld ? 0.0f
                       : switch (this.source.method_9225().method_30273()) {
                          case 0 -> 0.5f;
                          case 1, 7 -> 0.375f;
                          case 2, 6 -> 0.25f;
                          case 3, 5 -> 0.125f;
                          default -> 0.0f;
                       };
            default -> throw incompatibleEnvironmentAttribute(id);
        };
    }

    @Override
    public boolean testCondition(class_2520 condition) {
        // A string that names a loaded predicate wins over the built-in names below, so a
        // data-defined predicate with one of those ids replaces the built-in test.
        if (condition instanceof class_2519 stringId) {
            class_2960 id = class_2960.method_12829(stringId.method_10714());
            if (id != null && this.providers.predicates().containsKey(id)) {
                return ComputeConditionAdapter.test(condition, this);
            }
            if ("minecraft:block/fast_cooking".equals(stringId.method_10714())) {
                // Without a block state, as in defaults or entity contexts, both built-in block
                // conditions are false.
                return this.blockState != null && (this.blockState.method_27852(class_2246.field_16334)
                        || this.blockState.method_27852(class_2246.field_16333));
            }
            if ("minecraft:block/empty_composter".equals(stringId.method_10714())) {
                return this.blockState != null && this.blockState.method_27852(class_2246.field_17563)
                        && this.blockState.method_11654(class_3962.field_17565) == 0;
            }
        }
        // Non-string conditions and strings that match neither a loaded predicate nor a built-in
        // name go to the adapter.
        return ComputeConditionAdapter.test(condition, this);
    }

    @Override
    public int evaluateIntReference(class_2960 id) {
        // A false return from add means the id is already on the stack, so a chain such as a
        // referring to b referring to a throws instead of recursing forever.
        if (!this.evaluatingInts.add(id)) {
            throw new ArithmeticException("Recursive integer provider reference " + id);
        }
        try {
            // The mapping function only parses and does not evaluate, so nested references
            // evaluated afterwards never modify the map inside computeIfAbsent.
            return this.intProviders.computeIfAbsent(id, this::loadIntProvider).evaluate(this);
        } finally {
            // Removing in finally lets the same id be used again in sibling positions and keeps
            // the set correct when evaluation throws.
            this.evaluatingInts.remove(id);
        }
    }

    @Override
    public float evaluateFloatReference(class_2960 id) {
        if (!this.evaluatingFloats.add(id)) {
            throw new ArithmeticException("Recursive float provider reference " + id);
        }
        try {
            return this.floatProviders.computeIfAbsent(id, this::loadFloatProvider).evaluate(this);
        } finally {
            this.evaluatingFloats.remove(id);
        }
    }

    private ComputeProviderEvaluator.IntProvider loadIntProvider(class_2960 id) {
        class_2520 definition = this.providers.intProviders().get(id);
        if (definition != null) {
            return ComputeProviderEvaluator.parseInt(definition).provider();
        }
        // Unknown ids fall back to the interface's default resolution
        return context -> ComputeProviderEvaluator.EvaluationContext.super.evaluateIntReference(id);
    }

    private ComputeProviderEvaluator.FloatProvider loadFloatProvider(class_2960 id) {
        class_2520 definition = this.providers.floatProviders().get(id);
        if (definition != null) {
            return ComputeProviderEvaluator.parseFloat(definition).provider();
        }
        // The default resolution is wrapped in a lambda, so it runs at evaluation time inside the
        // recursion guard and not when the provider is cached.
        return context -> ComputeProviderEvaluator.EvaluationContext.super.evaluateFloatReference(id);
    }

    /**
     * When targetAsThis is true the target entity fills the entity slot in place of the source
     * entity, and that slot may then be null. The block state and block entity are also null
     * unless this is a block context. The random source is the same one random() returns.
     */
    class_47 lootContext(boolean targetAsThis) {
        class_8567.class_8568 params = new class_8567.class_8568(this.source.method_9225())
                .method_51874(class_181.field_24424, this.source.method_9222())
                .method_51877(class_181.field_1226,
                        targetAsThis ? this.targetEntity : this.source.method_9228())
                .method_51877(class_181.field_1224, this.blockState)
                .method_51877(class_181.field_1228, this.blockEntity);
        return new class_47.class_48(params.method_51875(PREDICATE_PARAMS))
                .method_60568(this.random())
                .method_309(Optional.empty());
    }

    @Nullable
    class_2338 blockPos() {
        return this.blockPos;
    }

    @Nullable
    class_2680 blockState() {
        return this.blockState;
    }

    class_3218 level() {
        return this.source.method_9225();
    }

    class_243 origin() {
        return this.source.method_9222();
    }

    class_7157 registries() {
        return this.registries;
    }

    @Nullable
    class_2520 predicate(class_2960 id) {
        return this.providers.predicates().get(id);
    }

    @Nullable
    class_1297 targetEntity() {
        return this.targetEntity;
    }

    @Nullable
    class_1297 entityForTarget(String target) {
        return switch (target) {
            case "this" -> this.source.method_9228();
            case "target_entity" -> this.targetEntity;
            // These targets are accepted but always resolve to null, because a command context has
            // no such entities; any other unknown name throws.
            case "attacker", "direct_attacker", "attacking_player", "interacting_entity" -> null;
            default -> throw new IllegalArgumentException("Unknown entity target '" + target + "'");
        };
    }

    boolean testNamedPredicate(class_2960 id, class_2520 definition) {
        // Same guard as the provider references, but a cycle here throws IllegalArgumentException
        // rather than ArithmeticException.
        if (!this.evaluatingPredicates.add(id)) {
            throw new IllegalArgumentException("Recursive predicate reference " + id);
        }
        try {
            return ComputeConditionAdapter.test(definition, this);
        } finally {
            this.evaluatingPredicates.remove(id);
        }
    }

    boolean environmentAttributeMatches(class_2960 id, class_2520 expected) {
        // The expected value must be numeric for every attribute, including the boolean ones,
        // where zero means false and any other number means true.
        if (!(expected instanceof class_2514 number)) {
            throw new IllegalArgumentException("Environment attribute '" + id + "' has an incompatible value on 1.21.1");
        }
        if (BOOLEAN_ENVIRONMENT_ATTRIBUTES.contains(id)) {
            // Validated even for cases that only look at the dimension, so a custom dimension or
            // biome throws for every boolean attribute.
            class_6880<class_1959> biome = validatedNoiseBiome();
            boolean matches = switch (id.toString()) {
                case "minecraft:gameplay/can_start_raid" ->
                        this.source.method_9225().method_27983() != class_1937.field_25180;
                case "minecraft:gameplay/water_evaporates", "minecraft:gameplay/respawn_anchor_works",
                        "minecraft:gameplay/fast_lava" ->
                        this.source.method_9225().method_27983() == class_1937.field_25180;
                case "minecraft:gameplay/snow_golem_melts" ->
                        this.source.method_9225().method_27983() == class_1937.field_25180
                                || biome.method_40225(class_1972.field_9424)
                                || biome.method_40225(class_1972.field_9449)
                                || biome.method_40225(class_1972.field_9430)
                                || biome.method_40225(class_1972.field_35114)
                                || biome.method_40225(class_1972.field_9415)
                                || biome.method_40225(class_1972.field_35110)
                                || biome.method_40225(class_1972.field_9443);
                case "minecraft:gameplay/nether_portal_spawns_piglin" ->
                        this.source.method_9225().method_27983() == class_1937.field_25179;
                case "minecraft:gameplay/piglins_zombify" ->
                        this.source.method_9225().method_27983() != class_1937.field_25180;
                default -> throw incompatibleEnvironmentAttribute(id);
            };
            // For example, can_start_raid in the overworld is true, so an expected 1 matches and
            // an expected 0 does not.
            return matches == (number.method_10698() != 0);
        }
        if (!ComputeProviderEvaluator.supportsEnvironmentAttribute(id)) {
            throw incompatibleEnvironmentAttribute(id);
        }
        // Float.compare requires an exact match, so an expected 0.1 against a computed 0.1f can
        // still fail, and 0.0 and -0.0 are treated as different.
        return Float.compare(this.environmentAttribute(id), number.method_10700()) == 0;
    }

    long clockTime(class_2960 clock) {
        // Only these two clock ids are accepted; any other id, including other dimensions, throws
        // below.
        class_3218 level = switch (clock.toString()) {
            case "minecraft:overworld" -> this.source.method_9211().method_3847(class_1937.field_25179);
            case "minecraft:the_end" -> this.source.method_9211().method_3847(class_1937.field_25181);
            default -> null;
        };
        // Also reached when the server cannot supply the requested level.
        if (level == null) {
            throw new IllegalArgumentException("Unknown or unavailable world clock '" + clock + "'");
        }
        return level.method_8532();
    }

    /**
     * The dimension is checked before sampling, so a custom dimension fails with its own message
     * rather than a biome error.
     */
    private class_6880<class_1959> validatedNoiseBiome() {
        validateVanillaDimension();
        var biome = this.source.method_9225().method_22385().method_24938(
                this.source.method_9222().field_1352, this.source.method_9222().field_1351,
                this.source.method_9222().field_1350);
        validateVanillaBiome(biome);
        return biome;
    }

    private void validateVanillaDimension() {
        if (this.source.method_9225().method_27983() != class_1937.field_25179
                && this.source.method_9225().method_27983() != class_1937.field_25180
                && this.source.method_9225().method_27983() != class_1937.field_25181) {
            throw new IllegalArgumentException("Environment attributes are incompatible with custom dimension '"
                    + this.source.method_9225().method_27983().method_29177() + "'");
        }
    }

    private class_6880<class_1959> validateVanillaBiome(class_6880<class_1959> biome) {
        // A biome without a registry key is rejected as well as one outside the "minecraft"
        // namespace.
        class_2960 biomeId = biome.method_40230().map(key -> key.method_29177())
                .orElseThrow(() -> new IllegalArgumentException("Environment attributes require a registered noise biome"));
        if (!"minecraft".equals(biomeId.method_12836())) {
            throw new IllegalArgumentException("Environment attributes are incompatible with custom biome '"
                    + biomeId + "'");
        }
        return biome;
    }

    /**
     * Returned rather than thrown, so callers can write it as a throw inside switch expressions.
     */
    private static ArithmeticException incompatibleEnvironmentAttribute(class_2960 id) {
        return new ArithmeticException("Environment attribute '" + id + "' is not faithfully available on 1.21.1");
    }
}
