/*
 * Adds a literal "strict" ending to the setblock, fill and clone command trees, but only when the
 * feature flag named by FEATURE_ID is on. Every execution validates before it enters
 * StrictPlacementScope.call: the volume against the class_1928.field_41766 game rule, the
 * method_27982 check on the level and, for clone, overlap and loaded-area checks. As a result, a
 * rejected command never reaches placement. setBlock and fill write through
 * StrictPlacementScope.place, while clone collects the source blocks in cloneStrict and writes
 * them with StrictPlacementScope.setBlock. Each path reports success to the source and returns the
 * changed count, and a count of zero becomes a failure exception.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict;

import com.google.common.collect.Lists;
import com.google.common.math.LongMath;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2181;
import net.minecraft.class_2246;
import net.minecraft.class_2247;
import net.minecraft.class_2252;
import net.minecraft.class_2257;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2694;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_7157;
import net.minecraft.class_9323;
import net.galvalor.brecher_backport.CommonInit;

/** Adds explicit per-block /setblock, /clone, and /fill execution paths while preserving vanilla directly. */
public final class StrictBlockCommandBehavior {
	/**
	 * Used as the key for CommonInit.features() at registration; the game test also uses it to
	 * build its test name.
	 */
	public static final String FEATURE_ID = "strict_block_commands";

	/**
	 * The messages use the commands.* translation keys; the two Dynamic2 types take the limit
	 * first and the measured volume second.
	 */
	private static final SimpleCommandExceptionType SETBLOCK_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.setblock.failed"));
	private static final SimpleCommandExceptionType FILL_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.fill.failed"));
	private static final SimpleCommandExceptionType CLONE_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.clone.failed"));
	private static final SimpleCommandExceptionType CLONE_OVERLAP = new SimpleCommandExceptionType(class_2561.method_43471("commands.clone.overlap"));
	private static final Dynamic2CommandExceptionType FILL_TOO_LARGE = new Dynamic2CommandExceptionType((limit, size) -> class_2561.method_54159("commands.fill.toobig", limit, size));
	private static final Dynamic2CommandExceptionType CLONE_TOO_LARGE = new Dynamic2CommandExceptionType((limit, size) -> class_2561.method_54159("commands.clone.toobig", limit, size));
	/**
	 * Keeps a position only when method_26215 on its state is false; the masked clone mode passes
	 * this predicate.
	 */
	private static final Predicate<class_2694> FILTER_AIR = state -> !state.method_11681().method_26215();

	private StrictBlockCommandBehavior() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registries) {
		// Reads the flag once, at registration, so the branches exist or not for as long as this
		// dispatcher lives.
		register(dispatcher, registries, CommonInit.features().isEnabled(FEATURE_ID));
	}

	/**
	 * This overload takes the flag directly; when it is false the dispatcher is left exactly as it
	 * was.
	 */
	static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registries, boolean enabled) {
		if (!enabled) {
			return;
		}
		registerSetBlock(dispatcher, registries);
		registerFill(dispatcher, registries);
		registerClone(dispatcher, registries);
	}

	private static void registerSetBlock(CommandDispatcher<class_2168> dispatcher, class_7157 registries) {
		// Brigadier merges a registered literal into an existing node of the same name, so the new
		// part is the trailing strict literal under pos and block.
		dispatcher.register(class_2170.method_9247("setblock")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9244("pos", class_2262.method_9698())
						.then(class_2170.method_9244("block", class_2257.method_9653(registries))
								.then(class_2170.method_9247("strict")
										.executes(context -> setBlock(context.getSource(),
												class_2262.method_9696(context, "pos"),
												class_2257.method_9655(context, "block")))))));
	}

	private static void registerFill(CommandDispatcher<class_2168> dispatcher, class_7157 registries) {
		// There are two strict endings: one directly after block, which passes a null filter so
		// every position in the box is tried, and one after replace filter.
		dispatcher.register(class_2170.method_9247("fill")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9244("from", class_2262.method_9698())
						.then(class_2170.method_9244("to", class_2262.method_9698())
								.then(class_2170.method_9244("block", class_2257.method_9653(registries))
										.then(class_2170.method_9247("strict")
												.executes(context -> fill(context.getSource(),
														bounds(context),
														class_2257.method_9655(context, "block"),
														null)))
										.then(class_2170.method_9247("replace")
												.then(class_2170.method_9244("filter", class_2252.method_9645(registries))
														.then(class_2170.method_9247("strict")
																.executes(context -> fill(context.getSource(),
																		bounds(context),
																		class_2257.method_9655(context, "block"),
																		class_2252.method_9644(context, "filter"))))))))));
	}

	/**
	 * Parses both corner arguments against the source; a parse failure propagates as the syntax
	 * exception.
	 */
	private static class_3341 bounds(CommandContext<class_2168> context) throws CommandSyntaxException {
		return class_3341.method_34390(class_2262.method_9696(context, "from"),
				class_2262.method_9696(context, "to"));
	}

	/**
	 * Throws the setblock failure before placing when method_27982 is true on the level, and also
	 * when StrictPlacementScope.place returns false. Otherwise it reports the coordinates and
	 * returns 1.
	 */
	private static int setBlock(class_2168 source, class_2338 pos, class_2247 input) throws CommandSyntaxException {
		class_3218 level = source.method_9225();
		if (level.method_27982()) {
			throw SETBLOCK_FAILED.create();
		}
		boolean placed = StrictPlacementScope.call(() -> StrictPlacementScope.place(level, pos, input));
		if (!placed) {
			throw SETBLOCK_FAILED.create();
		}
		source.method_9226(() -> class_2561.method_43469("commands.setblock.success", pos.method_10263(), pos.method_10264(), pos.method_10260()), true);
		return 1;
	}

	/**
	 * The size check comes before the level check and uses strictly greater. For example, with a
	 * limit of 1000, a 10x10x10 box of volume 1000 passes, but 10x10x11 (1100) throws
	 * FILL_TOO_LARGE with 1000 and 1100.
	 */
	private static int fill(class_2168 source, class_3341 bounds, class_2247 input, Predicate<class_2694> filter) throws CommandSyntaxException {
		long volume = modificationVolume(bounds);
		int limit = source.method_9225().method_8450().method_8356(class_1928.field_41766);
		if (volume > limit) {
			throw FILL_TOO_LARGE.create(limit, volume);
		}
		class_3218 level = source.method_9225();
		if (level.method_27982()) {
			throw FILL_FAILED.create();
		}
		// All placements share one StrictPlacementScope.call. The counter lives inside the lambda
		// because a lambda cannot change a captured local.
		int changed = StrictPlacementScope.call(() -> {
			int count = 0;
			for (class_2338 pos : class_2338.method_10094(bounds.method_35415(), bounds.method_35416(), bounds.method_35417(),
					bounds.method_35418(), bounds.method_35419(), bounds.method_35420())) {
				// With a filter, the predicate sees each position wrapped with the flag true, and
				// rejected positions are skipped. Positions where place returns false are visited
				// but not counted.
				if (filter != null && !filter.test(new class_2694(level, pos, true))) {
					continue;
				}
				if (StrictPlacementScope.place(level, pos, input)) {
					count++;
				}
			}
			return count;
		});
		// A filter that matched nothing also ends here, so the command fails instead of reporting
		// 0 changed.
		if (changed == 0) {
			throw FILL_FAILED.create();
		}
		source.method_9226(() -> class_2561.method_43469("commands.fill.success", changed), true);
		return changed;
	}

	/**
	 * The source level is either the executing level or the dimension given after from. Both
	 * choices share cloneCoordinates, so the rest of the tree is the same.
	 */
	private static void registerClone(CommandDispatcher<class_2168> dispatcher, class_7157 registries) {
		dispatcher.register(class_2170.method_9247("clone")
				.requires(source -> source.method_9259(2))
				.then(cloneCoordinates(registries, context -> context.getSource().method_9225()))
				.then(class_2170.method_9247("from")
						.then(class_2170.method_9244("sourceDimension", class_2181.method_9288())
								.then(cloneCoordinates(registries,
										context -> class_2181.method_9289(context, "sourceDimension")))))
		);
	}

	/**
	 * Choosing the level is deferred to execution, when the context holds the parsed dimension
	 * arguments. Two source choices times two target choices give four paths, each ending in
	 * destination strict.
	 */
	private static ArgumentBuilder<class_2168, ?> cloneCoordinates(class_7157 registries,
			ThrowingFunction<class_3218> sourceLevel) {
		return class_2170.method_9244("begin", class_2262.method_9698())
				.then(class_2170.method_9244("end", class_2262.method_9698())
						.then(destination(registries, sourceLevel, context -> context.getSource().method_9225()))
						.then(class_2170.method_9247("to")
								.then(class_2170.method_9244("targetDimension", class_2181.method_9288())
										.then(destination(registries, sourceLevel,
												context -> class_2181.method_9289(context, "targetDimension"))))));
	}

	private static ArgumentBuilder<class_2168, ?> destination(class_7157 registries,
			ThrowingFunction<class_3218> sourceLevel, ThrowingFunction<class_3218> targetLevel) {
		return class_2170.method_9244("destination", class_2262.method_9698())
				.then(cloneModes(registries, sourceLevel, targetLevel, class_2170.method_9247("strict")));
	}

	/**
	 * Bare strict copies every position as NORMAL. replace accepts all positions, masked uses
	 * FILTER_AIR and filtered reads its filter argument; each of these can be followed by a mode
	 * keyword.
	 */
	private static ArgumentBuilder<class_2168, ?> cloneModes(class_7157 registries,
			ThrowingFunction<class_3218> sourceLevel, ThrowingFunction<class_3218> targetLevel,
			ArgumentBuilder<class_2168, ?> builder) {
		return builder.executes(context -> clone(context, sourceLevel, targetLevel,
				block -> true, CloneMode.NORMAL))
				.then(cloneMode(sourceLevel, targetLevel, context -> block -> true,
						class_2170.method_9247("replace")))
				.then(cloneMode(sourceLevel, targetLevel, context -> FILTER_AIR,
						class_2170.method_9247("masked")))
				.then(class_2170.method_9247("filtered")
						.then(cloneMode(sourceLevel, targetLevel,
								context -> class_2252.method_9644(context, "filter"),
								class_2170.method_9244("filter", class_2252.method_9645(registries)))));
	}

	/**
	 * The filter is built from the context on each execution, which is why the filtered branch can
	 * read an argument that only exists on that path. Leaving out the mode keyword gives NORMAL,
	 * the same as normal.
	 */
	private static ArgumentBuilder<class_2168, ?> cloneMode(ThrowingFunction<class_3218> sourceLevel,
			ThrowingFunction<class_3218> targetLevel, ThrowingPredicateFunction filter,
			ArgumentBuilder<class_2168, ?> builder) {
		return builder.executes(context -> clone(context, sourceLevel, targetLevel,
				filter.apply(context), CloneMode.NORMAL))
				.then(class_2170.method_9247("force")
						.executes(context -> clone(context, sourceLevel, targetLevel,
								filter.apply(context), CloneMode.FORCE)))
				.then(class_2170.method_9247("move")
						.executes(context -> clone(context, sourceLevel, targetLevel,
								filter.apply(context), CloneMode.MOVE)))
				.then(class_2170.method_9247("normal")
						.executes(context -> clone(context, sourceLevel, targetLevel,
								filter.apply(context), CloneMode.NORMAL)));
	}

	/**
	 * Steps run in this order: resolve levels and corners, reject overlap, check the volume, check
	 * that both areas pass method_22343, check method_27982 on the target, and only then copy.
	 */
	private static int clone(CommandContext<class_2168> context, ThrowingFunction<class_3218> sourceLevelFunction,
			ThrowingFunction<class_3218> targetLevelFunction, Predicate<class_2694> filter,
			CloneMode mode) throws CommandSyntaxException {
		class_3218 sourceLevel = sourceLevelFunction.apply(context);
		class_3218 targetLevel = targetLevelFunction.apply(context);
		class_2338 sourceBegin = class_2262.method_48298(context, sourceLevel, "begin");
		class_2338 sourceEnd = class_2262.method_48298(context, sourceLevel, "end");
		class_2338 destination = class_2262.method_48298(context, targetLevel, "destination");
		class_3341 sourceBounds = class_3341.method_34390(sourceBegin, sourceEnd);
		class_3341 destinationBounds = class_3341.method_34390(destination,
				destination.method_10081(sourceBounds.method_14659()));
		// Overlap is an error only for NORMAL and only when both boxes are in the same level.
		if (!mode.canOverlap && sourceLevel == targetLevel && destinationBounds.method_14657(sourceBounds)) {
			throw CLONE_OVERLAP.create();
		}
		long volume = modificationVolume(sourceBounds);
		// The limit comes from the executing source's level, not from sourceLevel or targetLevel.
		int limit = context.getSource().method_9225().method_8450().method_8356(class_1928.field_41766);
		if (volume > limit) {
			throw CLONE_TOO_LARGE.create(limit, volume);
		}
		class_2338 destinationEnd = destination.method_10081(sourceBounds.method_14659());
		// A failure in either area throws class_2262.field_10703 rather than the clone failure.
		if (!sourceLevel.method_22343(sourceBegin, sourceEnd) || !targetLevel.method_22343(destination, destinationEnd)) {
			throw class_2262.field_10703.create();
		}
		if (targetLevel.method_27982()) {
			throw CLONE_FAILED.create();
		}
		// The returned count covers only the main placement pass in cloneStrict.
		int changed = StrictPlacementScope.call(() -> cloneStrict(context.getSource(), sourceLevel,
				targetLevel, sourceBounds, destinationBounds, destination, filter, mode));
		if (changed == 0) {
			throw CLONE_FAILED.create();
		}
		context.getSource().method_9226(() -> class_2561.method_43469("commands.clone.success", changed), true);
		return changed;
	}

	/**
	 * Scans z, then y, then x, and ignores positions the filter rejects. Positions holding an
	 * entity, or where method_26216 or method_26234 is true, are appended to sourcePositions; all
	 * others are pushed to its front, so MOVE visits them first.
	 */
	private static int cloneStrict(class_2168 source, class_3218 sourceLevel, class_3218 targetLevel,
			class_3341 sourceBounds, class_3341 destinationBounds, class_2338 destination,
			Predicate<class_2694> filter, CloneMode mode) {
		List<CloneBlockInfo> solid = new ArrayList<>();
		List<CloneBlockInfo> blockEntities = new ArrayList<>();
		List<CloneBlockInfo> nonSolid = new ArrayList<>();
		Deque<class_2338> sourcePositions = new ArrayDeque<>();
		// This is the shift between the two boxes' minimum corners. Adding it to a source position
		// gives the target, e.g. source min 0 64 0 and destination min 10 64 0 give offset 10 0 0.
		class_2338 offset = new class_2338(destinationBounds.method_35415() - sourceBounds.method_35415(),
				destinationBounds.method_35416() - sourceBounds.method_35416(),
				destinationBounds.method_35417() - sourceBounds.method_35417());
		for (int z = sourceBounds.method_35417(); z <= sourceBounds.method_35420(); z++) {
			for (int y = sourceBounds.method_35416(); y <= sourceBounds.method_35419(); y++) {
				for (int x = sourceBounds.method_35415(); x <= sourceBounds.method_35418(); x++) {
					class_2338 sourcePos = new class_2338(x, y, z);
					class_2338 targetPos = sourcePos.method_10081(offset);
					class_2694 sourceState = new class_2694(sourceLevel, sourcePos, false);
					class_2680 blockState = sourceState.method_11681();
					if (!filter.test(sourceState)) {
						continue;
					}
					class_2586 blockEntity = sourceLevel.method_8321(sourcePos);
					if (blockEntity != null) {
						// The entity data is captured now, using the source's registry access,
						// before MOVE can clear the source.
						blockEntities.add(new CloneBlockInfo(targetPos, blockState,
								new CloneBlockEntityInfo(blockEntity.method_58692(source.method_30497()),
										blockEntity.method_58693())));
						sourcePositions.addLast(sourcePos);
					} else if (blockState.method_26216(sourceLevel, sourcePos)
							|| blockState.method_26234(sourceLevel, sourcePos)) {
						solid.add(new CloneBlockInfo(targetPos, blockState, null));
						sourcePositions.addLast(sourcePos);
					} else {
						nonSolid.add(new CloneBlockInfo(targetPos, blockState, null));
						sourcePositions.addFirst(sourcePos);
					}
				}
			}
		}
		// Every source state was already captured by the scan, so clearing the sources before the
		// target is written loses nothing even when the boxes overlap. Each position is set to
		// field_10499, then field_10124.
		if (mode == CloneMode.MOVE) {
			for (class_2338 sourcePos : sourcePositions) {
				StrictPlacementScope.setBlock(sourceLevel, sourcePos, class_2246.field_10499.method_9564(), 818);
			}
			for (class_2338 sourcePos : sourcePositions) {
				StrictPlacementScope.setBlock(sourceLevel, sourcePos, class_2246.field_10124.method_9564(), 818);
			}
		}
		// The order is solid, then entity, then other blocks. The targets are first set to
		// field_10499 in reverse order, then the captured states are written forward, counting
		// each setBlock that returns true.
		List<CloneBlockInfo> ordered = new ArrayList<>();
		ordered.addAll(solid);
		ordered.addAll(blockEntities);
		ordered.addAll(nonSolid);
		List<CloneBlockInfo> reverse = Lists.reverse(ordered);
		for (CloneBlockInfo info : reverse) {
			StrictPlacementScope.setBlock(targetLevel, info.pos, class_2246.field_10499.method_9564(), 818);
		}
		int changed = 0;
		for (CloneBlockInfo info : ordered) {
			if (StrictPlacementScope.setBlock(targetLevel, info.pos, info.state, 818)) {
				changed++;
			}
		}
		// Once the states exist, the copied tag and components are loaded into any entity found at
		// the target, which is marked with method_5431. The state is then set again; this pass
		// adds nothing to changed.
		for (CloneBlockInfo info : blockEntities) {
			class_2586 blockEntity = targetLevel.method_8321(info.pos);
			if (info.blockEntityInfo != null && blockEntity != null) {
				blockEntity.method_58691(info.blockEntityInfo.tag, targetLevel.method_30349());
				blockEntity.method_58684(info.blockEntityInfo.components);
				blockEntity.method_5431();
			}
			StrictPlacementScope.setBlock(targetLevel, info.pos, info.state, 818);
		}
		// Carries the entries from the source level's method_14196 inside sourceBounds over to the
		// target, shifted by offset.
		targetLevel.method_14196().method_48167(sourceLevel.method_14196(), sourceBounds, offset);
		return changed;
	}

	/**
	 * Multiplies the box's three extents as longs, saturating at Long.MAX_VALUE instead of
	 * wrapping, so any result still compares above an int limit. For example, 3 x 4 x 5 gives 60.
	 */
	static long modificationVolume(class_3341 bounds) {
		return LongMath.saturatedMultiply((long) bounds.method_35414() * bounds.method_14660(),
				bounds.method_14663());
	}

	/**
	 * These interfaces let a level or predicate be taken from the context at execution time while
	 * still throwing CommandSyntaxException.
	 */
	@FunctionalInterface
	private interface ThrowingFunction<R> {
		R apply(CommandContext<class_2168> context) throws CommandSyntaxException;
	}

	@FunctionalInterface
	private interface ThrowingPredicateFunction {
		Predicate<class_2694> apply(CommandContext<class_2168> context) throws CommandSyntaxException;
	}

	/**
	 * canOverlap decides whether clone rejects a destination box that intersects the source box in
	 * the same level.
	 */
	private enum CloneMode {
		FORCE(true),
		MOVE(true),
		NORMAL(false);

		private final boolean canOverlap;

		CloneMode(boolean canOverlap) {
			this.canOverlap = canOverlap;
		}
	}

	/**
	 * pos is the target position; blockEntityInfo is null for blocks added to the solid or
	 * non-solid lists.
	 */
	private record CloneBlockInfo(class_2338 pos, class_2680 state, CloneBlockEntityInfo blockEntityInfo) {
	}

	private record CloneBlockEntityInfo(class_2487 tag, class_9323 components) {
	}
}
