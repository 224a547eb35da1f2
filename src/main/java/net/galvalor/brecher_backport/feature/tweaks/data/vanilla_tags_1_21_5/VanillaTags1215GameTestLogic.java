/*
 * Game test that checks the vanilla_tags_1_21_5 tags and their consumers in whichever feature
 * state the run has. descriptors registers the single test. Its body, verify, reads the flag once
 * and hands it to each check. Every check passes a condition and a failure message to
 * helper.method_46226, and helper.method_36036 is called last, after all checks have returned.
 * Membership and book cloning must hold in both states. The sword, zombie, recipe,
 * unlock-predicate and sheep checks expect the tagged behavior only when enabled and the literal
 * behavior otherwise.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1345;
import net.minecraft.class_1472;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1850;
import net.minecraft.class_1860;
import net.minecraft.class_2073;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_4516;
import net.minecraft.class_7710;
import net.minecraft.class_8786;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapedRecipe;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapedRecipeSerializer;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapelessRecipe;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapelessRecipeSerializer;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.egg.ChickenEggContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

final class VanillaTags1215GameTestLogic {
	static final String BEHAVIOR_TEST = "vanilla_tags_1_21_5_behavior";
	/**
	 * Relative positions three blocks apart on x, one for each sheep scenario; each sheep is
	 * discarded before the next scenario starts.
	 */
	private static final class_2338 DRY_GRASS_POS = new class_2338(1, 1, 1);
	private static final class_2338 GRASS_BLOCK_POS = new class_2338(4, 1, 1);

	private VanillaTags1215GameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor(
			"vanilla_tags_1_21_5",
			BEHAVIOR_TEST,
			GatePolicy.ACTIVE_MECHANICS,
			60,
			true,
			true,
			VanillaTags1215GameTestLogic::verify
		));
	}

	private static void verify(class_4516 helper) {
		// Read once, so every check compares against the same state for the whole run.
		boolean enabled = CommonInit.features().isEnabled("vanilla_tags_1_21_5");
		assertResolvedMembership(helper);
		assertSword(helper, enabled);
		assertBookCloning(helper);
		assertZombieEggs(helper, enabled);
		assertRecipes(helper, enabled);
		assertCakeUnlockPredicate(helper, enabled);
		assertSheepEating(helper, enabled);
		helper.method_36036();
	}

	/**
	 * These checks take no flag. The tags must contain the adapted members in both states; only
	 * the consumers are gated.
	 */
	private static void assertResolvedMembership(class_4516 helper) {
		helper.method_46226(
			class_2246.field_10479.method_9564().method_26164(VanillaTags1215Tags.EDIBLE_FOR_SHEEP),
			"short grass is absent from edible_for_sheep"
		);
		helper.method_46226(
			ModContent.SHORT_DRY_GRASS.get().method_9564().method_26164(VanillaTags1215Tags.EDIBLE_FOR_SHEEP),
			"adapted short dry grass is absent from edible_for_sheep"
		);
		helper.method_46226(
			ModContent.TALL_DRY_GRASS.get().method_9564().method_26164(VanillaTags1215Tags.EDIBLE_FOR_SHEEP),
			"adapted tall dry grass is absent from edible_for_sheep"
		);
		helper.method_46226(
			class_2246.field_10211.method_9564().method_26164(VanillaTags1215Tags.SWORD_INSTANTLY_MINES),
			"bamboo is absent from sword_instantly_mines"
		);
		helper.method_46226(
			new class_1799(class_1802.field_8674).method_31573(VanillaTags1215Tags.BOOK_CLONING_TARGET),
			"writable book is absent from book_cloning_target"
		);
		helper.method_46226(
			new class_1799(class_1802.field_8803).method_31573(VanillaTags1215Tags.EGGS)
				&& new class_1799(ChickenEggContent.BLUE_EGG.get()).method_31573(VanillaTags1215Tags.EGGS)
				&& new class_1799(ChickenEggContent.BROWN_EGG.get()).method_31573(VanillaTags1215Tags.EGGS),
			"resolved eggs tag does not contain the adapted terminal members"
		);
		helper.method_46226(
			ModContent.WILDFLOWERS.get().method_9564().method_26164(class_3481.field_20339)
				&& ModContent.CACTUS_FLOWER.get().method_9564().method_26164(class_3481.field_20339)
				&& new class_1799(ModContent.WILDFLOWERS_ITEM.get()).method_31573(class_3489.field_20344)
				&& new class_1799(ModContent.CACTUS_FLOWER_ITEM.get()).method_31573(class_3489.field_20344),
			"resolved flower tags do not contain the adapted terminal members"
		);
	}

	private static void assertSword(class_4516 helper, boolean enabled) {
		class_1799 sword = new class_1799(class_1802.field_8371);
		// When enabled, bamboo must report Float.MAX_VALUE; when disabled, it must report any
		// other value. The two fixed speeds below, 15.0 and 1.5, must hold in both states.
		float bamboo = sword.method_7924(class_2246.field_10211.method_9564());
		helper.method_46226(
			(bamboo == Float.MAX_VALUE) == enabled,
			"real sword consumer did not gate instant bamboo mining"
		);
		helper.method_46226(
			sword.method_7924(class_2246.field_10343.method_9564()) == 15.0F,
			"cobweb sword speed changed"
		);
		helper.method_46226(
			sword.method_7924(class_2246.field_10503.method_9564()) == 1.5F,
			"sword-efficient fallback speed changed"
		);
	}

	/**
	 * Ungated: the writable book must be accepted and paper rejected, whatever the feature state.
	 */
	private static void assertBookCloning(class_4516 helper) {
		class_1850 recipe = new class_1850(class_7710.field_40251);
		helper.method_46226(
			recipe.method_17706(bookInput(class_1802.field_8674), helper.method_35943()),
			"real book cloning consumer rejected writable book"
		);
		helper.method_46226(
			!recipe.method_17706(bookInput(class_1802.field_8407), helper.method_35943()),
			"real book cloning consumer accepted unrelated paper"
		);
	}

	/**
	 * A 3 by 3 grid of nine stacks: class_1802.field_8360 in slot 0, the candidate in slot 1, and
	 * class_1799.field_8037 in the other seven.
	 */
	private static class_9694 bookInput(class_1792 target) {
		return class_9694.method_59986(3, 3, List.of(
			new class_1799(class_1802.field_8360),
			new class_1799(target),
			class_1799.field_8037,
			class_1799.field_8037,
			class_1799.field_8037,
			class_1799.field_8037,
			class_1799.field_8037,
			class_1799.field_8037,
			class_1799.field_8037
		));
	}

	/**
	 * Checks run in a fixed order. An unmounted baby zombie must take a blue egg. Once riding, it
	 * must refuse the vanilla egg in both states, and refuse the blue egg only when enabled, which
	 * is the != enabled check.
	 */
	private static void assertZombieEggs(class_4516 helper, boolean enabled) {
		class_1642 zombie = class_1299.field_6051.method_5883(helper.method_35943());
		class_1297 mount = class_1299.field_6131.method_5883(helper.method_35943());
		helper.method_46226(zombie != null && mount != null, "could not construct zombie egg probes");
		try {
			// Baby state is set before any pickup check, because the restriction under test
			// concerns the baby jockey.
			zombie.method_7217(true);
			helper.method_46226(
				zombie.method_5939(new class_1799(ChickenEggContent.BLUE_EGG.get())),
				"non-passenger baby zombie must retain the superclass pickup path"
			);
			helper.method_46226(zombie.method_5873(mount, true), "zombie could not mount test entity");
			helper.method_46226(
				!zombie.method_5939(new class_1799(class_1802.field_8803)),
				"baby jockey accepted the target vanilla egg"
			);
			helper.method_46226(
				zombie.method_5939(new class_1799(ChickenEggContent.BLUE_EGG.get())) != enabled,
				"baby-jockey egg restriction did not follow the eggs tag gate"
			);
		} finally {
			// Runs even when an assertion in the try fails: it detaches the zombie from the mount,
			// then discards both.
			zombie.method_5848();
			zombie.method_31472();
			mount.method_31472();
		}
	}

	private static void assertRecipes(class_4516 helper, boolean enabled) {
		helper.method_46226(
			ModContent.SWITCHING_SHAPED_SERIALIZER.get() == SwitchingShapedRecipeSerializer.INSTANCE,
			"switching shaped serializer holder is unresolved"
		);
		helper.method_46226(
			ModContent.SWITCHING_SHAPELESS_SERIALIZER.get() == SwitchingShapelessRecipeSerializer.INSTANCE,
			"switching shapeless serializer holder is unresolved"
		);
		// Looks up the loaded recipe by id through the server's recipe manager and unwraps its
		// value. A missing id yields null, which fails the instanceof checks below before the
		// casts run.
		class_1860<?> cake = (class_1860<?>) helper.method_35943().method_8503().method_3772()
			.method_8130(VanillaTags1215Registrar.CAKE_RECIPE)
			.map(class_8786::comp_1933)
			.orElse(null);
		class_1860<?> pie = (class_1860<?>) helper.method_35943().method_8503().method_3772()
			.method_8130(VanillaTags1215Registrar.PUMPKIN_PIE_RECIPE)
			.map(class_8786::comp_1933)
			.orElse(null);
		// Casting through Object lets these checks and the casts below compile, whatever the
		// static relation between class_1860 and the switching recipe classes.
		helper.method_46226((Object) cake instanceof SwitchingShapedRecipe, "minecraft:cake is not the switching shaped recipe");
		helper.method_46226(
			(Object) pie instanceof SwitchingShapelessRecipe,
			"minecraft:pumpkin_pie is not the switching shapeless recipe"
		);
		SwitchingShapedRecipe switchingCake = (SwitchingShapedRecipe) (Object) cake;
		SwitchingShapelessRecipe switchingPie = (SwitchingShapelessRecipe) (Object) pie;

		// The vanilla egg must match in both states; the blue and brown eggs below must match only
		// when enabled.
		helper.method_46226(
			switchingCake.matches(cakeInput(class_1802.field_8803), helper.method_35943()),
			"cake rejected vanilla egg"
		);
		helper.method_46226(
			switchingPie.matches(pieInput(class_1802.field_8803), helper.method_35943()),
			"pumpkin pie rejected vanilla egg"
		);
		helper.method_46226(
			switchingCake.matches(cakeInput(ChickenEggContent.BLUE_EGG.get()), helper.method_35943()) == enabled,
			"cake egg-tag branch did not follow feature state"
		);
		helper.method_46226(
			switchingPie.matches(pieInput(ChickenEggContent.BROWN_EGG.get()), helper.method_35943()) == enabled,
			"pumpkin-pie egg-tag branch did not follow feature state"
		);
	}

	/**
	 * Rows are three class_1802.field_8103; then class_1802.field_8479, egg,
	 * class_1802.field_8479; then three class_1802.field_8861. The egg therefore sits in the
	 * centre slot, index 4.
	 */
	private static class_9694 cakeInput(class_1792 egg) {
		return class_9694.method_59986(3, 3, List.of(
			new class_1799(class_1802.field_8103),
			new class_1799(class_1802.field_8103),
			new class_1799(class_1802.field_8103),
			new class_1799(class_1802.field_8479),
			new class_1799(egg),
			new class_1799(class_1802.field_8479),
			new class_1799(class_1802.field_8861),
			new class_1799(class_1802.field_8861),
			new class_1799(class_1802.field_8861)
		));
	}

	/**
	 * A single row of three: class_1802.field_17518, class_1802.field_8479 and the egg.
	 */
	private static class_9694 pieInput(class_1792 egg) {
		return class_9694.method_59986(3, 1, List.of(
			new class_1799(class_1802.field_17518),
			new class_1799(class_1802.field_8479),
			new class_1799(egg)
		));
	}

	/**
	 * The advancement must load in both states; the item predicate below is built straight from
	 * the EGGS tag.
	 */
	private static void assertCakeUnlockPredicate(class_4516 helper, boolean enabled) {
		helper.method_46226(
			helper.method_35943().method_8503().method_3851().method_12896(VanillaTags1215Registrar.CAKE_UNLOCK) != null,
			"unconditioned cake unlock advancement was not loaded"
		);
		class_2073 eggs = class_2073.class_2074.method_8973()
			.method_8975(VanillaTags1215Tags.EGGS)
			.method_8976();
		helper.method_46226(
			eggs.method_8970(new class_1799(class_1802.field_8803)),
			"cake unlock predicate rejected vanilla egg"
		);
		// The blue egg is in EGGS, as asserted in assertResolvedMembership, yet this predicate
		// must reject it when disabled. So the match result has to follow the feature state, not
		// the tag contents alone.
		helper.method_46226(
			eggs.method_8970(new class_1799(ChickenEggContent.BLUE_EGG.get())) == enabled,
			"cake unlock predicate did not restore disabled literal-egg semantics"
		);
	}

	/**
	 * Two scenarios. Dry grass in the sheep's own block must vanish only when enabled. With air at
	 * the position and class_2246.field_10219 below, the block below must become
	 * class_2246.field_10566 in both states.
	 */
	private static void assertSheepEating(class_4516 helper, boolean enabled) {
		helper.method_35984(DRY_GRASS_POS, ModContent.SHORT_DRY_GRASS.get());
		class_1472 dryGrassSheep = placeSheep(helper, DRY_GRASS_POS);
		runEatingGoal(dryGrassSheep);
		helper.method_46226(
			helper.method_35980(DRY_GRASS_POS).method_26215() == enabled,
			"real sheep consumer did not gate tagged dry-grass eating"
		);
		dryGrassSheep.method_31472();

		// Sets air in the sheep's own block, so the grass-block-below branch is the one exercised.
		helper.method_35984(GRASS_BLOCK_POS, class_2246.field_10124);
		helper.method_35984(GRASS_BLOCK_POS.method_10074(), class_2246.field_10219);
		class_1472 grassBlockSheep = placeSheep(helper, GRASS_BLOCK_POS);
		runEatingGoal(grassBlockSheep);
		helper.method_46226(
			helper.method_35980(GRASS_BLOCK_POS.method_10074()).method_27852(class_2246.field_10566),
			"grass-block-below grazing branch changed"
		);
		grassBlockSheep.method_31472();
	}

	/**
	 * Converts the relative position to an absolute one, puts the sheep at that block's centre and
	 * adds it to the level. The null check guards against failed construction.
	 */
	private static class_1472 placeSheep(class_4516 helper, class_2338 relative) {
		class_1472 sheep = class_1299.field_6115.method_5883(helper.method_35943());
		helper.method_46226(sheep != null, "could not construct sheep consumer");
		sheep.method_33574(helper.method_36052(relative).method_46558());
		helper.method_35943().method_8649(sheep);
		return sheep;
	}

	/**
	 * Drives the goal by hand: one start call, then 40 tick calls back to back, all before the
	 * caller checks the block.
	 */
	private static void runEatingGoal(class_1472 sheep) {
		class_1345 goal = new class_1345(sheep);
		goal.method_6269();
		for (int tick = 0; tick < 40; tick++) {
			goal.method_6268();
		}
	}
}
