/*
 * Checks and evaluates condition trees held as tag data in two shapes: "terminal" objects keyed by
 * `type`, and target-format objects keyed by `condition` that the 1.21.1 loot condition codec
 * reads. testCondition walks a tree and resolves string tags as named predicates through the
 * context. It recurses through inverted, all_of and any_of, evaluates a handful of types directly
 * against the context, and rewrites the rest into target format for the codec. The validate
 * methods repeat that walk without a world: usableDefinitions keeps dropping named predicates that
 * fail until the rest are consistent, and validateExpression checks one expression against them.
 * Every failure is an IllegalArgumentException built by error.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1472;
import net.minecraft.class_1538;
import net.minecraft.class_1675;
import net.minecraft.class_2022;
import net.minecraft.class_2048;
import net.minecraft.class_2073;
import net.minecraft.class_2090;
import net.minecraft.class_2203;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_2694;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_4550;
import net.minecraft.class_4559;
import net.minecraft.class_5341;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_7376;
import net.minecraft.class_9349;
import org.jetbrains.annotations.Nullable;

/** Evaluates and validates Compute predicate conditions against the 1.21.1 condition codecs. */
final class ComputeConditionAdapter {
	/**
	 * Types accepted after the minecraft namespace in a `type` field; validateCondition rejects
	 * any other terminal type before its switch, while testCondition does not consult this set.
	 */
	private static final Set<String> TERMINAL_CONDITION_TYPES = Set.of(
			"inverted", "any_of", "all_of",
			"random_chance", "random_chance_with_enchanted_bonus",
			"entity_properties", "killed_by_player", "entity_scores",
			"match_block", "match_tool", "table_bonus",
			"survives_explosion", "damage_source_properties",
			"location_check", "weather_check", "time_check", "int_value_check",
			"float_value_check", "enchantment_active_check",
			"environment_attribute_check");
	/**
	 * Selectors accepted by validateEntityTarget for terminal conditions and for entity_scores in
	 * either shape; target-format entity_properties and score name providers use the narrower
	 * four-selector set in validateLegacyEntityTarget.
	 */
	private static final Set<String> ENTITY_TARGETS = Set.of(
			"this", "attacker", "direct_attacker", "attacking_player",
			"target_entity", "interacting_entity");
	/**
	 * Types accepted in the `condition` field of an untyped object, checked only when that id is
	 * in the minecraft namespace.
	 */
	private static final Set<String> TARGET_CONDITION_TYPES = Set.of(
			"inverted", "any_of", "all_of", "random_chance",
			"random_chance_with_enchanted_bonus", "entity_properties",
			"killed_by_player", "entity_scores", "block_state_property",
			"match_tool", "table_bonus", "survives_explosion",
			"damage_source_properties", "location_check", "weather_check",
			"reference", "time_check", "value_check",
			"enchantment_active_check");
	/**
	 * Used by validateCodec to build registry-aware ops for every structural codec check this
	 * instance runs.
	 */
	private final class_7225.class_7874 registries;

	ComputeConditionAdapter(class_7225.class_7874 registries) {
		this.registries = Objects.requireNonNull(registries, "registries");
	}

	/**
	 * Builds a fresh adapter from the context's own registries on each call, so nothing is kept
	 * between evaluations.
	 */
	static boolean test(@Nullable class_2520 condition, ComputeCommandContext context) {
		return new ComputeConditionAdapter(context.registries())
				.testCondition(condition, context);
	}

	/**
	 * Returns the condition's truth for this context; malformed input throws rather than
	 * evaluating to false. A string tag names a predicate: an id that doesn't parse, or one the
	 * context has no definition for, throws, while a known one is handed back to the context to
	 * test.
	 */
	boolean testCondition(@Nullable class_2520 condition, ComputeCommandContext context) {
		if (condition instanceof class_2519 string) {
			class_2960 id = class_2960.method_12829(string.method_10714());
			if (id == null) {
				throw error("Invalid predicate id '" + string.method_10714() + "'");
			}
			@Nullable class_2520 definition = context.predicate(id);
			if (definition == null) {
				throw error("Unknown predicate '" + id + "'");
			}
			return context.testNamedPredicate(id, definition);
		}
		if (!(condition instanceof class_2487 object) || !object.method_10545("type")) {
			// Conditions without a terminal `type` go straight to the 1.21.1
			// loot condition codec.
			return legacyDefinition(condition, context);
		}
		// id throws when `type` is missing, is not a string or is not a valid id, so every branch
		// below has a parsed type.
		class_2960 type = id(object, "type");
		if (!"minecraft".equals(type.method_12836())) {
			throw error("Unknown condition type '" + type + "'");
		}
		// all_of and any_of stream their terms, so evaluation stops at the first false or first
		// true term and later terms are never tested; an empty terms list yields true for all_of
		// and false for any_of. Unlisted minecraft types fall through to legacy, which rewrites
		// them into target format.
		return switch (type.method_12832()) {
			case "inverted" -> !testCondition(required(object, "term"), context);
			case "all_of" -> elements(required(object, "terms")).stream()
					.allMatch(term -> testCondition(term, context));
			case "any_of" -> elements(required(object, "terms")).stream()
					.anyMatch(term -> testCondition(term, context));
			case "match_block" -> matchBlock(object, context);
			case "int_value_check" -> intValueCheck(object, context);
			case "float_value_check" -> floatValueCheck(object, context);
			case "random_chance" -> randomChance(object, context);
			case "environment_attribute_check" ->
					environmentAttributeCheck(object, context);
			case "enchantment_active_check" -> false;
			case "time_check" -> timeCheck(object, context);
			case "entity_scores" -> entityScores(object, context);
			case "entity_properties" -> entityProperties(object, context);
			case "damage_source_properties" -> !object.method_10545("predicate");
			default -> legacy(object, type.method_12832(), context);
		};
	}

	/**
	 * Returns the subset of predicates that validate, in the order they were given, and reports
	 * each dropped id with its failure message. The loop repeats because dropping one definition
	 * can break another: if A references B and B is dropped after A has already passed, A fails
	 * with an unknown predicate on the next pass. Each pass starts with empty done and stack sets,
	 * and each repeat follows at least one removal, so the loop ends once a full pass removes
	 * nothing.
	 */
	Map<class_2960, class_2520> usableDefinitions(
			Map<class_2960, class_2520> predicates,
			Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats,
			BiConsumer<class_2960, String> rejected) {
		Map<class_2960, class_2520> usable = new LinkedHashMap<>(predicates);
		boolean dropped;
		do {
			dropped = false;
			// Iterates over a snapshot of the keys so that removing a failed id inside the loop
			// does not disturb the iteration.
			for (class_2960 id : List.copyOf(usable.keySet())) {
				try {
					validateNamed(id, usable, ints, floats, new HashSet<>(), new HashSet<>());
				} catch (IllegalArgumentException failure) {
					usable.remove(id);
					rejected.accept(id, failure.getMessage());
					dropped = true;
				}
			}
		} while (dropped);
		return usable;
	}

	/**
	 * Checks one expression against the given named predicates and numeric definitions, throwing
	 * on the first problem found; nothing is returned.
	 */
	void validateExpression(class_2520 condition, Map<class_2960, class_2520> predicates,
			Map<class_2960, class_2520> ints, Map<class_2960, class_2520> floats) {
		validateCondition(condition, predicates, ints, floats, new HashSet<>(), new HashSet<>());
	}

	/**
	 * Depth-first check of one named predicate. done holds ids already fully checked in this walk,
	 * so shared references are checked once; stack holds ids still being checked, so A referencing
	 * B referencing A fails when A is reached a second time.
	 */
	private void validateNamed(class_2960 id, Map<class_2960, class_2520> predicates,
			Map<class_2960, class_2520> ints, Map<class_2960, class_2520> floats,
			Set<class_2960> done, Set<class_2960> stack) {
		if (done.contains(id)) {
			return;
		}
		if (!stack.add(id)) {
			throw error("Recursive predicate reference " + id);
		}
		@Nullable class_2520 definition = predicates.get(id);
		if (definition == null
				&& (id.equals(class_2960.method_60654("minecraft:block/fast_cooking"))
				|| id.equals(class_2960.method_60654("minecraft:block/empty_composter")))) {
			// These ids are accepted even without a definition.
			stack.remove(id);
			done.add(id);
			return;
		}
		if (definition == null) {
			throw error("Unknown predicate '" + id + "'");
		}
		validateCondition(definition, predicates, ints, floats, done, stack);
		stack.remove(id);
		done.add(id);
	}

	/**
	 * A string is a named reference, a non-object is taken as a list of conditions (elements
	 * throws if it is not a list), an object without `type` is a target-format condition keyed by
	 * `condition`, and any other object is a terminal condition.
	 */
	private void validateCondition(@Nullable class_2520 condition,
			Map<class_2960, class_2520> predicates, Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats, Set<class_2960> done, Set<class_2960> stack) {
		if (condition instanceof class_2519 string) {
			class_2960 id = class_2960.method_12829(string.method_10714());
			if (id == null) {
				throw error("Invalid predicate id '" + string.method_10714() + "'");
			}
			validateNamed(id, predicates, ints, floats, done, stack);
			return;
		}
		if (!(condition instanceof class_2487 object)) {
			List<class_2520> terms = elements(condition);
			for (class_2520 term : terms) {
				validateCondition(term, predicates, ints, floats, done, stack);
			}
			return;
		}
		if (!object.method_10545("type")) {
			class_2960 targetType = id(object, "condition");
			if (!"minecraft".equals(targetType.method_12836())) {
				// Target condition types outside the minecraft namespace are not checked.
				return;
			}
			if (!TARGET_CONDITION_TYPES.contains(targetType.method_12832())) {
				throw error("Unknown target condition type '" + targetType + "'");
			}
			// terminal is false here, so entity targets are limited to the four target-format
			// selectors and nested entity and damage-source predicates are checked in target
			// shape.
			validateLegacyFields(object, targetType.method_12832(), predicates, ints,
					floats, done, stack, false);
			return;
		}
		// A terminal type outside the minecraft namespace is an error here, unlike target types,
		// which are skipped.
		class_2960 conditionType = id(object, "type");
		if (!"minecraft".equals(conditionType.method_12836())
				|| !TERMINAL_CONDITION_TYPES.contains(conditionType.method_12832())) {
			throw error("Unknown condition type '" + conditionType + "'");
		}
		switch (conditionType.method_12832()) {
			case "inverted" -> validateCondition(required(object, "term"), predicates,
					ints, floats, done, stack);
			case "all_of", "any_of" -> {
				for (class_2520 term : elements(required(object, "terms"))) {
					validateCondition(term, predicates, ints, floats, done, stack);
				}
			}
			// Component matchers throw first; the rest, minus its `type`, must then pass as a
			// plain block predicate.
			case "match_block" -> {
				rejectUnsupportedBlockComponents(object);
				validateBlockPredicate(withoutDiscriminator(object, "type"));
			}
			// `value` must be an int expression; `test` is either an untyped min/max object or a
			// single int expression, as validateIntRange decides.
			case "int_value_check" -> {
				ComputeProviderEvaluator.validateIntExpression(required(object, "value"), ints, floats);
				validateIntRange(required(object, "test"), ints, floats);
			}
			case "float_value_check" -> {
				ComputeProviderEvaluator.validateFloatExpression(required(object, "value"), ints, floats);
				validateFloatRange(required(object, "test"), ints, floats);
			}
			case "random_chance" -> ComputeProviderEvaluator.validateFloatExpression(
					required(object, "chance"), ints, floats);
			// Booleans are stored as numeric tags, so the check only requires `active` to be
			// present and numeric.
			case "enchantment_active_check" -> numericBoolean(object, "active");
			// The attribute must be known, its value must be a numeric tag, and some attributes
			// further limit that value to a range.
			case "environment_attribute_check" -> {
				class_2960 attribute = id(object, "attribute");
				validateEnvironmentAttribute(attribute);
				if (!(required(object, "value") instanceof class_2514 value)) {
					throw error("Environment attribute '" + attribute
							+ "' requires a numeric value on 1.21.1");
				}
				validateEnvironmentAttributeValue(attribute, value.method_10700());
			}
			// Only these two clock ids are accepted. A zero period is rejected because timeCheck
			// reduces the time modulo the period, and a long remainder by zero throws.
			case "time_check" -> {
				class_2960 clock = id(object, "clock");
				if (!Set.of("minecraft:overworld", "minecraft:the_end")
						.contains(clock.toString())) {
					throw error("Unknown or unavailable world clock '" + clock + "'");
				}
				class_2520 period = object.method_10580("period");
				// `period` is optional, but when present it must be numeric and nonzero.
				if (period != null && !(period instanceof class_2514)) {
					throw error("Condition field 'period' must be numeric");
				}
				if (period instanceof class_2514 periodNumber && periodNumber.method_10699() == 0L) {
					throw error("Condition field 'period' must not be zero");
				}
				validateIntRange(required(object, "value"), ints, floats);
			}
			case "entity_scores" -> validateEntityScores(object, ints, floats, true);
			// The remaining terminal types share the target-format field rules, with terminal set
			// so entity targets and nested predicates use the terminal rules.
			default -> validateLegacyFields(object, conditionType.method_12832(), predicates,
					ints, floats, done, stack, true);
		}
	}

	/**
	 * Field checks shared by both shapes; terminal chooses the entity selector set and whether
	 * nested entity and damage-source predicates are in terminal or target shape. A type with no
	 * case here throws.
	 */
	private void validateLegacyFields(class_2487 object, String type,
			Map<class_2960, class_2520> predicates, Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats, Set<class_2960> done, Set<class_2960> stack,
			boolean terminal) {
		switch (type) {
			case "inverted" -> validateCondition(required(object, "term"), predicates,
					ints, floats, done, stack);
			case "all_of", "any_of" -> {
				for (class_2520 term : elements(required(object, "terms"))) {
					validateCondition(term, predicates, ints, floats, done, stack);
				}
			}
			// Target-format chances are number providers, not the int and float expressions that
			// terminal conditions use.
			case "random_chance" -> validateTargetNumberProvider(required(object, "chance"));
			case "random_chance_with_enchanted_bonus" -> {
				float unenchanted = numeric(object, "unenchanted_chance").method_10700();
				// Written as a negated range so NaN fails too, since both comparisons are false
				// for NaN; 0.25 passes and 1.5 throws.
				if (!(unenchanted >= 0.0F && unenchanted <= 1.0F)) {
					throw error("Condition unenchanted_chance must be between 0 and 1");
				}
				ComputeProviderEvaluator.validateLevelBasedValue(required(object, "enchanted_chance"));
				// Called only for its checks that the field is present and parses as an id; the
				// result is discarded.
				id(object, "enchantment");
			}
			case "entity_properties" -> {
				if (terminal) {
					validateEntityTarget(string(object, "entity"));
				} else {
					validateLegacyEntityTarget(string(object, "entity"));
				}
				@Nullable class_2520 predicate = object.method_10580("predicate");
				if (predicate != null) {
					if (terminal) {
						validateTerminalEntityPredicate(predicate);
					} else {
						validateEntityPredicate(predicate);
					}
				}
			}
			case "entity_scores" -> validateEntityScores(object, ints, floats, false);
			case "block_state_property" -> {
				id(object, "block");
				optionalNested(object, "properties", this::validateStateProperties);
			}
			case "match_tool" -> optionalNested(object, "predicate", this::validateItemPredicate);
			case "damage_source_properties" -> optionalNested(object, "predicate",
					terminal ? this::validateTerminalDamageSourcePredicate
							: this::validateDamageSourcePredicate);
			case "location_check" -> {
				optionalNested(object, "predicate", this::validateLocationPredicate);
				optionalNumeric(object, "offsetX");
				optionalNumeric(object, "offsetY");
				optionalNumeric(object, "offsetZ");
			}
			// At least one chance is required, and each must be a numeric tag; 0 chances throws.
			case "table_bonus" -> {
				id(object, "enchantment");
				List<class_2520> chances = elements(required(object, "chances"));
				if (chances.isEmpty()) {
					throw error("Condition chances must not be empty");
				}
				for (class_2520 chance : chances) {
					if (!(chance instanceof class_2514)) {
						throw error("Condition chances must be numeric");
					}
				}
			}
			case "weather_check" -> {
				optionalBoolean(object, "raining");
				optionalBoolean(object, "thundering");
			}
			// A target-format reference shares the same done and stack sets, so it takes part in
			// cycle detection and in the dropping done by usableDefinitions.
			case "reference" -> validateNamed(id(object, "name"), predicates, ints, floats, done, stack);
			case "time_check" -> {
				optionalNumeric(object, "period");
				validateTargetIntRange(required(object, "value"));
			}
			case "value_check" -> {
				validateTargetNumberProvider(required(object, "value"));
				validateTargetIntRange(required(object, "range"));
			}
			case "enchantment_active_check" -> numericBoolean(object, "active");
			// These types carry no fields that need checking.
			case "killed_by_player", "survives_explosion" -> {
			}
			default -> throw error("Unsupported compatible condition type '" + type + "'");
		}
	}

	/**
	 * The entity selector is always checked against the full terminal set, even for target-format
	 * entries. Each objective's value must be an int range, in expression form for terminal
	 * conditions or provider form for target-format ones.
	 */
	private void validateEntityScores(class_2487 object, Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats, boolean terminal) {
		validateEntityTarget(string(object, "entity"));
		class_2487 scores = compound(required(object, "scores"), "entity score map");
		for (String objective : scores.method_10541()) {
			if (terminal) {
				validateIntRange(scores.method_10580(objective), ints, floats);
			} else {
				validateTargetIntRange(scores.method_10580(objective));
			}
		}
	}

	/**
	 * An object without `type` is a min/max range with both ends optional; any other tag is one
	 * exact-value expression. This matches how intRangeMatches reads the same shape, so {min: 1}
	 * checks only the lower bound.
	 */
	private void validateIntRange(class_2520 range, Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats) {
		if (range instanceof class_2487 object && !object.method_10545("type")) {
			class_2520 min = object.method_10580("min");
			class_2520 max = object.method_10580("max");
			if (min != null) {
				ComputeProviderEvaluator.validateIntExpression(min, ints, floats);
			}
			if (max != null) {
				ComputeProviderEvaluator.validateIntExpression(max, ints, floats);
			}
		} else {
			ComputeProviderEvaluator.validateIntExpression(range, ints, floats);
		}
	}

	/**
	 * Same split as validateIntRange, using float expressions for the bounds or the exact value.
	 */
	private void validateFloatRange(class_2520 range, Map<class_2960, class_2520> ints,
			Map<class_2960, class_2520> floats) {
		if (range instanceof class_2487 object && !object.method_10545("type")) {
			class_2520 min = object.method_10580("min");
			class_2520 max = object.method_10580("max");
			if (min != null) {
				ComputeProviderEvaluator.validateFloatExpression(min, ints, floats);
			}
			if (max != null) {
				ComputeProviderEvaluator.validateFloatExpression(max, ints, floats);
			}
		} else {
			ComputeProviderEvaluator.validateFloatExpression(range, ints, floats);
		}
	}

	/**
	 * A numeric tag is a constant. An untyped object is a range whose min and max are both
	 * required, unlike validateTargetIntRange where each is optional. Typed providers outside the
	 * minecraft namespace pass unchecked, and unknown minecraft types throw.
	 */
	private void validateTargetNumberProvider(class_2520 value) {
		if (value instanceof class_2514) {
			return;
		}
		class_2487 object = compound(value, "target number provider");
		@Nullable class_2520 rawType = object.method_10580("type");
		if (rawType == null) {
			// An untyped object is treated as a min/max range.
			validateTargetNumberProvider(required(object, "min"));
			validateTargetNumberProvider(required(object, "max"));
			return;
		}
		class_2960 type = id(object, "type");
		if (!"minecraft".equals(type.method_12836())) {
			return;
		}
		switch (type.method_12832()) {
			case "constant" -> numeric(object, "value");
			case "uniform" -> {
				validateTargetNumberProvider(required(object, "min"));
				validateTargetNumberProvider(required(object, "max"));
			}
			case "binomial" -> {
				validateTargetNumberProvider(required(object, "n"));
				validateTargetNumberProvider(required(object, "p"));
			}
			case "score" -> {
				validateTargetScoreNameProvider(required(object, "target"));
				string(object, "score");
				optionalNumeric(object, "scale");
			}
			// The path must parse as an NBT path; both syntax and runtime failures from parsing
			// become the same error.
			case "storage" -> {
				id(object, "storage");
				String path = string(object, "path");
				try {
					class_2203.class_2209.method_58472(path);
				} catch (CommandSyntaxException | RuntimeException exception) {
					throw error("Invalid storage NBT path '" + path + "': "
							+ exception.getMessage());
				}
			}
			case "enchantment_level" -> ComputeProviderEvaluator.validateLevelBasedValue(
					required(object, "amount"));
			default -> throw error("Unknown target number provider type '" + type + "'");
		}
	}

	/**
	 * A numeric tag is an exact value; otherwise an object whose optional min and max are each
	 * number providers.
	 */
	private void validateTargetIntRange(class_2520 value) {
		if (value instanceof class_2514) {
			return;
		}
		class_2487 range = compound(value, "target integer range");
		@Nullable class_2520 min = range.method_10580("min");
		@Nullable class_2520 max = range.method_10580("max");
		if (min != null) {
			validateTargetNumberProvider(min);
		}
		if (max != null) {
			validateTargetNumberProvider(max);
		}
	}

	/**
	 * A bare string is shorthand for a context target; the object form is either `context` with a
	 * target selector or `fixed` with a name string.
	 */
	private void validateTargetScoreNameProvider(class_2520 value) {
		if (value instanceof class_2519 string) {
			validateLegacyEntityTarget(string.method_10714());
			return;
		}
		class_2487 target = compound(value, "target score name provider");
		class_2960 type = id(target, "type");
		if (!"minecraft".equals(type.method_12836())) {
			return;
		}
		switch (type.method_12832()) {
			case "context" -> validateLegacyEntityTarget(string(target, "target"));
			case "fixed" -> string(target, "name");
			default -> throw error("Unknown target score name provider type '" + type + "'");
		}
	}

	/**
	 * Target-format selectors; target_entity and interacting_entity exist only for terminal
	 * conditions.
	 */
	private void validateLegacyEntityTarget(String target) {
		if (!Set.of("this", "attacker", "direct_attacker", "attacking_player")
				.contains(target)) {
			throw error("Unknown target entity target '" + target + "'");
		}
	}

	/**
	 * Fields are checked by hand first, then the codec sees the predicate without `blocks`, so
	 * block ids are checked only for syntax by optionalHolderSet and never looked up.
	 */
	private void validateBlockPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "block predicate");
		rejectUnknownFields(predicate, Set.of("blocks", "state", "nbt"),
				"block predicate");
		optionalHolderSet(predicate, "blocks");
		optionalNested(predicate, "state", this::validateStateProperties);
		validateOptionalNbtPredicate(predicate, "nbt");
		class_2487 codecView = predicate.method_10553();
		codecView.method_10551("blocks");
		validateCodec(class_4550.field_45723, codecView, "block predicate");
	}

	/**
	 * Each property matches either an exact string value or a min/max object of strings; the whole
	 * map must also decode with the state properties codec.
	 */
	private void validateStateProperties(class_2520 value) {
		class_2487 properties = compound(value, "state properties predicate");
		for (String property : properties.method_10541()) {
			class_2520 matcher = properties.method_10580(property);
			if (matcher instanceof class_2519) {
				continue;
			}
			class_2487 range = compound(matcher, "state property range");
			rejectUnknownFields(range, Set.of("min", "max"), "state property range");
			optionalString(range, "min");
			optionalString(range, "max");
		}
		validateCodec(class_4559.field_45777, properties, "state properties predicate");
	}

	/**
	 * count takes bounds, components and predicates only need to be objects, and `items` is
	 * removed before the codec check so item ids are checked only for syntax.
	 */
	private void validateItemPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "item predicate");
		rejectUnknownFields(predicate, Set.of("items", "count", "components", "predicates"),
				"item predicate");
		optionalHolderSet(predicate, "items");
		optionalBounds(predicate, "count");
		optionalCompound(predicate, "components");
		optionalCompound(predicate, "predicates");
		class_2487 codecView = predicate.method_10553();
		codecView.method_10551("items");
		validateCodec(class_2073.field_45754, codecView, "item predicate");
	}

	private class_2487 translateTerminalEntityPredicate(class_2520 value) {
		class_2487 terminal = compound(value, "terminal entity predicate");
		class_2487 target = new class_2487();
		for (String rawKey : terminal.method_10541()) {
			class_2960 key = class_2960.method_12829(rawKey);
			if (key == null || !"minecraft".equals(key.method_12836())) {
				throw error("Unsupported terminal entity predicate key '" + rawKey + "'");
			}
			class_2520 payload = terminal.method_10580(rawKey);
			switch (key.method_12832()) {
				case "entity_type" -> target.method_10566("type", payload.method_10707());
				case "location" -> target.method_10566("location", payload.method_10707());
				case "stepping_on" -> target.method_10566("stepping_on", payload.method_10707());
				case "movement_affected_by" -> target.method_10566("movement_affected_by",
						payload.method_10707());
				case "distance" -> target.method_10566("distance", payload.method_10707());
				case "movement" -> target.method_10566("movement", payload.method_10707());
				case "effects" -> target.method_10566("effects", payload.method_10707());
				case "nbt" -> target.method_10566("nbt", payload.method_10707());
				case "flags" -> target.method_10566("flags", payload.method_10707());
				case "equipment" -> target.method_10566("equipment", payload.method_10707());
				case "periodic_tick" -> target.method_10566("periodic_tick", payload.method_10707());
				case "vehicle" -> target.method_10566("vehicle",
						translateTerminalEntityPredicate(payload));
				case "passenger" -> target.method_10566("passenger",
						translateTerminalEntityPredicate(payload));
				case "targeted_entity" -> target.method_10566("targeted_entity",
						translateTerminalEntityPredicate(payload));
				case "team" -> target.method_10566("team", payload.method_10707());
				case "slots" -> target.method_10566("slots", payload.method_10707());
				case "type_specific/lightning" ->
						putTerminalTypeSpecific(target, "lightning", payload, true);
				case "type_specific/fishing_hook" ->
						putTerminalTypeSpecific(target, "fishing_hook", payload, false);
				case "type_specific/player" ->
						putTerminalTypeSpecific(target, "player",
								translateTerminalPlayerPredicate(payload), false);
				case "type_specific/cube_mob" ->
						putTerminalTypeSpecific(target, "slime", payload, false);
				case "type_specific/raider" ->
						putTerminalTypeSpecific(target, "raider", payload, false);
				// These keys are handled only by evaluation in entityPropertiesForEntity, never by
				// full translation, so reaching them here throws.
				case "components", "predicates", "entity_tags", "type_specific/sheep" ->
						throw error("Terminal entity predicate '" + key
								+ "' is not representable on 1.21.1");
				default -> throw error("Unknown terminal entity predicate key '" + key + "'");
			}
		}
		return target;
	}

	/**
	 * Checks each key on its own. Terminal-only keys are checked directly and nested entity keys
	 * recurse. For type_specific/player, food and looking_at are checked here and stripped before
	 * the rest is translated. Every other key is translated alone and checked as a target-format
	 * entity predicate.
	 */
	private void validateTerminalEntityPredicate(class_2520 value) {
		class_2487 terminal = compound(value, "terminal entity predicate");
		for (String rawKey : terminal.method_10541()) {
			class_2960 key = terminalEntityPredicateKey(rawKey);
			class_2520 payload = terminal.method_10580(rawKey);
			switch (key.method_12832()) {
				case "entity_tags" -> validateEntityTagsPredicate(payload);
				case "type_specific/sheep" -> validateSheepPredicate(payload);
				case "vehicle", "passenger", "targeted_entity" ->
						validateTerminalEntityPredicate(payload);
				case "type_specific/lightning" -> validateLightningPredicate(payload);
				case "type_specific/player" -> {
					class_2487 player = compound(payload, "terminal player predicate").method_10553();
					validatePlayerFoodPredicate(player.method_10580("food"));
					if (player.method_10545("looking_at")) {
						validateTerminalEntityPredicate(player.method_10580("looking_at"));
					}
					player.method_10551("food");
					player.method_10551("looking_at");
					validateEntityPredicate(translateSingleTerminalEntityPart(rawKey, player));
				}
				default -> validateEntityPredicate(translateSingleTerminalEntityPart(rawKey, payload));
			}
		}
	}

	/**
	 * Wraps one key in its own object so translation handles exactly that key and nothing else
	 * from the original predicate.
	 */
	private class_2487 translateSingleTerminalEntityPart(String rawKey, class_2520 payload) {
		class_2487 singleton = new class_2487();
		singleton.method_10566(rawKey, payload.method_10707());
		return translateTerminalEntityPredicate(singleton);
	}

	private class_2960 terminalEntityPredicateKey(String rawKey) {
		class_2960 key = class_2960.method_12829(rawKey);
		if (key == null || !"minecraft".equals(key.method_12836())) {
			throw error("Unsupported terminal entity predicate key '" + rawKey + "'");
		}
		return key;
	}

	/**
	 * Each of any_of, all_of and none_of is optional, but when present it must be a list of
	 * strings; tag names themselves are not checked.
	 */
	private void validateEntityTagsPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "terminal entity tags predicate");
		rejectUnknownFields(predicate, Set.of("any_of", "all_of", "none_of"),
				"terminal entity tags predicate");
		for (String field : List.of("any_of", "all_of", "none_of")) {
			@Nullable class_2520 list = predicate.method_10580(field);
			if (list == null) {
				continue;
			}
			for (class_2520 entry : elements(list)) {
				if (!(entry instanceof class_2519)) {
					throw error("Entity tag predicate field '" + field
							+ "' must contain strings");
				}
			}
		}
	}

	private void validateSheepPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "terminal sheep predicate");
		rejectUnknownFields(predicate, Set.of("sheared"), "terminal sheep predicate");
		optionalBoolean(predicate, "sheared");
	}

	/**
	 * Absent food passes; otherwise only level (integral bounds) and saturation (any numeric
	 * bounds) are allowed.
	 */
	private void validatePlayerFoodPredicate(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 food = compound(value, "terminal player food predicate");
		rejectUnknownFields(food, Set.of("level", "saturation"),
				"terminal player food predicate");
		optionalIntBounds(food, "level");
		optionalBounds(food, "saturation");
	}

	/**
	 * blocks_set_on_fire takes integral bounds, and entity_struck is itself a terminal entity
	 * predicate, checked recursively.
	 */
	private void validateLightningPredicate(class_2520 value) {
		class_2487 lightning = compound(value, "terminal lightning predicate");
		rejectUnknownFields(lightning, Set.of("blocks_set_on_fire", "entity_struck"),
				"terminal lightning predicate");
		optionalIntBounds(lightning, "blocks_set_on_fire");
		if (lightning.method_10545("entity_struck")) {
			validateTerminalEntityPredicate(lightning.method_10580("entity_struck"));
		}
	}

	private void putTerminalTypeSpecific(class_2487 target, String targetType,
			class_2520 value, boolean translateStruckEntity) {
		if (target.method_10545("type_specific")) {
			throw error("Multiple terminal type-specific entity predicates are not representable on 1.21.1");
		}
		target.method_10566("type_specific",
				translateTerminalTypeSpecific(targetType, value, translateStruckEntity));
	}

	/**
	 * `type` is reserved because this method sets it to minecraft:<targetType>. For lightning, the
	 * struck-entity predicate is translated recursively so it is in target shape too.
	 */
	private class_2487 translateTerminalTypeSpecific(String targetType, class_2520 value,
			boolean translateStruckEntity) {
		class_2487 result = compound(value, "terminal type-specific entity predicate")
				.method_10553();
		if (result.method_10545("type")) {
			throw error("Terminal type-specific entity predicate must not contain 'type'");
		}
		if (translateStruckEntity && result.method_10545("entity_struck")) {
			result.method_10566("entity_struck",
					translateTerminalEntityPredicate(result.method_10580("entity_struck")));
		}
		result.method_10582("type", "minecraft:" + targetType);
		return result;
	}

	/**
	 * Callers that handle food and looking_at themselves strip them first; in a full translation
	 * from legacy, a food key throws, while looking_at is translated into target shape.
	 */
	private class_2520 translateTerminalPlayerPredicate(class_2520 value) {
		class_2487 player = compound(value, "terminal player predicate").method_10553();
		if (player.method_10545("food")) {
			throw error("Nested terminal player food checks are not representable on 1.21.1");
		}
		if (player.method_10545("input")) {
			throw error("Terminal player input checks are not representable on 1.21.1");
		}
		if (player.method_10545("looking_at")) {
			player.method_10566("looking_at",
					translateTerminalEntityPredicate(player.method_10580("looking_at")));
		}
		return player;
	}

	private class_2487 translateTerminalDamageSourcePredicate(class_2520 value) {
		class_2487 damage = compound(value, "terminal damage source predicate").method_10553();
		if (damage.method_10545("direct_entity")) {
			damage.method_10566("direct_entity",
					translateTerminalEntityPredicate(damage.method_10580("direct_entity")));
		}
		if (damage.method_10545("source_entity")) {
			damage.method_10566("source_entity",
					translateTerminalEntityPredicate(damage.method_10580("source_entity")));
		}
		return damage;
	}

	/**
	 * Each field is checked by its own helper, then those checked by helpers that read nested
	 * predicates or registry ids are removed. The codec therefore sees only distance, movement,
	 * effects, nbt, flags, periodic_tick and team.
	 */
	private void validateEntityPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "entity predicate");
		rejectUnknownFields(predicate, Set.of(
				"type", "distance", "movement", "location", "stepping_on",
				"movement_affected_by", "effects", "nbt", "flags", "equipment",
				"type_specific", "periodic_tick", "vehicle", "passenger",
				"targeted_entity", "team", "slots"), "entity predicate");
		optionalHolderSet(predicate, "type");
		optionalBoundsObject(predicate, "distance",
				Set.of("x", "y", "z", "horizontal", "absolute"));
		optionalBoundsObject(predicate, "movement",
				Set.of("x", "y", "z", "speed", "horizontal_speed", "vertical_speed", "fall_distance"));
		optionalNested(predicate, "location", this::validateLocationPredicate);
		optionalNested(predicate, "stepping_on", this::validateLocationPredicate);
		optionalNested(predicate, "movement_affected_by", this::validateLocationPredicate);
		validateMobEffects(predicate.method_10580("effects"));
		validateOptionalNbtPredicate(predicate, "nbt");
		validateFlags(predicate.method_10580("flags"));
		validateEquipment(predicate.method_10580("equipment"));
		validateEntitySubPredicate(predicate.method_10580("type_specific"));
		@Nullable class_2520 periodic = predicate.method_10580("periodic_tick");
		// periodic_tick must be a numeric tag whose int value is above zero, so 0 or -5 throws.
		if (periodic != null && (!(periodic instanceof class_2514 number) || number.method_10701() <= 0)) {
			throw error("Entity predicate periodic_tick must be a positive integer");
		}
		optionalNested(predicate, "vehicle", this::validateEntityPredicate);
		optionalNested(predicate, "passenger", this::validateEntityPredicate);
		optionalNested(predicate, "targeted_entity", this::validateEntityPredicate);
		optionalString(predicate, "team");
		validateSlots(predicate.method_10580("slots"));
		class_2487 codecView = predicate.method_10553();
		for (String field : List.of("location", "stepping_on", "movement_affected_by",
				"type_specific", "vehicle", "passenger", "targeted_entity", "equipment", "slots", "type")) {
			codecView.method_10551(field);
		}
		validateCodec(class_2048.field_45746, codecView, "entity predicate");
	}

	/**
	 * Checked field by field, then the codec sees the predicate without biomes, structures, block
	 * and fluid, which have already been checked here.
	 */
	private void validateLocationPredicate(class_2520 value) {
		class_2487 predicate = compound(value, "location predicate");
		rejectUnknownFields(predicate, Set.of(
				"position", "biomes", "structures", "dimension", "smokey",
				"light", "block", "fluid", "can_see_sky"), "location predicate");
		optionalBoundsObject(predicate, "position", Set.of("x", "y", "z"));
		optionalHolderSet(predicate, "biomes");
		optionalHolderSet(predicate, "structures");
		optionalId(predicate, "dimension");
		optionalBoolean(predicate, "smokey");
		@Nullable class_2520 light = predicate.method_10580("light");
		if (light != null) {
			// The light field nests a second `light` bounds field inside an object, and that
			// object may hold nothing else.
			class_2487 lightObject = compound(light, "light predicate");
			rejectUnknownFields(lightObject, Set.of("light"), "light predicate");
			optionalBounds(lightObject, "light");
		}
		optionalNested(predicate, "block", this::validateBlockPredicate);
		validateFluidPredicate(predicate.method_10580("fluid"));
		optionalBoolean(predicate, "can_see_sky");
		class_2487 codecView = predicate.method_10553();
		codecView.method_10551("biomes");
		codecView.method_10551("structures");
		codecView.method_10551("block");
		codecView.method_10551("fluid");
		validateCodec(class_2090.field_45760, codecView, "location predicate");
	}

	/**
	 * Each tags entry is an object with an id and a numeric expected flag; direct and source
	 * entities are target-format entity predicates and are removed before the codec check.
	 */
	private void validateDamageSourcePredicate(class_2520 value) {
		class_2487 predicate = compound(value, "damage source predicate");
		rejectUnknownFields(predicate, Set.of("tags", "direct_entity", "source_entity", "is_direct"),
				"damage source predicate");
		@Nullable class_2520 tags = predicate.method_10580("tags");
		if (tags != null) {
			for (class_2520 tag : elements(tags)) {
				class_2487 entry = compound(tag, "damage type tag predicate");
				rejectUnknownFields(entry, Set.of("id", "expected"), "damage type tag predicate");
				id(entry, "id");
				numericBoolean(entry, "expected");
			}
		}
		optionalNested(predicate, "direct_entity", this::validateEntityPredicate);
		optionalNested(predicate, "source_entity", this::validateEntityPredicate);
		optionalBoolean(predicate, "is_direct");
		class_2487 codecView = predicate.method_10553();
		codecView.method_10551("direct_entity");
		codecView.method_10551("source_entity");
		validateCodec(class_2022.field_45727, codecView, "damage source predicate");
	}

	/**
	 * Entity sub-predicates are checked in terminal shape and then removed, so the remaining
	 * fields go through the target-format checks without target entity rules being applied to
	 * terminal entities.
	 */
	private void validateTerminalDamageSourcePredicate(class_2520 value) {
		class_2487 predicate = compound(value, "terminal damage source predicate");
		rejectUnknownFields(predicate, Set.of("tags", "direct_entity", "source_entity", "is_direct"),
				"terminal damage source predicate");
		optionalNested(predicate, "direct_entity", this::validateTerminalEntityPredicate);
		optionalNested(predicate, "source_entity", this::validateTerminalEntityPredicate);
		class_2487 targetFields = predicate.method_10553();
		targetFields.method_10551("direct_entity");
		targetFields.method_10551("source_entity");
		validateDamageSourcePredicate(targetFields);
	}

	/**
	 * Absent is fine; otherwise fluids takes holder ids and state takes the state property rules.
	 */
	private void validateFluidPredicate(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 predicate = compound(value, "fluid predicate");
		rejectUnknownFields(predicate, Set.of("fluids", "state"), "fluid predicate");
		optionalHolderSet(predicate, "fluids");
		optionalNested(predicate, "state", this::validateStateProperties);
	}

	/**
	 * Each key must be a valid effect id mapping to an object with optional bounds and flags.
	 */
	private void validateMobEffects(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 effects = compound(value, "mob effects predicate");
		for (String effect : effects.method_10541()) {
			if (class_2960.method_12829(effect) == null) {
				throw error("Invalid mob effect id '" + effect + "'");
			}
			class_2487 instance = compound(effects.method_10580(effect), "mob effect predicate");
			rejectUnknownFields(instance, Set.of("amplifier", "duration", "ambient", "visible"),
					"mob effect predicate");
			optionalBounds(instance, "amplifier");
			optionalBounds(instance, "duration");
			optionalBoolean(instance, "ambient");
			optionalBoolean(instance, "visible");
		}
	}

	private void validateFlags(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 flags = compound(value, "entity flags predicate");
		Set<String> fields = Set.of("is_on_ground", "is_on_fire", "is_sneaking",
				"is_sprinting", "is_swimming", "is_flying", "is_baby");
		rejectUnknownFields(flags, fields, "entity flags predicate");
		for (String field : fields) {
			optionalBoolean(flags, field);
		}
	}

	/**
	 * Each slot is optional and, when present, an item predicate.
	 */
	private void validateEquipment(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 equipment = compound(value, "entity equipment predicate");
		Set<String> fields = Set.of("head", "chest", "legs", "feet", "body",
				"mainhand", "offhand");
		rejectUnknownFields(equipment, fields, "entity equipment predicate");
		for (String field : fields) {
			optionalNested(equipment, field, this::validateItemPredicate);
		}
	}

	/**
	 * Each key must be accepted by class_9349.method_58080, and each value must be an item
	 * predicate.
	 */
	private void validateSlots(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 slots = compound(value, "entity slots predicate");
		for (String slot : slots.method_10541()) {
			if (class_9349.method_58080(slot) == null) {
				throw error("Unknown entity slot range '" + slot + "'");
			}
			validateItemPredicate(slots.method_10580(slot));
		}
	}

	/**
	 * Painting, cat, frog and wolf predicates are checked here as a required variant holder set
	 * with no other field; every other type goes to the type-specific codec unchanged, `type`
	 * included.
	 */
	private void validateEntitySubPredicate(@Nullable class_2520 value) {
		if (value == null) {
			return;
		}
		class_2487 object = compound(value, "entity type-specific predicate");
		class_2960 type = id(object, "type");
		if ("minecraft".equals(type.method_12836())
				&& Set.of("painting", "cat", "frog", "wolf").contains(type.method_12832())) {
			rejectUnknownFields(object, Set.of("type", "variant"),
					"entity type-specific predicate");
			optionalHolderSet(object, "variant");
			if (!object.method_10545("variant")) {
				throw error("Missing required entity variant field 'variant'");
			}
			return;
		}
		validateCodec(class_7376.field_45747, object, "entity type-specific predicate");
	}

	/**
	 * Each listed axis is an optional bounds value, and any axis not in the list throws.
	 */
	private void optionalBoundsObject(class_2487 object, String field, Set<String> bounds) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		class_2487 values = compound(value, field + " bounds");
		rejectUnknownFields(values, bounds, field + " bounds");
		for (String bound : bounds) {
			optionalBounds(values, bound);
		}
	}

	/**
	 * A numeric tag is an exact bound; otherwise an object with optional numeric min and max.
	 */
	private void optionalBounds(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		if (value instanceof class_2514) {
			return;
		}
		class_2487 bounds = compound(value, field + " bounds");
		rejectUnknownFields(bounds, Set.of("min", "max"), field + " bounds");
		optionalNumeric(bounds, "min");
		optionalNumeric(bounds, "max");
	}

	/**
	 * Like optionalBounds, but each number must be integral, and bounds must be numeric rather
	 * than absent-or-anything.
	 */
	private void optionalIntBounds(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		if (value instanceof class_2514 number) {
			requireIntegral(number, field);
			return;
		}
		class_2487 bounds = compound(value, field + " integer bounds");
		rejectUnknownFields(bounds, Set.of("min", "max"), field + " integer bounds");
		for (String endpoint : List.of("min", "max")) {
			@Nullable class_2520 endpointValue = bounds.method_10580(endpoint);
			if (endpointValue == null) {
				continue;
			}
			if (endpointValue instanceof class_2514 number) {
				requireIntegral(number, field + "." + endpoint);
			} else {
				throw error("Field '" + field + "." + endpoint + "' must be numeric");
			}
		}
	}

	/**
	 * The value must be finite and equal its int form: 3.0 passes, while 3.5 fails because 3.5 !=
	 * 3, and NaN or infinity fail outright.
	 */
	private void requireIntegral(class_2514 number, String field) {
		double value = number.method_10697();
		if (!Double.isFinite(value) || value != number.method_10701()) {
			throw error("Field '" + field + "' must be an integer");
		}
	}

	/**
	 * A single string is one id or #tag; a list must be non-empty and hold only strings, each of
	 * which may also carry the # prefix.
	 */
	private void optionalHolderSet(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		if (value instanceof class_2519 string) {
			validateDirectHolderId(string.method_10714(), field);
			return;
		}
		List<class_2520> holders = elements(value);
		if (holders.isEmpty()) {
			throw error("Holder list '" + field + "' must not be empty");
		}
		for (class_2520 holder : holders) {
			if (!(holder instanceof class_2519 string)) {
				throw error("Holder list '" + field + "' must contain resource ids");
			}
			validateDirectHolderId(string.method_10714(), field);
		}
	}

	/**
	 * The optional # is stripped before parsing, so a bare "#" leaves an empty id and throws.
	 */
	private void validateDirectHolderId(String value, String field) {
		String id = value.startsWith("#") ? value.substring(1) : value;
		if (id.isEmpty() || class_2960.method_12829(id) == null) {
			throw error("Invalid resource id '" + value + "' in '" + field + "'");
		}
	}

	/**
	 * An object is accepted without inspection; a string must parse as SNBT; any other tag throws.
	 */
	private void validateOptionalNbtPredicate(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		if (value instanceof class_2487) {
			return;
		}
		if (value instanceof class_2519 string) {
			try {
				class_2522.method_10718(string.method_10714());
			} catch (CommandSyntaxException exception) {
				throw error("Invalid NBT predicate '" + field + "': " + exception.getMessage());
			}
			return;
		}
		throw error("NBT predicate '" + field + "' must be SNBT or an object");
	}

	private void optionalNested(class_2487 object, String field, Consumer<class_2520> validator) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value != null) {
			validator.accept(value);
		}
	}

	private void optionalString(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value != null && !(value instanceof class_2519)) {
			throw error("Field '" + field + "' must be a string");
		}
	}

	private void optionalId(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return;
		}
		if (!(value instanceof class_2519 string) || class_2960.method_12829(string.method_10714()) == null) {
			throw error("Field '" + field + "' must be a resource id");
		}
	}

	/**
	 * Any key outside the allowed set throws, naming the first unknown field met.
	 */
	private void rejectUnknownFields(class_2487 object, Set<String> allowed, String description) {
		for (String field : object.method_10541()) {
			if (!allowed.contains(field)) {
				throw error("Unknown " + description + " field '" + field + "'");
			}
		}
	}

	private class_2487 withoutDiscriminator(class_2487 object, String field) {
		class_2487 copy = object.method_10553();
		copy.method_10551(field);
		return copy;
	}

	/**
	 * Uses registry-aware ops so registry references in the value can resolve; a parse error
	 * becomes an IllegalArgumentException, and the decoded value is discarded.
	 */
	private <T> void validateCodec(Codec<T> codec,
			class_2520 value, String description) {
		class_6903<class_2520> ops = registries.method_57093(class_2509.field_11560);
		codec.parse(ops, value)
				.getOrThrow(message -> error("Invalid " + description + ": " + message));
	}

	/**
	 * Without a block position and state in the context this is false rather than an error.
	 * Component matchers throw, and the discriminator is stripped before the codec parse. The
	 * parsed predicate is then tested at the context's position.
	 */
	private boolean matchBlock(class_2487 condition, ComputeCommandContext context) {
		if (context.blockPos() == null || context.blockState() == null) {
			return false;
		}
		rejectUnsupportedBlockComponents(condition);
		// Strip the discriminator and component fields before parsing with the
		// 1.21.1 block predicate codec.
		class_2487 predicateTag = condition.method_10553();
		predicateTag.method_10551("type");
		predicateTag.method_10551("components");
		predicateTag.method_10551("predicates");
		class_4550 predicate = class_4550.field_45723
				.parse(context.registries().method_57093(class_2509.field_11560), predicateTag)
				.getOrThrow(message -> error("Invalid match_block predicate: " + message));
		return predicate.method_57147(new class_2694(
				context.level(), context.blockPos(), true));
	}

	/**
	 * Endpoints are evaluated only when present and needed, because && short-circuits. With value
	 * 5 and test {min: 1, max: 4}, 5 >= 1 holds but 5 <= 4 fails, so the result is false.
	 * Arithmetic failures in any expression count as 0 through safeInt.
	 */
	private boolean intValueCheck(class_2487 condition, ComputeCommandContext context) {
		int value = safeInt(ComputeProviderEvaluator.parseInt(required(condition, "value")).provider(), context);
		class_2520 test = required(condition, "test");
		if (test instanceof class_2487 range && !range.method_10545("type")) {
			class_2520 min = range.method_10580("min");
			class_2520 max = range.method_10580("max");
			return (min == null || value >= safeInt(
							ComputeProviderEvaluator.parseInt(min).provider(), context))
					&& (max == null || value <= safeInt(
							ComputeProviderEvaluator.parseInt(max).provider(), context));
		}
		return value == safeInt(ComputeProviderEvaluator.parseInt(test).provider(), context);
	}

	/**
	 * Same as intValueCheck in float form; exact matches use float ==, and non-finite results
	 * count as 0 through safeFloat.
	 */
	private boolean floatValueCheck(class_2487 condition, ComputeCommandContext context) {
		float value = safeFloat(ComputeProviderEvaluator.parseFloat(required(condition, "value")).provider(), context);
		class_2520 test = required(condition, "test");
		if (test instanceof class_2487 range && !range.method_10545("type")) {
			class_2520 min = range.method_10580("min");
			class_2520 max = range.method_10580("max");
			return (min == null || value >= safeFloat(
							ComputeProviderEvaluator.parseFloat(min).provider(), context))
					&& (max == null || value <= safeFloat(
							ComputeProviderEvaluator.parseFloat(max).provider(), context));
		}
		return value == safeFloat(ComputeProviderEvaluator.parseFloat(test).provider(), context);
	}

	/**
	 * Passes when the context's random float draw is strictly below the chance; a chance that
	 * fails to evaluate counts as 0.
	 */
	private boolean randomChance(class_2487 condition, ComputeCommandContext context) {
		float chance = safeFloat(ComputeProviderEvaluator.parseFloat(required(condition, "chance")).provider(), context);
		return context.random().method_43057() < chance;
	}

	private boolean environmentAttributeCheck(class_2487 condition,
			ComputeCommandContext context) {
		return context.environmentAttributeMatches(
				id(condition, "attribute"), required(condition, "value"));
	}

	/**
	 * The period checks are repeated here because test can run on input that was never validated.
	 * For time 30000 with period 24000, the remainder is 6000, which is then matched as an int
	 * range.
	 */
	private boolean timeCheck(class_2487 condition, ComputeCommandContext context) {
		long time = context.clockTime(id(condition, "clock"));
		@Nullable class_2520 periodTag = condition.method_10580("period");
		if (periodTag != null) {
			if (!(periodTag instanceof class_2514 periodNumber)) {
				throw error("Condition field 'period' must be numeric");
			}
			long period = periodNumber.method_10699();
			if (period == 0L) {
				throw error("Condition field 'period' must not be zero");
			}
			time %= period;
		}
		return intRangeMatches(required(condition, "value"), (int) time, context);
	}

	/**
	 * False when the selected entity is absent or any objective has no score for it. With an
	 * entity present and an empty scores map, the result is true.
	 */
	private boolean entityScores(class_2487 condition, ComputeCommandContext context) {
		String target = string(condition, "entity");
		validateEntityTarget(target);
		if (context.entityForTarget(target) == null) {
			return false;
		}
		class_2487 scores = compound(required(condition, "scores"), "entity score map");
		for (String objective : scores.method_10541()) {
			@Nullable Integer value = context.scoreboardValue(
					ComputeProviderEvaluator.ScoreTarget.context(target), objective);
			if (value == null
					|| !intRangeMatches(scores.method_10580(objective), value, context)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * With no predicate the condition is true even when the entity is absent; otherwise an absent
	 * entity is false. Nested checks are evaluated from the context's origin.
	 */
	private boolean entityProperties(class_2487 condition, ComputeCommandContext context) {
		String target = string(condition, "entity");
		validateEntityTarget(target);
		class_2520 predicateTag = condition.method_10580("predicate");
		if (predicateTag == null) {
			return true;
		}
		class_1297 entity = context.entityForTarget(target);
		if (entity == null) {
			return false;
		}
		return entityPropertiesForEntity(condition, entity, context, context.origin());
	}

	/**
	 * Wraps a nested predicate in condition shape so entityPropertiesForEntity can be reused; the
	 * entity field is never read there and is only filler.
	 */
	private boolean terminalEntityPredicateMatches(class_2520 predicate, class_1297 entity,
			ComputeCommandContext context, class_243 predicateOrigin) {
		class_2487 wrapper = new class_2487();
		wrapper.method_10582("entity", "target_entity");
		wrapper.method_10566("predicate", predicate.method_10707());
		return entityPropertiesForEntity(wrapper, entity, context, predicateOrigin);
	}

	/**
	 * Every key must match, and the method returns false at the first that doesn't. Tags, sheep,
	 * lightning, vehicle, passenger (any passenger may match) and targeted_entity are evaluated
	 * here. For player, food and looking_at are checked here and removed, then the rest is
	 * translated. Every other key is translated alone and tested at predicateOrigin. An empty
	 * predicate is true.
	 */
	private boolean entityPropertiesForEntity(class_2487 condition, class_1297 entity,
			ComputeCommandContext context, class_243 predicateOrigin) {
		@Nullable class_2520 predicateTag = condition.method_10580("predicate");
		if (predicateTag == null) {
			return true;
		}
		class_2487 terminal = compound(predicateTag, "terminal entity predicate");
		for (String rawKey : terminal.method_10541()) {
			class_2960 key = terminalEntityPredicateKey(rawKey);
			class_2520 payload = terminal.method_10580(rawKey);
			if ("entity_tags".equals(key.method_12832())) {
				if (!entityTagsMatch(payload, entity.method_5752())) {
					return false;
				}
				continue;
			}
			if ("type_specific/sheep".equals(key.method_12832())) {
				if (!sheepMatches(payload, entity)) {
					return false;
				}
				continue;
			}
			if ("type_specific/lightning".equals(key.method_12832())) {
				if (!lightningMatches(payload, entity, context, predicateOrigin)) {
					return false;
				}
				continue;
			}
			if ("vehicle".equals(key.method_12832())) {
				if (entity.method_5854() == null || !terminalEntityPredicateMatches(
						payload, entity.method_5854(), context, predicateOrigin)) {
					return false;
				}
				continue;
			}
			if ("passenger".equals(key.method_12832())) {
				boolean matches = entity.method_5685().stream().anyMatch(passenger ->
						terminalEntityPredicateMatches(payload, passenger, context, predicateOrigin));
				if (!matches) {
					return false;
				}
				continue;
			}
			if ("targeted_entity".equals(key.method_12832())) {
				// Only class_1308 entities can have a targeted entity here; for any other entity
				// this key fails.
				class_1297 targeted = entity instanceof class_1308 mob ? mob.method_5968() : null;
				if (targeted == null || !terminalEntityPredicateMatches(
						payload, targeted, context, predicateOrigin)) {
					return false;
				}
				continue;
			}
			class_2520 translated;
			if ("type_specific/player".equals(key.method_12832())) {
				if (!playerFoodMatches(payload, entity) || !playerLookingAtMatches(payload, entity, context)) {
					return false;
				}
				class_2487 player = compound(payload, "terminal player predicate").method_10553();
				player.method_10551("food");
				player.method_10551("looking_at");
				translated = translateSingleTerminalEntityPart(rawKey, player);
			} else {
				translated = translateSingleTerminalEntityPart(rawKey, payload);
			}
			if (!testTranslatedEntityPredicate(translated, entity, context, predicateOrigin)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Parses the translated predicate on every call and tests it for the entity at the given
	 * origin; a parse failure throws instead of returning false.
	 */
	private boolean testTranslatedEntityPredicate(class_2520 predicate, class_1297 entity,
			ComputeCommandContext context, class_243 predicateOrigin) {
		class_2048 parsed = class_2048.field_45746
				.parse(context.registries().method_57093(class_2509.field_11560), predicate)
				.getOrThrow(message -> error("Invalid translated entity predicate: " + message));
		return parsed.method_8909(context.level(), predicateOrigin, entity);
	}

	/**
	 * The predicate is validated first, which makes the casts below hold. With entity tags {a, b}:
	 * any_of [c] fails, all_of [a] passes and none_of [b] fails.
	 */
	private boolean entityTagsMatch(class_2520 value, Set<String> entityTags) {
		validateEntityTagsPredicate(value);
		class_2487 predicate = (class_2487) value;
		List<String> any = optionalStringList(predicate, "any_of");
		if (any != null && any.stream().noneMatch(entityTags::contains)) {
			return false;
		}
		List<String> all = optionalStringList(predicate, "all_of");
		if (all != null && !entityTags.containsAll(all)) {
			return false;
		}
		List<String> none = optionalStringList(predicate, "none_of");
		return none == null || none.stream().noneMatch(entityTags::contains);
	}

	/**
	 * Only class_1472 entities can match; a sheared flag is read as true when its byte value is
	 * nonzero and compared with method_6629.
	 */
	private boolean sheepMatches(class_2520 value, class_1297 entity) {
		validateSheepPredicate(value);
		if (!(entity instanceof class_1472 sheep)) {
			return false;
		}
		@Nullable class_2520 sheared = ((class_2487) value).method_10580("sheared");
		return sheared == null || sheep.method_6629() == (((class_2514) sheared).method_10698() != 0);
	}

	/**
	 * Absent food passes; otherwise only class_3222 entities can match, and both level and
	 * saturation must fall within their bounds.
	 */
	private boolean playerFoodMatches(class_2520 value, class_1297 entity) {
		class_2487 player = compound(value, "terminal player predicate");
		@Nullable class_2520 foodTag = player.method_10580("food");
		if (foodTag == null) {
			return true;
		}
		validatePlayerFoodPredicate(foodTag);
		if (!(entity instanceof class_3222 playerEntity)) {
			return false;
		}
		class_2487 food = (class_2487) foodTag;
		return numericBoundsMatch(food.method_10580("level"), playerEntity.method_7344().method_7586())
				&& numericBoundsMatch(food.method_10580("saturation"),
						playerEntity.method_7344().method_7589());
	}

	/**
	 * Absent looking_at passes; otherwise only class_3222 entities can match. Casts a segment of
	 * 100 times the method_5828 vector from method_33571 and searches its box grown by 1 for
	 * entities, skipping those for which method_7325 is true. The hit must be an entity that
	 * matches the nested predicate, measured from the player's method_19538 point, and that passes
	 * method_6057.
	 */
	private boolean playerLookingAtMatches(class_2520 value, class_1297 entity,
			ComputeCommandContext context) {
		class_2487 player = compound(value, "terminal player predicate");
		@Nullable class_2520 lookingAt = player.method_10580("looking_at");
		if (lookingAt == null) {
			return true;
		}
		if (!(entity instanceof class_3222 serverPlayer)) {
			return false;
		}
		class_243 from = serverPlayer.method_33571();
		class_243 view = serverPlayer.method_5828(1.0F);
		class_243 to = from.method_1031(view.field_1352 * 100.0,
				view.field_1351 * 100.0, view.field_1350 * 100.0);
		class_3966 result = class_1675.method_37226(
				serverPlayer.method_37908(), serverPlayer, from, to,
				new class_238(from, to).method_1014(1.0),
				target -> !target.method_7325(), 0.0F);
		if (result == null || result.method_17783() != class_239.class_240.field_1331) {
			return false;
		}
		class_1297 lookedAt = result.method_17782();
		return terminalEntityPredicateMatches(
				lookingAt, lookedAt, context, serverPlayer.method_19538())
				&& serverPlayer.method_6057(lookedAt);
	}

	/**
	 * Only class_1538 entities can match. The blocks_set_on_fire bounds are compared with
	 * method_37220, and entity_struck passes when any entity from method_37221 matches.
	 */
	private boolean lightningMatches(class_2520 value, class_1297 entity,
			ComputeCommandContext context, class_243 predicateOrigin) {
		validateLightningPredicate(value);
		if (!(entity instanceof class_1538 lightning)) {
			return false;
		}
		class_2487 predicate = (class_2487) value;
		if (!numericBoundsMatch(predicate.method_10580("blocks_set_on_fire"), lightning.method_37220())) {
			return false;
		}
		@Nullable class_2520 struck = predicate.method_10580("entity_struck");
		return struck == null || lightning.method_37221().anyMatch(hit ->
				terminalEntityPredicateMatches(struck, hit, context, predicateOrigin));
	}

	/**
	 * Absent bounds pass, a numeric tag must match exactly, and an object applies inclusive min
	 * and max. For example, {min: 2} fails 1.5 and passes 2. The casts rely on the caller having
	 * validated first.
	 */
	private boolean numericBoundsMatch(@Nullable class_2520 bounds, double value) {
		if (bounds == null) {
			return true;
		}
		if (bounds instanceof class_2514 exact) {
			return value == exact.method_10697();
		}
		class_2487 range = (class_2487) bounds;
		@Nullable class_2520 min = range.method_10580("min");
		@Nullable class_2520 max = range.method_10580("max");
		return (min == null || value >= ((class_2514) min).method_10697())
				&& (max == null || value <= ((class_2514) max).method_10697());
	}

	/**
	 * Returns null when the field is absent, so callers can tell absent from empty: an absent
	 * any_of is skipped, while an empty one matches nothing and fails.
	 */
	@Nullable
	private List<String> optionalStringList(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value == null) {
			return null;
		}
		return elements(value).stream().map(tag -> ((class_2519) tag).method_10714()).toList();
	}

	/**
	 * Same range shape as validateIntRange: an untyped object is inclusive min/max, anything else
	 * is an exact int expression.
	 */
	private boolean intRangeMatches(class_2520 test, int value, ComputeCommandContext context) {
		if (test instanceof class_2487 range && !range.method_10545("type")) {
			class_2520 min = range.method_10580("min");
			class_2520 max = range.method_10580("max");
			return (min == null || value >= safeInt(
							ComputeProviderEvaluator.parseInt(min).provider(), context))
					&& (max == null || value <= safeInt(
							ComputeProviderEvaluator.parseInt(max).provider(), context));
		}
		return value == safeInt(ComputeProviderEvaluator.parseInt(test).provider(), context);
	}

	/**
	 * Both fields are rejected together, because the target block predicate has no place for
	 * either.
	 */
	private void rejectUnsupportedBlockComponents(class_2487 condition) {
		// Block predicates on 1.21.1 have no component or sub-predicate matchers.
		if (condition.method_10545("components") || condition.method_10545("predicates")) {
			throw error("match_block component matchers are not representable on the 1.21.1 target");
		}
	}

	/**
	 * Rewrites a terminal object into target format by moving its type into `condition`, so {type:
	 * minecraft:killed_by_player} becomes {condition: minecraft:killed_by_player}. A target_entity
	 * selector becomes `this`, and the flag asks the context for a loot context built for that
	 * case. An interacting_entity selector can't be expressed, so it is true only for
	 * entity_properties without a predicate. Entity predicates are translated into target shape
	 * before parsing.
	 */
	private boolean legacy(class_2487 terminal, String type, ComputeCommandContext context) {
		class_2487 translated = terminal.method_10553();
		translated.method_10551("type");
		translated.method_10582("condition", "minecraft:" + type);
		boolean targetAsThis = false;
		if (("entity_properties".equals(type) || "entity_scores".equals(type))
				&& "target_entity".equals(translated.method_10558("entity"))) {
			// The target entity is tested through the `this` selector.
			translated.method_10582("entity", "this");
			targetAsThis = true;
		}
		if ("interacting_entity".equals(translated.method_10558("entity"))) {
			// The terminal family has no interacting-entity selector on 1.21.1.
			if ("entity_properties".equals(type) && !translated.method_10545("predicate")) {
				return true;
			}
			return false;
		}
		if ("entity_properties".equals(type) && translated.method_10545("predicate")) {
			translated.method_10566("predicate",
					translateTerminalEntityPredicate(translated.method_10580("predicate")));
		}
		return legacyDefinition(translated, context, targetAsThis);
	}

	private boolean legacyDefinition(class_2520 definition, ComputeCommandContext context) {
		return legacyDefinition(definition, context, false);
	}

	/**
	 * Parses the target-format definition with the loot condition codec and tests it against the
	 * loot context the context builds; a parse failure throws.
	 */
	private boolean legacyDefinition(class_2520 definition, ComputeCommandContext context,
			boolean targetAsThis) {
		class_5341 parsed = class_5341.field_51809
				.parse(context.registries().method_57093(class_2509.field_11560), definition)
				.getOrThrow(message -> error("Invalid compatible condition: " + message));
		return parsed.test(context.lootContext(targetAsThis));
	}

	private void numericBoolean(class_2487 object, String field) {
		if (!(required(object, field) instanceof class_2514)) {
			throw error("Condition field '" + field + "' must be boolean");
		}
	}

	/**
	 * Accepted when the evaluator supports the attribute or it is one of the listed ids; any other
	 * attribute throws.
	 */
	private void validateEnvironmentAttribute(class_2960 id) {
		if (!ComputeProviderEvaluator.supportsEnvironmentAttribute(id)
				&& !Set.of(
						"minecraft:gameplay/can_start_raid",
						"minecraft:gameplay/water_evaporates",
						"minecraft:gameplay/respawn_anchor_works",
						"minecraft:gameplay/fast_lava",
						"minecraft:gameplay/snow_golem_melts",
						"minecraft:gameplay/nether_portal_spawns_piglin",
						"minecraft:gameplay/piglins_zombify")
						.contains(id.toString())) {
			throw error("Environment attribute '" + id
					+ "' is not faithfully available on 1.21.1");
		}
	}

	/**
	 * Only listed attributes have a value range; for example, music_volume 1.5 throws, while
	 * attributes not listed accept any number.
	 */
	private void validateEnvironmentAttributeValue(class_2960 attribute, float value) {
		String id = attribute.toString();
		if (Set.of(
				"minecraft:visual/fog_end_distance",
				"minecraft:visual/sky_fog_end_distance",
				"minecraft:visual/cloud_fog_end_distance",
				"minecraft:visual/water_fog_end_distance").contains(id)) {
			validateFloatRange(attribute, value, 0.0F, Float.POSITIVE_INFINITY);
			return;
		}
		if (Set.of(
				"minecraft:audio/music_volume",
				"minecraft:gameplay/turtle_egg_hatch_chance",
				"minecraft:gameplay/cat_waking_up_gift_chance",
				"minecraft:gameplay/surface_slime_spawn_chance").contains(id)) {
			validateFloatRange(attribute, value, 0.0F, 1.0F);
			return;
		}
		if ("minecraft:gameplay/creature_world_gen_spawn_probability".equals(id)) {
			// The upper bound excludes 1.0.
			validateFloatRange(attribute, value, 0.0F, 0.9999999F);
		}
	}

	private void validateFloatRange(class_2960 attribute, float value,
			float minimum, float maximum) {
		// Written negated so NaN fails too, since both comparisons are false for NaN.
		if (!(value >= minimum && value <= maximum)) {
			throw error("Environment attribute '" + attribute + "' value " + value
					+ " is outside [" + minimum + ", " + maximum + "]");
		}
	}

	private void validateEntityTarget(String target) {
		if (!ENTITY_TARGETS.contains(target)) {
			throw error("Unknown entity target '" + target + "'");
		}
	}

	private String string(class_2487 object, String field) {
		class_2520 value = required(object, field);
		if (value instanceof class_2519 string) {
			return string.method_10714();
		}
		throw error("Condition field '" + field + "' must be a string");
	}

	private class_2514 numeric(class_2487 object, String field) {
		class_2520 value = required(object, field);
		if (value instanceof class_2514 numeric) {
			return numeric;
		}
		throw error("Condition field '" + field + "' must be numeric");
	}

	private void optionalNumeric(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value != null && !(value instanceof class_2514)) {
			throw error("Condition field '" + field + "' must be numeric");
		}
	}

	private void optionalBoolean(class_2487 object, String field) {
		optionalNumeric(object, field);
	}

	private void optionalCompound(class_2487 object, String field) {
		@Nullable class_2520 value = object.method_10580(field);
		if (value != null && !(value instanceof class_2487)) {
			throw error("Condition field '" + field + "' must be an object");
		}
	}

	/**
	 * An ArithmeticException during evaluation yields 0, so a bound that divides by zero compares
	 * as 0 instead of failing the whole check.
	 */
	private int safeInt(ComputeProviderEvaluator.IntProvider provider, ComputeCommandContext context) {
		try {
			return provider.evaluate(context);
		} catch (ArithmeticException ignored) {
			return 0;
		}
	}

	/**
	 * An ArithmeticException and any NaN or infinite result both yield 0.0.
	 */
	private float safeFloat(ComputeProviderEvaluator.FloatProvider provider, ComputeCommandContext context) {
		try {
			float value = provider.evaluate(context);
			return Float.isFinite(value) ? value : 0.0F;
		} catch (ArithmeticException ignored) {
			return 0.0F;
		}
	}

	/**
	 * Any tag the ops can read as a list is accepted; the message mentions terms even when another
	 * field, such as chances or holders, is not a list.
	 */
	private List<class_2520> elements(class_2520 tag) {
		return class_2509.field_11560.method_10664(tag).result()
				.orElseThrow(() -> error("Condition terms must be a list")).toList();
	}

	private class_2487 compound(class_2520 tag, String description) {
		if (tag instanceof class_2487 compound) {
			return compound;
		}
		throw error("Expected " + description + " object");
	}

	/**
	 * Missing fields throw; each caller then checks the returned tag's kind.
	 */
	private class_2520 required(class_2487 object, String field) {
		class_2520 value = object.method_10580(field);
		if (value == null) {
			throw error("Missing required condition field '" + field + "'");
		}
		return value;
	}

	/**
	 * The invalid-id message says "condition type" whichever field is being read.
	 */
	private class_2960 id(class_2487 object, String field) {
		class_2520 value = required(object, field);
		if (value instanceof class_2519 string) {
			class_2960 id = class_2960.method_12829(string.method_10714());
			if (id == null) {
				throw error("Invalid condition type '" + string.method_10714() + "'");
			}
			return id;
		}
		throw error("Condition field '" + field + "' must be a string");
	}

	/**
	 * Returns rather than throws, so callers write throw error(...), and getOrThrow and
	 * orElseThrow can take it as the exception to raise.
	 */
	private IllegalArgumentException error(String message) {
		return new IllegalArgumentException(message);
	}
}
