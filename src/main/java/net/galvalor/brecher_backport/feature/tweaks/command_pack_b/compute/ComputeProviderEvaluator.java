/*
 * Parses tagged provider definitions (numbers, id strings and typed compounds) into IntProvider
 * and FloatProvider lambda trees, checks sets of named definitions for unknown and cyclic
 * references, and holds a fixed table of built-in named providers. Parsing is eager: parseInt and
 * parseFloat walk the whole definition at once, so malformed input fails there with
 * IllegalArgumentException. The returned lambdas only compute when evaluate is called, pulling
 * randomness, scores, storage values, condition results and the enchantment level from the
 * caller's EvaluationContext. Failures at that stage surface as ArithmeticException. The validate
 * methods run the parser first and then a separate depth-first walk (visitNamed, visitInt,
 * visitFloat) that follows string references across both the int and float maps.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2203;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public final class ComputeProviderEvaluator {
    /**
     * Namespace prefix joined to paths to build the ids of built-in providers, the allowed
     * environment attributes and the condition strings tested by the built-ins.
     */
    private static final String MINECRAFT = "minecraft:";
    /**
     * Multiplier that terminalSin and terminalCos apply to an angle to get a step count before
     * masking it to 16 bits; the masked index is divided by the same value to get back to radians.
     */
    private static final double TERMINAL_TRIG_SCALE = 10430.378350470453D;
    /**
     * Only these names are accepted as context score targets, whether given as a bare string or
     * under "target" in a {"type":"context"} object; anything else fails in contextScoreTarget
     * when the definition is parsed.
     */
    private static final Set<String> CONTEXT_SCORE_TARGETS = Set.of(
        "this", "attacker", "direct_attacker", "attacking_player",
        "target_entity", "interacting_entity"
    );
    /**
     * Allow-list for float environment_attribute providers: an id outside this set is rejected
     * when the definition is parsed, and supportsEnvironmentAttribute exposes the same membership
     * test.
     */
    private static final Set<class_2960> FLOAT_ENVIRONMENT_ATTRIBUTES = Set.of(
        class_2960.method_60654(MINECRAFT + "visual/fog_start_distance"),
        class_2960.method_60654(MINECRAFT + "visual/fog_end_distance"),
        class_2960.method_60654(MINECRAFT + "visual/sky_fog_end_distance"),
        class_2960.method_60654(MINECRAFT + "visual/cloud_fog_end_distance"),
        class_2960.method_60654(MINECRAFT + "visual/water_fog_start_distance"),
        class_2960.method_60654(MINECRAFT + "visual/water_fog_end_distance"),
        class_2960.method_60654(MINECRAFT + "visual/cloud_height"),
        class_2960.method_60654(MINECRAFT + "audio/music_volume"),
        class_2960.method_60654(MINECRAFT + "gameplay/creature_world_gen_spawn_probability"),
        class_2960.method_60654(MINECRAFT + "gameplay/turtle_egg_hatch_chance"),
        class_2960.method_60654(MINECRAFT + "gameplay/cat_waking_up_gift_chance"),
        class_2960.method_60654(MINECRAFT + "gameplay/surface_slime_spawn_chance")
    );
    /**
     * Built once at class initialisation. The default evaluateIntReference resolves string
     * references against this map, and visitNamed accepts these ids when a snapshot has no
     * definition of its own under that id.
     */
    private static final Map<class_2960, IntProvider> NAMED_INTS = namedInts();
    private static final Map<class_2960, FloatProvider> NAMED_FLOATS = namedFloats();

    /**
     * Only static members; the private constructor stops instantiation.
     */
    private ComputeProviderEvaluator() {}

    /**
     * Result of parseInt or parseFloat. name is set only when the input was a bare id string (see
     * reference), and provider is the evaluator for the whole input.
     */
    public record ParsedProvider<T>(@Nullable class_2960 name, T provider) {
        public @Nullable class_2960 name() {
            return this.name;
        }
    }

    /**
     * Evaluators built by parseIntValue. Definition errors are reported at parse time as
     * IllegalArgumentException, so during evaluate the arithmetic helpers signal failure with
     * ArithmeticException.
     */
    @FunctionalInterface
    public interface IntProvider {
        int evaluate(EvaluationContext context) throws ArithmeticException;
    }

    @FunctionalInterface
    public interface FloatProvider {
        float evaluate(EvaluationContext context) throws ArithmeticException;
    }

    /**
     * Where a score lookup points: a context role name kept in contextTarget, or a literal holder
     * name kept in fixedName. The context and fixed factories each set exactly one of the two and
     * leave the other null.
     */
    public record ScoreTarget(@Nullable String contextTarget, @Nullable String fixedName) {
        static ScoreTarget context(String target) {
            return new ScoreTarget(target, null);
        }

        static ScoreTarget fixed(String name) {
            return new ScoreTarget(null, name);
        }

        public @Nullable String contextTarget() {
            return this.contextTarget;
        }

        public @Nullable String fixedName() {
            return this.fixedName;
        }
    }

    /**
     * Supplies everything an evaluation reads at run time. Implementers must provide random,
     * scoreboardValue, storageValue and testCondition. A null from scoreboardValue or storageValue
     * makes score and storage providers use their fallback.
     */
    public interface EvaluationContext {
        class_5819 random();
        @Nullable Integer scoreboardValue(ScoreTarget target, String objective);
        @Nullable Number storageValue(class_2960 storage, String path);
        boolean testCondition(class_2520 condition);

        /**
         * Default lookup for string references inside int providers. It searches only the built-in
         * NAMED_INTS table, so an unknown id fails at evaluation with IllegalArgumentException
         * rather than an ArithmeticException.
         */
        default int evaluateIntReference(class_2960 id) {
            IntProvider provider = NAMED_INTS.get(id);
            if (provider == null) {
                throw error("Unknown integer provider '" + id + "'");
            }
            return provider.evaluate(this);
        }

        default float evaluateFloatReference(class_2960 id) {
            @Nullable FloatProvider provider = NAMED_FLOATS.get(id);
            if (provider == null) {
                throw error("Unknown float provider '" + id + "'");
            }
            return provider.evaluate(this);
        }

        /**
         * Fails every float environment_attribute evaluation with ArithmeticException unless an
         * implementation overrides it. The attribute id has already passed the
         * FLOAT_ENVIRONMENT_ATTRIBUTES check by the time this is called.
         */
        default float environmentAttribute(class_2960 attribute) {
            throw new ArithmeticException("Environment attribute " + attribute + " is not available on the 1.21.1 target");
        }

        /**
         * Level fed to enchantment_level providers. With this default of 0, a "linear" amount with
         * base 2 and per_level_above_first 3 evaluates to 2 + 3 * (0 - 1) = -1.
         */
        default int enchantmentLevel() {
            return 0;
        }
    }

    /**
     * reference and parseIntValue both run straight away, so an invalid id string throws here
     * before any provider is returned.
     */
    public static ParsedProvider<IntProvider> parseInt(class_2520 input) {
        class_2960 name = reference(input);
        return new ParsedProvider<>(name, parseIntValue(input));
    }

    public static ParsedProvider<FloatProvider> parseFloat(class_2520 input) {
        class_2960 name = reference(input);
        return new ParsedProvider<>(name, parseFloatValue(input));
    }

    /**
     * Key view of the unmodifiable built-in map, in insertion order; it cannot be used to add or
     * remove entries.
     */
    public static Set<class_2960> namedIntIds() {
        return NAMED_INTS.keySet();
    }

    public static Set<class_2960> namedFloatIds() {
        return NAMED_FLOATS.keySet();
    }

    static boolean supportsEnvironmentAttribute(class_2960 id) {
        return FLOAT_ENVIRONMENT_ATTRIBUTES.contains(id);
    }

    /**
     * Builds the level-based value tree only so that its errors surface, then discards it.
     */
    static void validateLevelBasedValue(class_2520 definition) {
        levelValue(definition);
    }

    /**
     * First parses every definition so type and field errors are reported before any reference
     * checks run. The done and stack sets are shared by every root in both maps, so a definition
     * reached from several places is walked once. A cycle such as a -> b -> a is caught when
     * visitNamed tries to push a second time while a is still on the stack.
     */
    static void validateSnapshot(Map<class_2960, class_2520> ints, Map<class_2960, class_2520> floats) {
        for (class_2520 definition : ints.values()) {
            parseInt(definition);
        }
        for (class_2520 definition : floats.values()) {
            parseFloat(definition);
        }
        Set<ProviderNode> done = new HashSet<>();
        Set<ProviderNode> stack = new HashSet<>();
        for (class_2960 id : ints.keySet()) {
            visitNamed(new ProviderNode(true, id), ints, floats, done, stack);
        }
        for (class_2960 id : floats.keySet()) {
            visitNamed(new ProviderNode(false, id), ints, floats, done, stack);
        }
    }

    /**
     * Checks a single expression against the given maps with fresh visit sets. Its own references
     * are followed into the maps, but the expression itself is not a named node and cannot be
     * flagged as part of a cycle.
     */
    static void validateIntExpression(class_2520 definition, Map<class_2960, class_2520> ints, Map<class_2960, class_2520> floats) {
        parseInt(definition);
        visitInt(definition, ints, floats, new HashSet<>(), new HashSet<>());
    }

    static void validateFloatExpression(class_2520 definition, Map<class_2960, class_2520> ints, Map<class_2960, class_2520> floats) {
        parseFloat(definition);
        visitFloat(definition, ints, floats, new HashSet<>(), new HashSet<>());
    }

    /**
     * Gathers every value stored under a "condition" key at any depth of the definition, in
     * traversal order; the returned list is unmodifiable.
     */
    static List<class_2520> embeddedConditions(class_2520 definition) {
        List<class_2520> result = new ArrayList<>();
        collectEmbeddedConditions(definition, result);
        return List.copyOf(result);
    }

    /**
     * Within a compound, a "condition" child is added whole and not searched further, so any
     * condition nested inside it is not collected separately. Every other child is searched
     * recursively.
     */
    private static void collectEmbeddedConditions(class_2520 value, List<class_2520> result) {
        if (value instanceof class_2487 object) {
            for (String key : object.method_10541()) {
                class_2520 child = object.method_10580(key);
                if ("condition".equals(key)) {
                    result.add(child.method_10707());
                } else {
                    collectEmbeddedConditions(child, result);
                }
            }
            return;
        }
        // Values that class_2509.field_11560.method_10664 can stream are searched element by
        // element. Any other non-compound value yields no result and is skipped silently.
        class_2509.field_11560.method_10664(value).result().ifPresent(stream ->
            stream.forEach(element -> collectEmbeddedConditions(element, result)));
    }

    /**
     * Depth-first visit over named providers. stack holds the nodes on the current path, used for
     * cycle detection, and done holds nodes whose whole subtree has already been checked.
     */
    private static void visitNamed(
        ProviderNode node,
        Map<class_2960, class_2520> ints,
        Map<class_2960, class_2520> floats,
        Set<ProviderNode> done,
        Set<ProviderNode> stack
    ) {
        // A node already finished cannot be part of a new cycle, so revisiting it is skipped.
        if (done.contains(node)) {
            return;
        }
        // add returns false when the node is already on the current path, which means the
        // reference chain has looped back to itself.
        if (!stack.add(node)) {
            throw error("Recursive provider reference " + node.id());
        }
        // The int and float maps are separate namespaces: the integer flag in the node picks which
        // map the id is looked up in.
        class_2520 definition = node.integer() ? ints.get(node.id()) : floats.get(node.id());
        // With no snapshot definition, the id is valid only if it is a built-in. Built-ins contain
        // no further references, so the walk stops there.
        if (definition == null) {
            Set<class_2960> builtIns = node.integer() ? namedIntIds() : namedFloatIds();
            if (!builtIns.contains(node.id())) {
                throw error("Unknown " + (node.integer() ? "integer" : "float") + " provider '" + node.id() + "'");
            }
        } else if (node.integer()) {
            visitInt(definition, ints, floats, done, stack);
        } else {
            visitFloat(definition, ints, floats, done, stack);
        }
        // Popping before marking done lets other paths reach the node again without a false cycle
        // report.
        stack.remove(node);
        done.add(node);
    }

    /**
     * Follows the same type names as parseIntValue but only to reach nested providers and
     * references; field shapes were already checked when the definition was parsed.
     */
    private static void visitInt(
        class_2520 value,
        Map<class_2960, class_2520> ints,
        Map<class_2960, class_2520> floats,
        Set<ProviderNode> done,
        Set<ProviderNode> stack
    ) {
        // Plain numbers are leaves with no references.
        if (value instanceof class_2514) {
            return;
        }
        // A bare string is a reference to a named int provider.
        if (value instanceof class_2519 string) {
            visitNamed(new ProviderNode(true, parseId(string.method_10714(), "integer provider")),
                ints, floats, done, stack);
            return;
        }
        class_2487 object = compound(value, "integer provider");
        switch (type(object)) {
            // These types hold no nested providers.
            case "constant", "environment_attribute" -> {
            }
            case "uniform" -> {
                visitInt(required(object, "min"), ints, floats, done, stack);
                visitInt(required(object, "max"), ints, floats, done, stack);
            }
            case "binomial" -> {
                visitInt(required(object, "n"), ints, floats, done, stack);
                // The binomial probability is a float provider, so the walk switches to the float
                // namespace here.
                visitFloat(required(object, "p"), ints, floats, done, stack);
            }
            case "min", "max", "avg", "mul", "add" -> {
                for (class_2520 input : logicalElements(listField(object, "inputs"))) {
                    visitInt(input, ints, floats, done, stack);
                }
            }
            case "abs", "negate" -> visitInt(required(object, "input"), ints, floats, done, stack);
            case "sub", "mod", "floor_mod", "div", "floor_div" -> {
                visitInt(required(object, "left"), ints, floats, done, stack);
                visitInt(required(object, "right"), ints, floats, done, stack);
            }
            case "from_float" -> visitFloat(required(object, "input"), ints, floats, done, stack);
            case "pow" -> {
                visitInt(required(object, "base"), ints, floats, done, stack);
                visitInt(required(object, "exponent"), ints, floats, done, stack);
            }
            case "conditional" -> {
                visitInt(required(object, "on_true"), ints, floats, done, stack);
                visitOptionalInt(object, "on_false", ints, floats, done, stack);
            }
            case "number_dispatcher" -> {
                // Only the "value" of each case is walked; the case conditions are not provider
                // references.
                for (class_2520 entryTag : logicalElements(listField(object, "cases"))) {
                    visitInt(required(compound(entryTag, "integer dispatcher case"), "value"),
                        ints, floats, done, stack);
                }
                visitOptionalInt(object, "default", ints, floats, done, stack);
            }
            case "weighted_list" -> {
                for (class_2520 entryTag : logicalElements(listField(object, "distribution"))) {
                    visitInt(required(compound(entryTag, "weighted integer entry"), "data"),
                        ints, floats, done, stack);
                }
            }
            // Only the optional fallback can hold a nested provider; the target, objective,
            // storage id and path are plain data.
            case "score", "storage" -> visitOptionalInt(object, "fallback", ints, floats, done, stack);
            default -> throw error("Unknown integer provider type '" + type(object) + "'");
        }
    }

    /**
     * Float counterpart of visitInt. It accepts the same type names as parseFloatValue, and
     * from_int crosses back into the int namespace.
     */
    private static void visitFloat(
        class_2520 value,
        Map<class_2960, class_2520> ints,
        Map<class_2960, class_2520> floats,
        Set<ProviderNode> done,
        Set<ProviderNode> stack
    ) {
        if (value instanceof class_2514) {
            return;
        }
        if (value instanceof class_2519 string) {
            visitNamed(new ProviderNode(false, parseId(string.method_10714(), "float provider")),
                ints, floats, done, stack);
            return;
        }
        class_2487 object = compound(value, "float provider");
        switch (type(object)) {
            case "constant", "environment_attribute", "enchantment_level" -> {
            }
            case "uniform" -> {
                visitFloat(required(object, "min"), ints, floats, done, stack);
                visitFloat(required(object, "max"), ints, floats, done, stack);
            }
            case "min", "max", "avg", "mul", "add", "length" -> {
                for (class_2520 input : logicalElements(listField(object, "inputs"))) {
                    visitFloat(input, ints, floats, done, stack);
                }
            }
            case "abs", "sqrt", "floor", "ceil", "round", "sin", "cos", "negate", "truncate" ->
                visitFloat(required(object, "input"), ints, floats, done, stack);
            case "sub", "mod", "div" -> {
                visitFloat(required(object, "left"), ints, floats, done, stack);
                visitFloat(required(object, "right"), ints, floats, done, stack);
            }
            case "pow" -> {
                visitFloat(required(object, "base"), ints, floats, done, stack);
                visitFloat(required(object, "exponent"), ints, floats, done, stack);
            }
            case "from_int" -> visitInt(required(object, "input"), ints, floats, done, stack);
            case "conditional" -> {
                visitFloat(required(object, "on_true"), ints, floats, done, stack);
                visitOptionalFloat(object, "on_false", ints, floats, done, stack);
            }
            case "number_dispatcher" -> {
                for (class_2520 entryTag : logicalElements(listField(object, "cases"))) {
                    visitFloat(required(compound(entryTag, "float dispatcher case"), "value"),
                        ints, floats, done, stack);
                }
                visitOptionalFloat(object, "default", ints, floats, done, stack);
            }
            case "weighted_list" -> {
                for (class_2520 entryTag : logicalElements(listField(object, "distribution"))) {
                    visitFloat(required(compound(entryTag, "weighted float entry"), "data"),
                        ints, floats, done, stack);
                }
            }
            case "storage" -> visitOptionalFloat(object, "fallback", ints, floats, done, stack);
            default -> throw error("Unknown float provider type '" + type(object) + "'");
        }
    }

    /**
     * Missing optional fields are skipped, matching optionalInt, which uses a built-in zero
     * default in that case.
     */
    private static void visitOptionalInt(
        class_2487 object, String field, Map<class_2960, class_2520> ints,
        Map<class_2960, class_2520> floats, Set<ProviderNode> done, Set<ProviderNode> stack
    ) {
        class_2520 value = object.method_10580(field);
        if (value != null) {
            visitInt(value, ints, floats, done, stack);
        }
    }

    private static void visitOptionalFloat(
        class_2487 object, String field, Map<class_2960, class_2520> ints,
        Map<class_2960, class_2520> floats, Set<ProviderNode> done, Set<ProviderNode> stack
    ) {
        class_2520 value = object.method_10580(field);
        if (value != null) {
            visitFloat(value, ints, floats, done, stack);
        }
    }

    /**
     * Java remainder, whose sign follows the left operand: -7 mod 3 gives -1. A right of 0 throws
     * ArithmeticException.
     */
    static int signedModulus(int left, int right) {
        return left % right;
    }

    /**
     * Result takes the sign of the right operand: -7 floor_mod 3 gives 2. A right of 0 throws
     * ArithmeticException.
     */
    static int signedFloorModulus(int left, int right) {
        return Math.floorMod(left, right);
    }

    /**
     * Exponentiation by squaring with overflow checks. 0^0 and negative exponents are rejected
     * with ArithmeticException, while other zero cases work, for example 0^3 = 0 and 5^0 = 1.
     */
    static int exactPower(int base, int exponent) {
        if (base == 0 && exponent == 0) {
            throw new ArithmeticException("Result of 0 to the power of 0 is undefined");
        }
        if (exponent < 0) {
            throw new ArithmeticException("negative exponent");
        }
        int result = 1;
        int factor = base;
        // Trace for 3^5: remaining 5 has its low bit set, so result becomes 3 and factor becomes
        // 9; remaining 2 leaves result alone and factor becomes 81; remaining 1 gives result 3 *
        // 81 = 243, and the loop ends.
        for (int remaining = exponent; remaining != 0; remaining >>>= 1) {
            if ((remaining & 1) != 0) {
                result = Math.multiplyExact(result, factor);
            }
            // The factor is not squared after the last bit, so 65536^1 returns 65536 instead of
            // failing on an unused 65536 * 65536 that overflows int.
            if (remaining >>> 1 != 0) {
                factor = Math.multiplyExact(factor, factor);
            }
        }
        return result;
    }

    /**
     * Builds the int evaluator for one definition. A number is a constant, a string is a reference
     * resolved at evaluation time, and a compound is dispatched on its type. Every nested field is
     * parsed now, so errors anywhere in the tree throw from this call.
     */
    private static IntProvider parseIntValue(class_2520 input) {
        if (input instanceof class_2514 number) {
            return context -> number.method_10701();
        }
        if (input instanceof class_2519 string) {
            class_2960 id = parseId(string.method_10714(), "integer provider");
            return context -> context.evaluateIntReference(id);
        }
        class_2487 object = compound(input, "integer provider");
        return switch (type(object)) {
            // The constant is read once at parse time and captured in the lambda.
            case "constant" -> {
                int value = numericField(object, "value").method_10701();
                yield context -> value;
            }
            // min is evaluated before max, and either may draw from context.random, so this order
            // fixes the sequence of random values used.
            case "uniform" -> {
                IntProvider min = intField(object, "min");
                IntProvider max = intField(object, "max");
                yield context -> {
                    int minimum = min.evaluate(context);
                    int maximum = max.evaluate(context);
                    return class_3532.method_15395(context.random(), minimum, maximum);
                };
            }
            // Runs n trials, counting draws of method_43057 below the chance. Zero or negative n
            // gives 0, and a NaN or infinite chance throws ArithmeticException before any draw is
            // made.
            case "binomial" -> {
                IntProvider n = intField(object, "n");
                FloatProvider p = floatField(object, "p");
                yield context -> {
                    int trials = n.evaluate(context);
                    float chance = finite(p.evaluate(context));
                    int result = 0;
                    for (int i = 0; i < trials; i++) {
                        if (context.random().method_43057() < chance) {
                            result++;
                        }
                    }
                    return result;
                };
            }
            // intInputs requires at least one input, so the identity is always replaced by a real
            // value: min of 4 and 9 starts at Integer.MAX_VALUE and ends at 4.
            case "min" -> aggregateInt(object, Integer.MAX_VALUE, Math::min);
            case "max" -> aggregateInt(object, Integer.MIN_VALUE, Math::max);
            case "abs" -> unaryInt(object, Math::absExact);
            // The sum is kept in a long and divided with truncation toward zero: inputs -3 and 0
            // sum to -3, and -3 / 2 gives -1.
            case "avg" -> {
                List<IntProvider> inputs = intInputs(object);
                yield context -> {
                    long sum = 0;
                    for (IntProvider provider : inputs) {
                        sum += provider.evaluate(context);
                    }
                    return safeInt(sum / inputs.size());
                };
            }
            // Math.subtractExact throws ArithmeticException when the difference leaves the int
            // range.
            case "sub" -> binaryInt(object, Math::subtractExact);
            case "mod" -> binaryInt(object, ComputeProviderEvaluator::signedModulus);
            case "floor_mod" -> binaryInt(object, ComputeProviderEvaluator::signedFloorModulus);
            // Plain Java integer division truncating toward zero, for example -7 / 2 = -3; a right
            // of 0 throws ArithmeticException.
            case "div" -> binaryInt(object, (left, right) -> left / right);
            // Rounds toward negative infinity, for example -7 floor_div 2 = -4.
            case "floor_div" -> binaryInt(object, ComputeProviderEvaluator::floorDivExact);
            case "pow" -> {
                IntProvider base = intField(object, "base");
                IntProvider exponent = intField(object, "exponent");
                yield context -> exactPower(base.evaluate(context), exponent.evaluate(context));
            }
            case "mul" -> {
                List<IntProvider> inputs = intInputs(object);
                yield context -> {
                    // Each long step is checked by multiplyExact and the product by safeInt at the
                    // end. For example, 65536 * 65536 = 2^32 throws ArithmeticException.
                    long result = 1;
                    for (IntProvider provider : inputs) {
                        result = Math.multiplyExact(result, (long) provider.evaluate(context));
                    }
                    return safeInt(result);
                };
            }
            // Summing in a long lets intermediate totals leave the int range; only the final sum
            // is checked. Integer.MAX_VALUE + 1 + (-1) therefore returns Integer.MAX_VALUE instead
            // of throwing.
            case "add" -> {
                List<IntProvider> inputs = intInputs(object);
                yield context -> {
                    long result = 0;
                    for (IntProvider provider : inputs) {
                        result += provider.evaluate(context);
                    }
                    return safeInt(result);
                };
            }
            case "negate" -> unaryInt(object, Math::negateExact);
            case "conditional" -> conditionalInt(object);
            // Int environment attributes are rejected for every id at parse time.
            case "environment_attribute" -> {
                class_2960 attribute = idField(object, "attribute");
                throw error("Environment attribute '" + attribute
                    + "' cannot be converted to an integer on the 1.21.1 target");
            }
            // Goes through floatToInt, which rejects NaN and infinity and truncates toward zero:
            // 3.9 gives 3, -3.9 gives -3, and 3.0E9 fails the int range check.
            case "from_float" -> {
                FloatProvider inputProvider = floatField(object, "input");
                yield context -> floatToInt(inputProvider.evaluate(context));
            }
            case "score" -> score(object);
            case "storage" -> storageInt(object);
            case "weighted_list" -> weightedInt(object);
            case "number_dispatcher" -> dispatcherInt(object);
            default -> throw error("Unknown integer provider type '" + type(object) + "'");
        };
    }

    /**
     * Float counterpart of parseIntValue, with the same eager parsing and the same rules for
     * numbers, reference strings and typed compounds.
     */
    private static FloatProvider parseFloatValue(class_2520 input) {
        if (input instanceof class_2514 number) {
            return context -> number.method_10700();
        }
        if (input instanceof class_2519 string) {
            class_2960 id = parseId(string.method_10714(), "float provider");
            return context -> context.evaluateFloatReference(id);
        }
        class_2487 object = compound(input, "float provider");
        return switch (type(object)) {
            case "constant" -> {
                float value = numericField(object, "value").method_10700();
                yield context -> value;
            }
            case "uniform" -> {
                FloatProvider min = floatField(object, "min");
                FloatProvider max = floatField(object, "max");
                yield context -> {
                    float minimum = min.evaluate(context);
                    float maximum = max.evaluate(context);
                    return class_3532.method_15344(context.random(), minimum, maximum);
                };
            }
            case "min" -> aggregateFloat(object, Float.MAX_VALUE, Math::min);
            // Float.MIN_VALUE is the smallest positive float, so the negated maximum is used as
            // the starting value for max. This lets all-negative inputs such as -5 and -2 still
            // give -2.
            case "max" -> aggregateFloat(object, -Float.MAX_VALUE, Math::max);
            case "abs" -> unaryFloat(object, class_3532::method_15379);
            case "sqrt" -> unaryFloat(object, class_3532::method_15355);
            case "floor" -> unaryFloat(object, value -> (float) Math.floor(value));
            case "ceil" -> unaryFloat(object, class_3532::method_15386);
            // Math.round on a float rounds half up and returns an int that is then widened again:
            // 2.5 gives 3 and -2.5 gives -2.
            case "round" -> unaryFloat(object, value -> (float) Math.round(value));
            case "sin" -> unaryFloat(object, ComputeProviderEvaluator::terminalSin);
            case "cos" -> unaryFloat(object, ComputeProviderEvaluator::terminalCos);
            // Plain float sum divided by the input count, for example 1, 2 and 4 give 7 / 3 ≈
            // 2.3333.
            case "avg" -> {
                List<FloatProvider> inputs = floatInputs(object);
                yield context -> {
                    float sum = 0.0F;
                    for (FloatProvider provider : inputs) {
                        sum += provider.evaluate(context);
                    }
                    return sum / inputs.size();
                };
            }
            case "sub" -> binaryFloat(object, (left, right) -> left - right);
            // A right of zero maps to NaN. Otherwise the Java float remainder keeps the sign of
            // left, so -5.5 mod 2 gives -1.5.
            case "mod" -> binaryFloat(object, (left, right) -> right == 0.0F ? Float.NaN : left % right);
            case "div" -> binaryFloat(object, (left, right) -> left / right);
            case "pow" -> {
                FloatProvider base = floatField(object, "base");
                FloatProvider exponent = floatField(object, "exponent");
                yield context -> {
                    float baseValue = base.evaluate(context);
                    float exponentValue = exponent.evaluate(context);
                    // 0^0 gives NaN here instead of the 1.0 Math.pow would return; every other
                    // pair is computed in double and narrowed to float.
                    return baseValue == 0.0F && exponentValue == 0.0F
                        ? Float.NaN
                        : (float) Math.pow(baseValue, exponentValue);
                };
            }
            case "mul" -> {
                List<FloatProvider> inputs = floatInputs(object);
                yield context -> {
                    float result = 1.0F;
                    for (FloatProvider provider : inputs) {
                        result *= provider.evaluate(context);
                    }
                    return result;
                };
            }
            case "add" -> {
                List<FloatProvider> inputs = floatInputs(object);
                yield context -> {
                    float result = 0.0F;
                    for (FloatProvider provider : inputs) {
                        result += provider.evaluate(context);
                    }
                    return result;
                };
            }
            case "negate" -> unaryFloat(object, value -> -value);
            // Rounds toward zero: 2.7 gives 2 and -2.7 gives -2. NaN goes down the ceil branch and
            // stays NaN.
            case "truncate" -> unaryFloat(object, value -> value > 0.0F
                ? (float) Math.floor(value)
                : (float) Math.ceil(value));
            // Applies the function used by the "sqrt" case to the sum of squares; inputs 3 and 4
            // give a sum of 25 before that step.
            case "length" -> {
                List<FloatProvider> inputs = floatInputs(object);
                yield context -> {
                    float sum = 0.0F;
                    for (FloatProvider provider : inputs) {
                        float value = provider.evaluate(context);
                        sum += value * value;
                    }
                    return class_3532.method_15355(sum);
                };
            }
            case "conditional" -> conditionalFloat(object);
            // Only allow-listed ids get past parsing. Even then, evaluation goes through
            // context.environmentAttribute, whose default throws.
            case "environment_attribute" -> {
                class_2960 attribute = idField(object, "attribute");
                if (!FLOAT_ENVIRONMENT_ATTRIBUTES.contains(attribute)) {
                    throw error("Environment attribute '" + attribute
                        + "' is not faithfully available on the 1.21.1 target");
                }
                yield context -> context.environmentAttribute(attribute);
            }
            // The int is widened to float, which loses precision above 2^24: 16777217 evaluates to
            // 16777216.
            case "from_int" -> {
                IntProvider inputProvider = intField(object, "input");
                yield context -> inputProvider.evaluate(context);
            }
            case "enchantment_level" -> enchantmentLevel(object);
            case "storage" -> storageFloat(object);
            case "weighted_list" -> weightedFloat(object);
            case "number_dispatcher" -> dispatcherFloat(object);
            default -> throw error("Unknown float provider type '" + type(object) + "'");
        };
    }

    /**
     * The condition is captured once at parse time and tested on every evaluation. Only the chosen
     * branch is evaluated, and a missing on_false gives 0.
     */
    private static IntProvider conditionalInt(class_2487 object) {
        class_2520 condition = required(object, "condition").method_10707();
        IntProvider onTrue = intField(object, "on_true");
        IntProvider onFalse = optionalInt(object, "on_false", context -> 0);
        return context -> context.testCondition(condition)
            ? onTrue.evaluate(context)
            : onFalse.evaluate(context);
    }

    private static FloatProvider conditionalFloat(class_2487 object) {
        class_2520 condition = required(object, "condition").method_10707();
        FloatProvider onTrue = floatField(object, "on_true");
        FloatProvider onFalse = optionalFloat(object, "on_false", context -> 0.0F);
        return context -> context.testCondition(condition)
            ? onTrue.evaluate(context)
            : onFalse.evaluate(context);
    }

    /**
     * Cases are tried in list order and the first whose condition passes supplies the value, so
     * later matching cases are ignored. When none match, the optional default is used, or 0 if it
     * is absent.
     */
    private static IntProvider dispatcherInt(class_2487 object) {
        List<ConditionalInt> cases = intCases(object);
        IntProvider fallback = optionalInt(object, "default", context -> 0);
        return context -> {
            for (ConditionalInt entry : cases) {
                if (context.testCondition(entry.condition())) {
                    return entry.value().evaluate(context);
                }
            }
            return fallback.evaluate(context);
        };
    }

    private static FloatProvider dispatcherFloat(class_2487 object) {
        List<ConditionalFloat> cases = floatCases(object);
        FloatProvider fallback = optionalFloat(object, "default", context -> 0.0F);
        return context -> {
            for (ConditionalFloat entry : cases) {
                if (context.testCondition(entry.condition())) {
                    return entry.value().evaluate(context);
                }
            }
            return fallback.evaluate(context);
        };
    }

    /**
     * Each case must be a compound with both "condition" and "value". The list may be empty, in
     * which case the dispatcher always falls back to its default.
     */
    private static List<ConditionalInt> intCases(class_2487 object) {
        List<class_2520> values = logicalElements(listField(object, "cases"));
        List<ConditionalInt> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            class_2487 entry = compound(value, "integer dispatcher case");
            result.add(new ConditionalInt(required(entry, "condition").method_10707(), intField(entry, "value")));
        }
        return List.copyOf(result);
    }

    private static List<ConditionalFloat> floatCases(class_2487 object) {
        List<class_2520> values = logicalElements(listField(object, "cases"));
        List<ConditionalFloat> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            class_2487 entry = compound(value, "float dispatcher case");
            result.add(new ConditionalFloat(required(entry, "condition").method_10707(), floatField(entry, "value")));
        }
        return List.copyOf(result);
    }

    /**
     * A null score, meaning no value for that target and objective, switches to the fallback,
     * which defaults to 0. A stored score of 0 is returned as is.
     */
    private static IntProvider score(class_2487 object) {
        ScoreTarget target = scoreTarget(required(object, "target"));
        String objective = stringField(object, "score");
        IntProvider fallback = optionalInt(object, "fallback", context -> 0);
        return context -> {
            @Nullable Integer value = context.scoreboardValue(target, objective);
            return value != null ? value : fallback.evaluate(context);
        };
    }

    /**
     * A bare string is shorthand for a context target. A compound must have type fixed, which
     * takes a literal name, or type context, which takes a role from CONTEXT_SCORE_TARGETS.
     */
    private static ScoreTarget scoreTarget(class_2520 tag) {
        if (tag instanceof class_2519 string) {
            return contextScoreTarget(string.method_10714());
        }
        class_2487 object = compound(tag, "score target");
        return switch (type(object)) {
            case "fixed" -> ScoreTarget.fixed(stringField(object, "name"));
            case "context" -> contextScoreTarget(stringField(object, "target"));
            default -> throw error("Unknown score target type '" + type(object) + "'");
        };
    }

    private static ScoreTarget contextScoreTarget(String target) {
        if (!CONTEXT_SCORE_TARGETS.contains(target)) {
            throw error("Unknown context score target '" + target + "'");
        }
        return ScoreTarget.context(target);
    }

    /**
     * The path syntax is checked at parse time. At evaluation a null from storageValue uses the
     * fallback, and a present value is narrowed with Number.intValue.
     */
    private static IntProvider storageInt(class_2487 object) {
        class_2960 storage = idField(object, "storage");
        String path = nbtPathField(object);
        IntProvider fallback = optionalInt(object, "fallback", context -> 0);
        return context -> {
            @Nullable Number value = context.storageValue(storage, path);
            return value != null ? value.intValue() : fallback.evaluate(context);
        };
    }

    /**
     * Same lookup as storageInt, but a present value is converted with Number.floatValue and the
     * default fallback is 0.0.
     */
    private static FloatProvider storageFloat(class_2487 object) {
        class_2960 storage = idField(object, "storage");
        String path = nbtPathField(object);
        FloatProvider fallback = optionalFloat(object, "fallback", context -> 0.0F);
        return context -> {
            @Nullable Number value = context.storageValue(storage, path);
            return value != null ? value.floatValue() : fallback.evaluate(context);
        };
    }

    /**
     * The amount tree is built once, and each evaluation passes in the context's current
     * enchantment level.
     */
    private static FloatProvider enchantmentLevel(class_2487 object) {
        LevelValue amount = levelValue(required(object, "amount"));
        return context -> amount.calculate(context.enchantmentLevel());
    }

    /**
     * Builds a level-to-float function from a number or a typed compound. Nested values in
     * exponent, fraction, lookup and clamped are parsed recursively, so errors anywhere in the
     * tree throw now.
     */
    private static LevelValue levelValue(class_2520 input) {
        if (input instanceof class_2514 number) {
            float value = number.method_10700();
            return level -> value;
        }
        class_2487 object = compound(input, "level based value");
        return switch (type(object)) {
            // Level 1 yields exactly base. Each further level adds perLevel, so base 2 and
            // per-level 3 give 2 + 3 * 3 = 11 at level 4.
            case "linear" -> {
                float base = numericField(object, "base").method_10700();
                float perLevel = numericField(object, "per_level_above_first").method_10700();
                yield level -> base + perLevel * (level - 1);
            }
            // Level 3 with added 1 gives 3 * 3 + 1 = 10.
            case "levels_squared" -> {
                float added = numericField(object, "added").method_10700();
                yield level -> (float) level * (float) level + added;
            }
            case "exponent" -> {
                LevelValue base = levelValue(required(object, "base"));
                LevelValue power = levelValue(required(object, "power"));
                yield level -> (float) Math.pow(base.calculate(level), power.calculate(level));
            }
            // A zero denominator gives 0 instead of an infinity or NaN; the numerator is not
            // evaluated in that case.
            case "fraction" -> {
                LevelValue numerator = levelValue(required(object, "numerator"));
                LevelValue denominator = levelValue(required(object, "denominator"));
                yield level -> {
                    float divisor = denominator.calculate(level);
                    return divisor == 0.0F ? 0.0F : numerator.calculate(level) / divisor;
                };
            }
            // Levels index the list from 1: values [1, 2, 5] give 5 at level 3. Level 4 and above
            // use the fallback, and an empty list sends level 1 straight to the fallback. Every
            // element must be numeric.
            case "lookup" -> {
                List<class_2520> tags = logicalElements(listField(object, "values"));
                List<Float> values = new ArrayList<>(tags.size());
                for (class_2520 tag : tags) {
                    if (!(tag instanceof class_2514 numeric)) {
                        throw error("Lookup values must be numeric");
                    }
                    values.add(numeric.method_10700());
                }
                LevelValue fallback = levelValue(required(object, "fallback"));
                yield level -> level <= values.size()
                    ? values.get(level - 1)
                    : fallback.calculate(level);
            }
            // Bounds are fixed at parse time, and equal or inverted bounds are rejected. For
            // example, min 2 and max 2 fail.
            case "clamped" -> {
                LevelValue inner = levelValue(required(object, "value"));
                float min = numericField(object, "min").method_10700();
                float max = numericField(object, "max").method_10700();
                if (max <= min) {
                    throw error("Max must be larger than min, min: " + min + ", max: " + max);
                }
                yield level -> class_3532.method_15363(inner.calculate(level), min, max);
            }
            default -> throw error("Unsupported level based value type '" + type(object) + "'");
        };
    }

    /**
     * Weights are summed once at parse time with Math.addExact, so a total beyond the int range
     * throws ArithmeticException while parsing. An all-zero list is rejected because it has
     * nothing to pick.
     */
    private static IntProvider weightedInt(class_2487 object) {
        List<WeightedInt> distribution = weightedInts(object);
        int total = distribution.stream().mapToInt(WeightedInt::weight).reduce(0, Math::addExact);
        if (total == 0) {
            throw error("Weighted list must contain at least one entry with non-zero weight");
        }
        return context -> {
            // The draw is reduced by each weight in list order until it goes negative. With
            // weights 3, 0, 2 and a draw of 3, the steps give 0, 0 and then -2, so the third entry
            // is chosen. A zero-weight entry is never chosen for a draw that is not negative.
            int selected = context.random().method_43048(total);
            for (WeightedInt entry : distribution) {
                selected -= entry.weight();
                if (selected < 0) {
                    return entry.value().evaluate(context);
                }
            }
            // Reached only if the draw is at least the total weight.
            throw new IllegalStateException("weighted integer selection escaped its range");
        };
    }

    /**
     * Float counterpart of weightedInt, with the same total check and selection walk.
     */
    private static FloatProvider weightedFloat(class_2487 object) {
        List<WeightedFloat> distribution = weightedFloats(object);
        int total = distribution.stream().mapToInt(WeightedFloat::weight).reduce(0, Math::addExact);
        if (total == 0) {
            throw error("Weighted list must contain at least one entry with non-zero weight");
        }
        return context -> {
            int selected = context.random().method_43048(total);
            for (WeightedFloat entry : distribution) {
                selected -= entry.weight();
                if (selected < 0) {
                    return entry.value().evaluate(context);
                }
            }
            throw new IllegalStateException("weighted float selection escaped its range");
        };
    }

    /**
     * The distribution must be non-empty after unwrapping. Each entry needs a numeric,
     * non-negative "weight" and a "data" provider.
     */
    private static List<WeightedInt> weightedInts(class_2487 object) {
        List<class_2520> values = logicalElements(nonEmptyList(object, "distribution"));
        List<WeightedInt> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            class_2487 entry = compound(value, "weighted integer entry");
            int weight = numericField(entry, "weight").method_10701();
            if (weight < 0) {
                throw error("Weight should be >= 0");
            }
            result.add(new WeightedInt(intField(entry, "data"), weight));
        }
        return List.copyOf(result);
    }

    private static List<WeightedFloat> weightedFloats(class_2487 object) {
        List<class_2520> values = logicalElements(nonEmptyList(object, "distribution"));
        List<WeightedFloat> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            class_2487 entry = compound(value, "weighted float entry");
            int weight = numericField(entry, "weight").method_10701();
            if (weight < 0) {
                throw error("Weight should be >= 0");
            }
            result.add(new WeightedFloat(floatField(entry, "data"), weight));
        }
        return List.copyOf(result);
    }

    /**
     * Parses the single "input" field now and applies the operation to its value on each
     * evaluation.
     */
    private static IntProvider unaryInt(class_2487 object, IntUnary operation) {
        IntProvider input = intField(object, "input");
        return context -> operation.apply(input.evaluate(context));
    }

    private static FloatProvider unaryFloat(class_2487 object, FloatUnary operation) {
        FloatProvider input = floatField(object, "input");
        return context -> operation.apply(input.evaluate(context));
    }

    /**
     * left is evaluated before right, which fixes the order of any random draws in the two sides.
     */
    private static IntProvider binaryInt(class_2487 object, IntBinary operation) {
        IntProvider left = intField(object, "left");
        IntProvider right = intField(object, "right");
        return context -> operation.apply(left.evaluate(context), right.evaluate(context));
    }

    private static FloatProvider binaryFloat(class_2487 object, FloatBinary operation) {
        FloatProvider left = floatField(object, "left");
        FloatProvider right = floatField(object, "right");
        return context -> operation.apply(left.evaluate(context), right.evaluate(context));
    }

    /**
     * Folds the operation over the inputs in list order, starting from identity.
     */
    private static IntProvider aggregateInt(class_2487 object, int identity, IntBinary operation) {
        List<IntProvider> inputs = intInputs(object);
        return context -> {
            int result = identity;
            for (IntProvider provider : inputs) {
                result = operation.apply(result, provider.evaluate(context));
            }
            return result;
        };
    }

    private static FloatProvider aggregateFloat(class_2487 object, float identity, FloatBinary operation) {
        List<FloatProvider> inputs = floatInputs(object);
        return context -> {
            float result = identity;
            for (FloatProvider provider : inputs) {
                result = operation.apply(result, provider.evaluate(context));
            }
            return result;
        };
    }

    /**
     * Parses each element in list order; the list must be non-empty after unwrapping.
     */
    private static List<IntProvider> intInputs(class_2487 object) {
        List<class_2520> values = logicalElements(nonEmptyList(object, "inputs"));
        List<IntProvider> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            result.add(parseIntValue(value));
        }
        return List.copyOf(result);
    }

    private static List<FloatProvider> floatInputs(class_2487 object) {
        List<class_2520> values = logicalElements(nonEmptyList(object, "inputs"));
        List<FloatProvider> result = new ArrayList<>(values.size());
        for (class_2520 value : values) {
            result.add(parseFloatValue(value));
        }
        return List.copyOf(result);
    }

    private static IntProvider intField(class_2487 object, String field) {
        return parseIntValue(required(object, field));
    }

    private static FloatProvider floatField(class_2487 object, String field) {
        return parseFloatValue(required(object, field));
    }

    /**
     * A missing field yields the caller's default provider unparsed; a present field is parsed
     * normally, so a malformed value still throws.
     */
    private static IntProvider optionalInt(class_2487 object, String field, IntProvider fallback) {
        class_2520 value = object.method_10580(field);
        return value == null ? fallback : parseIntValue(value);
    }

    private static FloatProvider optionalFloat(class_2487 object, String field, FloatProvider fallback) {
        class_2520 value = object.method_10580(field);
        return value == null ? fallback : parseFloatValue(value);
    }

    /**
     * Every required field lookup funnels through here, so all missing fields share one error
     * message format.
     */
    private static class_2520 required(class_2487 object, String field) {
        class_2520 value = object.method_10580(field);
        if (value == null) {
            throw error("Missing required field '" + field + "'");
        }
        return value;
    }

    private static class_2514 numericField(class_2487 object, String field) {
        class_2520 value = required(object, field);
        if (value instanceof class_2514 number) {
            return number;
        }
        throw error("Field '" + field + "' must be numeric");
    }

    private static String stringField(class_2487 object, String field) {
        class_2520 value = required(object, field);
        if (value instanceof class_2519 string) {
            return string.method_10714();
        }
        throw error("Field '" + field + "' must be a string");
    }

    private static class_2960 idField(class_2487 object, String field) {
        return parseId(stringField(object, field), field);
    }

    /**
     * The path is parsed with class_2203.class_2209.method_58472 only to check its syntax; the
     * original string is kept. Both checked and unchecked parse failures are rethrown as
     * IllegalArgumentException with the parser's message.
     */
    private static String nbtPathField(class_2487 object) {
        String path = stringField(object, "path");
        try {
            class_2203.class_2209.method_58472(path);
            return path;
        } catch (CommandSyntaxException | RuntimeException exception) {
            throw error("Invalid storage NBT path '" + path + "': " + exception.getMessage());
        }
    }

    /**
     * Accepts any value that class_2509.field_11560.method_10664 can stream, and returns it
     * unchanged.
     */
    private static class_2520 listField(class_2487 object, String field) {
        class_2520 value = required(object, field);
        if (class_2509.field_11560.method_10664(value).result().isPresent()) {
            return value;
        }
        throw error("Field '" + field + "' must be a list");
    }

    /**
     * Emptiness is judged after unwrapping, using the same element list that the callers later
     * iterate.
     */
    private static class_2520 nonEmptyList(class_2487 object, String field) {
        class_2520 list = listField(object, field);
        if (logicalElements(list).isEmpty()) {
            throw error("Field '" + field + "' must not be empty");
        }
        return list;
    }

    /**
     * Returns the list's elements in order. A single-key compound whose only key is "" is replaced
     * by its inner value, so {"": 5} becomes 5, while compounds with other keys or more entries
     * pass through unchanged.
     */
    private static List<class_2520> logicalElements(class_2520 list) {
        return class_2509.field_11560.method_10664(list).result()
            .orElseThrow(() -> error("Could not decode provider list"))
            // 1.21.1's NbtOps hands back the parser's {"": value} wrappers of a mixed list as is.
            .map(element -> element instanceof class_2487 wrapper && wrapper.method_10546() == 1
                && wrapper.method_10545("") ? wrapper.method_10580("") : element)
            .toList();
    }

    private static class_2487 compound(class_2520 input, String description) {
        if (input instanceof class_2487 object) {
            return object;
        }
        throw error("Expected " + description + " object");
    }

    /**
     * The type must parse as an id in the "minecraft" namespace. Only its path is returned, and
     * that path is what the switch statements match against.
     */
    private static String type(class_2487 object) {
        class_2960 id = parseId(stringField(object, "type"), "provider type");
        if (!"minecraft".equals(id.method_12836())) {
            throw error("Unknown provider type '" + id + "'");
        }
        return id.method_12832();
    }

    /**
     * Gives a name only for bare string inputs, which are references; numbers and compounds give
     * null.
     */
    private static @Nullable class_2960 reference(class_2520 input) {
        return input instanceof class_2519 string
            ? parseId(string.method_10714(), "provider")
            : null;
    }

    /**
     * A null from class_2960.method_12829 means the text is not a valid id, and it is reported
     * with the caller's description.
     */
    private static class_2960 parseId(String value, String description) {
        class_2960 id = class_2960.method_12829(value);
        if (id == null) {
            throw error("Invalid " + description + " id '" + value + "'");
        }
        return id;
    }

    /**
     * Narrows the long and compares it back with the original: 2^31 becomes Integer.MIN_VALUE,
     * which differs from the long, so it throws.
     */
    private static int safeInt(long value) {
        int result = (int) value;
        if (result != value) {
            throw new ArithmeticException("Value " + value + " can't be safely converted to int");
        }
        return result;
    }

    /**
     * The cast to long truncates toward zero, and safeInt then rejects anything outside the int
     * range.
     */
    private static int floatToInt(float value) {
        if (!Float.isFinite(value)) {
            throw new ArithmeticException("Value " + value + " can't be safely converted to int");
        }
        return safeInt((long) value);
    }

    /**
     * Guards against NaN and infinity before the value is used as a binomial chance.
     */
    private static float finite(float value) {
        if (!Float.isFinite(value)) {
            throw new ArithmeticException("Invalid value: " + value);
        }
        return value;
    }

    // Quantises the angle to 65536 steps per full turn before taking the sine.
    private static float terminalSin(float value) {
        // The long cast truncates toward zero, and the mask wraps negative counts: a product of
        // -1.5 becomes -1 and then 65535, just below a full turn. NaN casts to 0 and so gives sin
        // 0 = 0.
        int index = (int) ((long) (value * TERMINAL_TRIG_SCALE) & 0xFFFFL);
        return (float) Math.sin(index / TERMINAL_TRIG_SCALE);
    }

    // Cosine as the quantised sine shifted by a quarter turn.
    private static float terminalCos(float value) {
        // The quarter-turn offset is added before truncation and masking, so the wrap-around rules
        // of terminalSin apply to the shifted count.
        int index = (int) ((long) (value * TERMINAL_TRIG_SCALE + 16384.0D) & 0xFFFFL);
        return (float) Math.sin(index / TERMINAL_TRIG_SCALE);
    }

    /**
     * Math.floorDiv(Integer.MIN_VALUE, -1) wraps back to Integer.MIN_VALUE instead of throwing, so
     * that single overflowing pair is caught here; a right of 0 still throws from floorDiv.
     */
    private static int floorDivExact(int left, int right) {
        if (left == Integer.MIN_VALUE && right == -1) {
            throw new ArithmeticException("integer overflow");
        }
        return Math.floorDiv(left, right);
    }

    /**
     * Insertion order is kept by the LinkedHashMap, and the result is an unmodifiable copy.
     * Cooking entries are stored under "cooking/" plus the given path.
     */
    private static Map<class_2960, IntProvider> namedInts() {
        Map<class_2960, IntProvider> providers = new LinkedHashMap<>();
        constant(providers, "brewing/uses_default", 20);
        constant(providers, "cooking/normal_burn_time_reduction_factor", 1);
        constant(providers, "cooking/fast_burn_time_reduction_factor", 2);
        constant(providers, "compostable/always_add_one", 1);
        compostable(providers, "compostable/low", 30);
        compostable(providers, "compostable/low_medium", 50);
        compostable(providers, "compostable/medium", 65);
        compostable(providers, "compostable/medium_high", 85);
        cooking(providers, "time_bamboo", 50);
        cooking(providers, "time_wool_slabs", 50);
        cooking(providers, "time_wool_carpets", 67);
        cooking(providers, "time_dry_plants", 100);
        cooking(providers, "time_wood_items_extra_small", 100);
        cooking(providers, "time_wool", 100);
        cooking(providers, "time_wood_slabs", 150);
        cooking(providers, "time_wood_items_large", 200);
        cooking(providers, "time_roots", 300);
        cooking(providers, "time_wood_blocks", 300);
        cooking(providers, "time_wood_items_small", 300);
        cooking(providers, "time_hanging_signs", 800);
        cooking(providers, "time_boats", 1200);
        cooking(providers, "time_coal", 1600);
        cooking(providers, "time_blaze_rod", 2400);
        // With fast_cooking the odd time is halved by integer division: 4001 / 2 gives 2000.
        cooking(providers, "time_dried_kelp_block", 4001);
        cooking(providers, "time_coal_block", 16000);
        cooking(providers, "time_lava_bucket", 20000);
        return Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }

    /**
     * Float built-ins. cooking/speed_default is the only one that depends on a condition, giving
     * 2.0 when block/fast_cooking passes and 1.0 otherwise.
     */
    private static Map<class_2960, FloatProvider> namedFloats() {
        Map<class_2960, FloatProvider> providers = new LinkedHashMap<>();
        providers.put(vanilla("brewing/speed_default"), context -> 1.0F);
        providers.put(vanilla("cooking/normal_speed_multiplier"), context -> 1.0F);
        providers.put(vanilla("cooking/fast_speed_multiplier"), context -> 2.0F);
        providers.put(vanilla("cooking/speed_default"), context ->
            context.testCondition(class_2519.method_23256(MINECRAFT + "block/fast_cooking"))
                ? 2.0F
                : 1.0F);
        return Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }

    /**
     * Registers a built-in that ignores the context and always returns value.
     */
    private static void constant(Map<class_2960, IntProvider> providers, String path, int value) {
        providers.put(vanilla(path), context -> value);
    }

    /**
     * Returns 1 whenever the empty_composter condition passes, without drawing. Otherwise it draws
     * method_43048(100) and returns 1 only when the draw is below chance; for chance 65, a draw of
     * 64 gives 1 and a draw of 65 gives 0.
     */
    private static void compostable(Map<class_2960, IntProvider> providers, String path, int chance) {
        providers.put(vanilla(path), context -> {
            if (context.testCondition(class_2519.method_23256(MINECRAFT + "block/empty_composter"))) {
                return 1;
            }
            return context.random().method_43048(100) < chance ? 1 : 0;
        });
    }

    /**
     * Halves the time with integer division when fast_cooking passes: 67 becomes 33 and 1600
     * becomes 800.
     */
    private static void cooking(Map<class_2960, IntProvider> providers, String path, int normalTime) {
        providers.put(vanilla("cooking/" + path), context -> normalTime
            / (context.testCondition(class_2519.method_23256(MINECRAFT + "block/fast_cooking")) ? 2 : 1));
    }

    private static class_2960 vanilla(String path) {
        return class_2960.method_60654(MINECRAFT + path);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw error(...) and
     * orElseThrow can take it as a supplier.
     */
    private static IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message);
    }

    /**
     * One number_dispatcher case: the condition is tested by context.testCondition, and value is
     * evaluated only if that test passes.
     */
    private record ConditionalInt(class_2520 condition, IntProvider value) {}

    private record ConditionalFloat(class_2520 condition, FloatProvider value) {}

    /**
     * One weighted_list entry. weight is non-negative and counts toward the total used by the
     * selection walk.
     */
    private record WeightedInt(IntProvider value, int weight) {}

    private record WeightedFloat(FloatProvider value, int weight) {}

    @FunctionalInterface
    private interface IntUnary {
        int apply(int value);
    }

    @FunctionalInterface
    private interface IntBinary {
        int apply(int left, int right);
    }

    @FunctionalInterface
    private interface FloatUnary {
        float apply(float value);
    }

    @FunctionalInterface
    private interface FloatBinary {
        float apply(float left, float right);
    }

    /**
     * Maps an enchantment level to a float amount; built by levelValue and called from
     * enchantment_level providers.
     */
    @FunctionalInterface
    private interface LevelValue {
        float calculate(int level);
    }

    /**
     * Graph key for reference checking. Record equality on both fields keeps an int and a float
     * provider with the same id as distinct nodes.
     */
    private record ProviderNode(boolean integer, class_2960 id) {}
}
