/*
 * Checks a provider definition that already passed syntax validation against what one command
 * context can supply. validate runs the evaluator's expression checks and the adapter's checks on
 * embedded conditions, then walks the provider tree and follows named references into the
 * snapshot. The walk collects errors for unknown ids, reference cycles and absent parameters, and
 * warnings for empty input lists and conditions that are constant in this context. Conditions
 * evaluate to a three-state Boolean, and a branch guarded by a constant false condition is not
 * walked.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.Constants;

import org.jetbrains.annotations.Nullable;

/** Command-context validation of syntax-valid provider and condition trees. */
final class ComputeContextValidation {
    /**
     * Carries only a translatable message; the individual error texts go to the log in
     * throwIfInvalid.
     */
    private static final SimpleCommandExceptionType FAILED =
        new SimpleCommandExceptionType(class_2561.method_43471("argument.resource.validation_failed"));

    /**
     * Each constant lists the parameter names its context supplies; require turns an absent name
     * into an error, and missing turns it into a constant false condition.
     */
    enum Context {
        DEFAULT(Set.of("origin", "this")),
        BLOCK(Set.of("origin", "this", "block_state", "block_entity")),
        ENTITY(Set.of("origin", "this", "target_entity"));

        private final Set<String> allowed;

        Context(Set<String> allowed) {
            this.allowed = allowed;
        }
    }

    record Report(List<String> errors, List<String> warnings) {
        void throwIfInvalid() throws CommandSyntaxException {
            if (!errors.isEmpty()) {
                Constants.LOG.warn("Failed to validate /compute: {}", errors);
                throw FAILED.create();
            }
        }
    }

    private final Context context;
    private final ComputeProviderReloadManager.Snapshot snapshot;
    private final ComputeConditionAdapter conditions;
    /**
     * Holds the keys of references on the current walk path; a key is removed when its reference
     * finishes, so only a cycle is reported, not a repeated sibling reference.
     */
    private final Set<String> visiting = new HashSet<>();
    private final List<String> errors = new ArrayList<>();
    private final List<String> warnings = new ArrayList<>();

    private ComputeContextValidation(Context context, ComputeProviderReloadManager.Snapshot snapshot, class_7225.class_7874 registries) {
        this.context = context;
        this.snapshot = snapshot;
        this.conditions = new ComputeConditionAdapter(registries);
    }

    /**
     * The evaluator and adapter checks run before the context walk, and an exception from them
     * ends validate before any report is built.
     */
    static Report validate(class_2520 definition, boolean integer, Context context, ComputeProviderReloadManager.Snapshot snapshot, class_7225.class_7874 registries) {
        ComputeContextValidation validation = new ComputeContextValidation(context, snapshot, registries);
        if (integer) ComputeProviderEvaluator.validateIntExpression(definition, snapshot.intProviders(), snapshot.floatProviders());
        else ComputeProviderEvaluator.validateFloatExpression(definition, snapshot.intProviders(), snapshot.floatProviders());
        for (class_2520 condition : ComputeProviderEvaluator.embeddedConditions(definition)) {
            validation.conditions.validateExpression(condition, snapshot.predicates(), snapshot.intProviders(), snapshot.floatProviders());
        }
        validation.provider(definition, integer);
        return new Report(List.copyOf(validation.errors), List.copyOf(validation.warnings));
    }

    /**
     * A null value, a class_2514 value or an unrecognised type adds nothing; a string is a named
     * reference, and anything else is cast to an object and dispatched on its type.
     */
    private void provider(@Nullable class_2520 value, boolean integer) {
        if (value == null || value instanceof class_2514) return;
        if (value instanceof class_2519 reference) {
            class_2960 id = class_2960.method_60654(reference.method_10714());
            String key = (integer ? "int:" : "float:") + id;
            // If provider a refers back to a, the second visit of "int:a" stops here with
            // "Recursive reference int:a" instead of recursing forever.
            if (!enter(key)) return;
            // Without a snapshot definition only built-in ids are accepted; the cooking and
            // compostable built-ins walk the block predicate they rely on so its errors are
            // reported, and its value is discarded.
            class_2520 definition = (integer ? snapshot.intProviders() : snapshot.floatProviders()).get(id);
            if (definition != null) provider(definition, integer);
            else if (!(integer ? ComputeProviderEvaluator.namedIntIds() : ComputeProviderEvaluator.namedFloatIds()).contains(id)) errors.add("Unknown provider " + key);
            else if (id.method_12832().startsWith("cooking/time_") || id.method_12832().equals("cooking/speed_default")) condition(class_2519.method_23256("minecraft:block/fast_cooking"));
            else if (id.method_12832().startsWith("compostable/") && !id.method_12832().equals("compostable/always_add_one")) condition(class_2519.method_23256("minecraft:block/empty_composter"));
            visiting.remove(key);
            return;
        }
        class_2487 object = (class_2487) value;
        switch (type(object, "type")) {
            case "constant" -> {}
            case "enchantment_level" -> require("enchantment_level");
            case "score" -> { scoreTarget(object.method_10580("target")); provider(object.method_10580("fallback"), integer); }
            case "environment_attribute" -> {}
            case "storage" -> provider(object.method_10580("fallback"), integer);
            case "conditional" -> {
                // Constant TRUE skips on_false, constant FALSE skips on_true, and null walks both.
                Boolean constant = checkedCondition(object.method_10580("condition"));
                if (constant != Boolean.FALSE) provider(object.method_10580("on_true"), integer);
                if (constant != Boolean.TRUE) provider(object.method_10580("on_false"), integer);
            }
            case "number_dispatcher" -> {
                for (class_2520 entry : elements(object.method_10580("cases"))) {
                    class_2487 row = (class_2487) entry;
                    // Cases with a constant false condition are skipped, but default is always
                    // walked.
                    if (checkedCondition(row.method_10580("condition")) != Boolean.FALSE) provider(row.method_10580("value"), integer);
                }
                provider(object.method_10580("default"), integer);
            }
            case "from_int" -> provider(object.method_10580("input"), true);
            case "from_float" -> provider(object.method_10580("input"), false);
            case "abs", "ceil", "cos", "floor", "negate", "round", "sin", "sqrt", "truncate" -> provider(object.method_10580("input"), integer);
            case "binomial" -> { provider(object.method_10580("n"), true); provider(object.method_10580("p"), false); }
            case "weighted_list" -> {
                for (class_2520 entry : elements(object.method_10580("distribution"))) provider(((class_2487) entry).method_10580("data"), integer);
            }
            case "add", "avg", "max", "min", "mul", "length" -> {
                List<class_2520> inputs = elements(object.method_10580("inputs"));
                // An empty list only warns and is not an error.
                if (inputs.isEmpty()) warnings.add("Empty provider inputs");
                inputs.forEach(input -> provider(input, integer));
            }
            case "sub", "div", "floor_div", "mod", "floor_mod" -> { provider(object.method_10580("left"), integer); provider(object.method_10580("right"), integer); }
            case "pow" -> { provider(object.method_10580("base"), integer); provider(object.method_10580("exponent"), integer); }
            case "uniform" -> { provider(object.method_10580("min"), integer); provider(object.method_10580("max"), integer); }
            // Unlisted types, including any outside the minecraft namespace because type returns
            // "" for them, are not checked further.
            default -> {}
        }
    }

    /**
     * Runs the adapter's checks and then evaluates the condition; a non-null result means it does
     * not depend on runtime data in this context, so it is reported as a warning.
     */
    @Nullable
    private Boolean checkedCondition(class_2520 value) {
        conditions.validateExpression(value, snapshot.predicates(), snapshot.intProviders(), snapshot.floatProviders());
        Boolean constant = condition(value);
        if (constant != null) warnings.add("Condition is always " + constant + " in " + context);
        return constant;
    }

    /**
     * Returns TRUE when the condition always holds here, FALSE when it needs a parameter the
     * context lacks, and null when it depends on runtime data or cannot be judged. A string is a
     * predicate reference, an object is one condition, and any other value is read as a list
     * meaning all of.
     */
    @Nullable
    private Boolean condition(class_2520 value) {
        if (value instanceof class_2519 reference) {
            class_2960 id = class_2960.method_60654(reference.method_10714());
            String key = "predicate:" + id;
            if (!enter(key)) return null;
            class_2520 definition = snapshot.predicates().get(id);
            Boolean result;
            // Without a loaded definition, the two block predicates used by built-in providers are
            // judged by block_state alone; any other unknown id is an error and yields null.
            if (definition != null) result = condition(definition);
            else if (Set.of("minecraft:block/fast_cooking", "minecraft:block/empty_composter").contains(id.toString())) result = missing("block_state");
            else {
                errors.add("Unknown predicate " + id);
                result = null;
            }
            visiting.remove(key);
            return result;
        }
        if (value instanceof class_2487 object) {
            // An object with a "type" key uses the terminal layout, whose ranges hold providers;
            // otherwise the id comes from "condition" and ranges hold legacy numbers.
            boolean terminal = object.method_10545("type");
            String discriminator = terminal ? "type" : "condition";
            class_2960 id = class_2960.method_60654(object.method_10558(discriminator));
            if (!id.method_12836().equals("minecraft")) return null;
            return switch (id.method_12832()) {
                case "reference" -> condition(class_2519.method_23256(object.method_10558("name")));
                case "inverted" -> { Boolean term = condition(object.method_10580("term")); yield term == null ? null : !term; }
                case "all_of", "any_of" -> composite(elements(object.method_10580("terms")), id.method_12832().equals("all_of"));
                case "survives_explosion" -> Boolean.TRUE;
                case "killed_by_player" -> missing("attacking_player");
                // The parameter comes from the condition's entity field, so "this" is allowed in
                // every context while "target_entity" exists only in ENTITY.
                case "entity_properties" -> missing(object.method_10558("entity"));
                case "damage_source_properties" -> missing("damage_source");
                case "entity_scores" -> {
                    class_2487 scores = object.method_10562("scores");
                    for (String score : scores.method_10541()) range(scores.method_10580(score), true, terminal);
                    yield missing(object.method_10558("entity"));
                }
                case "match_tool" -> missing("tool");
                case "block_state_property", "match_block" -> missing("block_state");
                case "enchantment_active_check" -> missing("enchantment_active");
                case "time_check" -> { range(object.method_10580("value"), true, terminal); yield null; }
                // The tested value is walked as a provider of the matching kind, and the test
                // bounds are always read in the terminal layout.
                case "int_value_check", "float_value_check" -> { boolean integer = id.method_12832().equals("int_value_check"); provider(object.method_10580("value"), integer); range(object.method_10580("test"), integer, true); yield null; }
                case "value_check" -> { legacyNumber(object.method_10580("value")); range(object.method_10580("range"), true, false); yield null; }
                default -> null;
            };
        }
        return composite(elements(value), true);
    }

    /**
     * Folds terms from left to right, starting at TRUE for all_of and FALSE for any_of, so an
     * empty all_of is TRUE and an empty any_of is FALSE. For all_of, [null, FALSE] gives null and
     * then FALSE, while [null, TRUE] stays null. Every term is still evaluated, so its errors are
     * collected.
     */
    @Nullable
    private Boolean composite(List<class_2520> terms, boolean all) {
        Boolean result = all;
        for (class_2520 term : terms) {
            Boolean next = condition(term);
            if (all ? (result == Boolean.FALSE || next == Boolean.FALSE) : (result == Boolean.TRUE || next == Boolean.TRUE)) result = !all;
            else if (result == null || next == null) result = null;
        }
        return result;
    }

    /**
     * A non-object, or an object with a type, is a single bound; any other object is a min/max
     * pair. Terminal bounds are walked as providers, and legacy bounds go through legacyNumber.
     */
    private void range(class_2520 value, boolean integer, boolean terminal) {
        if (!(value instanceof class_2487 object) || object.method_10545("type")) {
            if (terminal) provider(value, integer); else legacyNumber(value);
            return;
        }
        if (terminal) { provider(object.method_10580("min"), integer); provider(object.method_10580("max"), integer); }
        else { legacyNumber(object.method_10580("min")); legacyNumber(object.method_10580("max")); }
    }

    /**
     * Plain numbers need nothing; an object without a type is read as uniform, and only score and
     * enchantment_level place demands on the context.
     */
    private void legacyNumber(@Nullable class_2520 value) {
        if (!(value instanceof class_2487 object)) return;
        switch (object.method_10545("type") ? type(object, "type") : "uniform") {
            case "score" -> scoreTarget(object.method_10580("target"));
            case "enchantment_level" -> require("enchantment_level");
            case "uniform" -> { legacyNumber(object.method_10580("min")); legacyNumber(object.method_10580("max")); }
            case "binomial" -> { legacyNumber(object.method_10580("n")); legacyNumber(object.method_10580("p")); }
            default -> {}
        }
    }

    /**
     * A string target names the parameter directly, and an object of type "context" names it in
     * its target field; other targets need nothing.
     */
    private void scoreTarget(class_2520 target) {
        if (target instanceof class_2519 name) require(name.method_10714());
        else if (target instanceof class_2487 object && type(object, "type").equals("context")) require(object.method_10558("target"));
    }

    /**
     * FALSE here means the condition can never hold in this context; null leaves it to runtime.
     */
    @Nullable
    private Boolean missing(String parameter) {
        return context.allowed.contains(parameter) ? null : Boolean.FALSE;
    }

    private void require(String parameter) {
        if (!context.allowed.contains(parameter)) errors.add("Parameter " + parameter + " is not provided in " + context);
    }

    private boolean enter(String key) {
        if (visiting.add(key)) return true;
        errors.add("Recursive reference " + key);
        return false;
    }

    private static String type(class_2487 object, String field) {
        class_2960 id = class_2960.method_60654(object.method_10558(field));
        return id.method_12836().equals("minecraft") ? id.method_12832() : "";
    }

    /**
     * getOrThrow throws when the value cannot be decoded as a sequence, so a malformed list aborts
     * the walk with an exception rather than adding an error entry.
     */
    private static List<class_2520> elements(class_2520 value) {
        return class_2509.field_11560.method_10664(value).getOrThrow().toList();
    }
}
