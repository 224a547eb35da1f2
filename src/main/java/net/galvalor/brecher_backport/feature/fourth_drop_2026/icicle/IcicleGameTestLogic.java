/*
 * Defines three icicle game tests, hands them out as descriptors, and runs each body against the
 * supplied test helper. Almost every check compares the observed outcome with whether the "icicle"
 * feature is enabled, so each test passes with the gate on or off. growth builds fixtures (roots,
 * tips, magma, light) on the test grid and drives the block's tick and growth methods with
 * fixed-roll random sources. damage sends landing, trident and saved falling-block paths through
 * spawned mobs. data checks tags, state round-trips, placement, trade decoding and drops.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1685;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1914;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3620;
import net.minecraft.class_3902;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_47;
import net.minecraft.class_5134;
import net.minecraft.class_5691;
import net.minecraft.class_5820;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.trade.WanderingTradePlan;
import net.galvalor.brecher_backport.content.trade.data_driven.BackportVillagerTrade;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeLootContext;
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedTags;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class IcicleGameTestLogic {
	/**
	 * Test names. test() pairs each with the shared "icicle" batch name.
	 */
	public static final String GROWTH = "icicle_growth_and_melting";
	public static final String DAMAGE = "icicle_damage_and_trident";
	public static final String DATA = "icicle_acquisition_tags_and_persistence";

	private IcicleGameTestLogic() {}

	/**
	 * Order is growth, damage, data. Each body is a method reference, so the helper is passed in
	 * at run time.
	 */
	public static List<GameTestDescriptor> descriptors() {
		return List.of(test(GROWTH, IcicleGameTestLogic::growth), test(DAMAGE, IcicleGameTestLogic::damage), test(DATA, IcicleGameTestLogic::data));
	}

	/**
	 * All three tests get the same gate policy and the same numeric and boolean settings; only the
	 * name and body differ.
	 */
	private static GameTestDescriptor test(String name, Consumer<class_4516> body) {
		return new GameTestDescriptor("icicle", name, GatePolicy.ACTIVE_MECHANICS, 100, true, true, body);
	}

	private static IcicleBlock block() { return (IcicleBlock)IcicleContent.BLOCK.get(); }
	private static boolean enabled() { return CommonInit.features().isEnabled("icicle"); }
	/**
	 * Default icicle state with only TIP_DIRECTION overridden; every other property keeps its
	 * default.
	 */
	private static class_2680 tip(class_2350 direction) {
		return block().method_9564().method_11657(IcicleBlock.TIP_DIRECTION, direction);
	}

	public static void growth(class_4516 helper) {
		var block = block();
		var level = helper.method_35943();
		// The root block goes directly above start, and the downward tip hangs below it.
		var start = new class_2338(2, 7, 2);
		helper.method_35984(start.method_10084(), class_2246.field_10225);
		helper.method_35986(start, tip(class_2350.field_11033));
		// Eight growth calls is more than the bound, so the loop proves growth stops.
		// NoGrowthRandom keeps chance rolls from adding extra blocks.
		for (int i = 0; i < 8; i++) block.growStalactiteOrStalagmiteIfPossible(helper.method_35980(start), level, helper.method_36052(start), new NoGrowthRandom());
		// Offset 0 is the placed tip, which exists whatever the gate. Offsets 1 to 4 hold icicle
		// only when the feature is enabled, giving a column of at most five blocks.
		for (int i = 0; i < 5; i++) helper.method_46226(helper.method_35980(start.method_10087(i)).method_27852(block) == (i == 0 || enabled()), "Icicle five-block bound or gate changed at " + i);
		helper.method_46226(!helper.method_35980(start.method_10087(5)).method_27852(block), "Icicle grew beyond five blocks");

		var chance = new class_2338(2, 6, 11);
		helper.method_35984(chance.method_10084(), class_2246.field_10225);
		// Growth must fire only for a roll strictly below this boundary. The loop tries the
		// boundary itself, which must fail, and the next float below it, which must grow when
		// enabled.
		float threshold = 0.011377778f;
		for (var roll : new float[] {threshold, Math.nextDown(threshold)}) {
			// The cell below is cleared before each roll, so a block grown by the first roll can't
			// satisfy the second check.
			helper.method_35984(chance.method_10074(), class_2246.field_10124);
			helper.method_35986(chance, tip(class_2350.field_11033));
			block.method_9514(helper.method_35980(chance), level, helper.method_36052(chance), new ChanceRandom(roll));
			helper.method_46226(helper.method_35980(chance.method_10074()).method_27852(block) == (enabled() && roll < threshold), "Random growth probability/gate changed");
		}
		helper.method_35984(chance.method_10074(), class_2246.field_10124);
		// Same tip, now waterlogged, which must never extend downward, even when enabled.
		helper.method_35986(chance, tip(class_2350.field_11033).method_11657(IcicleBlock.WATERLOGGED, true));
		block.growStalactiteOrStalagmiteIfPossible(helper.method_35980(chance), level, helper.method_36052(chance), new NoGrowthRandom());
		helper.method_46226(!helper.method_35980(chance.method_10074()).method_27852(block), "Waterlogged tip grew");
		// Swapping the root above start for stone must make canGrow false at that tip.
		helper.method_35984(start.method_10084(), class_2246.field_10340);
		helper.method_46226(!block.canGrow(level, helper.method_36052(start)), "Icicle grew under stone");

		// An upward tip sits on stone two below and a downward tip hangs from the root. After one
		// growth call, both cells must report the same thickness value.
		var merge = new class_2338(5, 5, 2);
		helper.method_35984(merge.method_10084(), class_2246.field_10225);
		helper.method_35984(merge.method_10087(2), class_2246.field_10340);
		helper.method_35986(merge.method_10074(), tip(class_2350.field_11036));
		helper.method_35986(merge, tip(class_2350.field_11033));
		block.growStalactiteOrStalagmiteIfPossible(helper.method_35980(merge), level, helper.method_36052(merge), new NoGrowthRandom());
		helper.method_46226(helper.method_35980(merge).method_11654(IcicleBlock.THICKNESS) == class_5691.field_28065
				&& helper.method_35980(merge.method_10074()).method_11654(IcicleBlock.THICKNESS) == class_5691.field_28065,
				"Natural growth merged opposing tips");

		// Roots at x = 5, 8 and 11, each with a downward extension and magma 1, 2 or 3 blocks
		// below the extension. wouldMelt must be true only for distances 1 and 2.
		for (int distance : List.of(1, 2, 3)) {
			var root = new class_2338(2 + distance * 3, 6, 6);
			var extension = root.method_10074();
			helper.method_35984(root.method_10084(), class_2246.field_10225);
			helper.method_35986(root, tip(class_2350.field_11033));
			helper.method_35986(extension, tip(class_2350.field_11033));
			helper.method_35984(extension.method_10087(distance), class_2246.field_10092);
			helper.method_46226(block.wouldMelt(level, helper.method_36052(extension)) == (distance <= 2),
					"Magma fixture distance changed: " + distance);
			// The root is ticked before the extension. When enabled, only extensions within two
			// blocks of magma disappear; the root must survive at every distance.
			block.method_9514(helper.method_35980(root), level, helper.method_36052(root), new NoGrowthRandom());
			block.method_9514(helper.method_35980(extension), level, helper.method_36052(extension), new NoGrowthRandom());
			helper.method_46226(helper.method_35980(extension).method_27852(block) == (!enabled() || distance > 2),
					"Magma melt distance/gate changed: " + distance);
			helper.method_46226(helper.method_35980(root).method_27852(block), "Icicle root melted at magma distance: " + distance);
		}

		// Magma three below the root sits two below the extension, inside the melt range found
		// above.
		var falling = new class_2338(11, 6, 2);
		helper.method_35984(falling.method_10084(), class_2246.field_10225);
		helper.method_35986(falling, tip(class_2350.field_11033));
		helper.method_35986(falling.method_10074(), tip(class_2350.field_11033));
		helper.method_35984(falling.method_10087(3), class_2246.field_10092);
		// Only the extension is ticked. When enabled, it must turn into exactly one falling-block
		// entity carrying the icicle state, searched within two blocks of the root.
		block.method_9514(helper.method_35980(falling.method_10074()), level, helper.method_36052(falling.method_10074()), new NoGrowthRandom());
		helper.method_46226(helper.method_35980(falling).method_27852(block), "Root melted with extension");
		List<class_1540> entities = level.method_8390(class_1540.class, new class_238(helper.method_36052(falling)).method_1014(2.0),
				entity -> entity.method_6962().method_27852(block));
		helper.method_46226(entities.size() == (enabled() ? 1 : 0), "Downward melt/fall gate changed");
		// Each falling entity's saved data must carry the hurt flag, a 6.0 per-block amount and a
		// cap of 40. It is then removed so it can't hit later fixtures.
		for (var entity : entities) {
			var tag = entity.method_5647(new class_2487());
			helper.method_46226(tag.method_10577("HurtEntities") && tag.method_10583("FallHurtAmount") == 6.0f
					&& tag.method_10550("FallHurtMax") == 40, "Falling icicle damage scale/cap changed");
			entity.method_31472();
		}
		// Looks up the nether level from the server. wouldMelt there must be true at an arbitrary
		// position with no magma nearby.
		var nether = level.method_8503().method_3847(class_1937.field_25180);
		helper.method_46226(nether != null && block.wouldMelt(nether, new class_2338(0, 64, 0)), "Nether must melt icicles");

		// The tip is placed under stone, then the stone is removed. Its fate is checked later in
		// the sequence: present only when disabled.
		var unsupported = new class_2338(11, 6, 11);
		helper.method_35984(unsupported.method_10084(), class_2246.field_10340);
		helper.method_35986(unsupported, tip(class_2350.field_11033));
		helper.method_35984(unsupported.method_10084(), class_2246.field_10124);
		// Two upward tips stand on a root, with a light source beside the upper one.
		var bright = new class_2338(11, 3, 7);
		helper.method_35984(bright.method_10074(), class_2246.field_10225);
		helper.method_35986(bright, tip(class_2350.field_11036));
		helper.method_35986(bright.method_10084(), tip(class_2350.field_11036));
		helper.method_35984(bright.method_10084().method_10078(), class_2246.field_10171);
		// These checks run in a sequence after a five-tick wait. By then the light threshold must
		// already be met and the unsupported tip must have been handled.
		helper.method_36041().method_36076(5).method_36079(() -> helper.method_46226(block.wouldMelt(level, helper.method_36052(bright.method_10084())),
				"Light source did not reach melt threshold")).method_36085(() -> {
			helper.method_46226(helper.method_35980(unsupported).method_27852(block) != enabled(), "Unsupported falling gate changed");
			// The base is ticked before the extension. The base must stay, and the lit extension
			// is removed only when enabled.
			block.method_9514(helper.method_35980(bright), level, helper.method_36052(bright), new NoGrowthRandom());
			block.method_9514(helper.method_35980(bright.method_10084()), level, helper.method_36052(bright.method_10084()), new NoGrowthRandom());
			helper.method_46226(helper.method_35980(bright).method_27852(block)
					&& helper.method_35980(bright.method_10084()).method_27852(block) != enabled(), "Bright extension/base melt gate changed");
		}).method_36075();
	}

	public static void damage(class_4516 helper) {
		var level = helper.method_35943();
		var pos = new class_2338(2, 3, 2);
		// Two safe distances times two multipliers times six fall distances gives 24 fresh pigs.
		// Each pig gets the two attributes set from safe and multiplier before landing.
		for (double safe : List.of(3.0, 4.5)) for (double multiplier : List.of(1.0, 0.3)) {
			for (float distance : new float[] {0.0f, 0.49f, 0.50f, 0.74f, 1.25f, 4.25f}) {
				var pig = class_1299.field_6093.method_5883(level);
				pig.method_5996(class_5134.field_49079).method_6192(safe);
				pig.method_5996(class_5134.field_49077).method_6192(multiplier);
				float health = pig.method_6032();
				block().method_9554(level, tip(class_2350.field_11036), helper.method_36052(pos), pig, distance);
				// Disabled uses vanilla-style math. For distance 4.25, safe 3.0 and multiplier
				// 0.3: ceil(1.25 × 0.3) = ceil(0.375) = 1. With multiplier 1.0 it is ceil(1.25) =
				// 2. Distance 0.0 gives a negative value, clamped to 0. Enabled defers to
				// IcicleFallDamage.calculate with distance + 2.5 and 2.0.
				int expected = Math.max(0, enabled()
						? IcicleFallDamage.calculate(distance + 2.5, 2.0f, safe, multiplier)
						: (int)Math.ceil((distance - (float)safe) * multiplier));
				helper.method_46226(pig.method_6032() == health - expected, "Landing damage differs: " + distance + "/" + safe + "/" + multiplier);
				// After the landing call returns, IcicleFallDamage.isLanding must already be false
				// for the pig.
				helper.method_46226(!IcicleFallDamage.isLanding(pig), "Landing scope leaked");
				pig.method_31472();
			}
		}
		// A mounted pair lands 1.25 blocks. When enabled, vehicle and passenger must each lose
		// exactly 1 health; disabled, neither loses any.
		var vehicle = class_1299.field_6093.method_5883(level);
		var passenger = class_1299.field_6093.method_5883(level);
		helper.method_46226(passenger.method_5873(vehicle, true), "Passenger fixture could not mount");
		block().method_9554(level, tip(class_2350.field_11036), helper.method_36052(pos), vehicle, 1.25f);
		float passengerDamage = enabled() ? 1.0f : 0.0f;
		helper.method_46226(vehicle.method_6032() == vehicle.method_6063() - passengerDamage
				&& passenger.method_6032() == passenger.method_6063() - passengerDamage, "Vehicle/passenger terminal damage dispatch differs");
		passenger.method_5848(); passenger.method_31472(); vehicle.method_31472();
		// A chicken landing from 10.0 must keep full health in either gate state.
		var chicken = class_1299.field_6132.method_5883(level);
		block().method_9554(level, tip(class_2350.field_11036), helper.method_36052(pos), chicken, 10.0f);
		helper.method_46226(chicken.method_6032() == chicken.method_6063(), "Immune virtual dispatch changed");
		chicken.method_31472();

		// Each pass rebuilds the root and tip, since the first pass may have broken them. A
		// downward speed of 0.61 must break the tip when enabled; 0.60 never does, because the
		// check is strictly greater.
		for (double velocity : List.of(0.60, 0.61)) {
			helper.method_35984(pos.method_10084(), class_2246.field_10225);
			helper.method_35986(pos, tip(class_2350.field_11033));
			var trident = new class_1685(class_1299.field_6127, level);
			trident.method_18800(0.0, -velocity, 0.0);
			var state = helper.method_35980(pos);
			var absolute = helper.method_36052(pos);
			// The trident hits the tip's top face at the block centre, going through the block
			// state's projectile-hit path.
			state.method_26175(level, state, new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false), trident);
			helper.method_46226(helper.method_35980(pos).method_26215() == (enabled() && velocity > 0.60), "Trident speed/gate changed");
			trident.method_31472();
		}

		// Hand-built falling-block data with the icicle state and hurt settings. The state must
		// survive loading into a new falling entity.
		var saved = new class_2487();
		saved.method_10566("BlockState", class_2512.method_10686(tip(class_2350.field_11033)));
		saved.method_10556("HurtEntities", true);
		saved.method_10548("FallHurtAmount", 6.0f);
		saved.method_10569("FallHurtMax", 40);
		var falling = class_1299.field_6089.method_5883(level);
		falling.method_5651(saved);
		helper.method_46226(falling.method_6962().method_27852(block()), "Saved falling state was lost");
		// The pig is spawned at the block centre and the falling entity moved onto it. A fall of
		// 4.0 with multiplier 1.0 must hurt the pig only when enabled.
		var pig = class_1299.field_6093.method_5883(level);
		pig.method_33574(class_243.method_24953(helper.method_36052(pos)));
		level.method_8649(pig);
		falling.method_33574(pig.method_19538());
		falling.method_5747(4.0f, 1.0f, level.method_48963().method_48827());
		helper.method_46226(pig.method_6032() < pig.method_6063() == enabled(), "Saved falling icicle damage gate changed");
		pig.method_31472(); falling.method_31472();
		helper.method_36036();
	}

	public static void data(class_4516 helper) {
		// The map colour is read at an absolute test position, without placing the block first.
		var iciclePos = helper.method_36052(new class_2338(1, 1, 1));
		helper.method_46226(IcicleContent.BLOCK.get().method_9564().method_26205(helper.method_35943(), iciclePos) == class_3620.field_16016,
				"Icicle must use the ice map color");
		var block = block();
		var state = block.method_9564();
		helper.method_46226(state.method_26164(ChaosCubedTags.SPELEOTHEMS) && state.method_26164(class_3481.field_33715)
				&& state.method_26164(IcicleRegistrar.DANGEROUS_FOR_TELEPORTATION)
				&& ModContent.SULFUR_SPIKE.get().method_9564().method_26164(IcicleRegistrar.DANGEROUS_FOR_TELEPORTATION)
				&& class_2246.field_10092.method_9564().method_26164(IcicleRegistrar.MELTS_ICICLE_ABOVE),
				"Static tags unresolved");
		// Mining speed of the pickaxe stack on the icicle must beat the bare 1.0 rate.
		helper.method_46226(new class_1799(class_1802.field_8377).method_7924(state) > 1.0f, "Pickaxe is not fast");
		// The property combinations must total 40 states. Each one must encode to NBT and decode
		// back, through the block registry lookup, to an equal state.
		helper.method_46226(block.method_9595().method_11662().size() == 40, "Icicle state schema changed");
		for (var saved : block.method_9595().method_11662())
			helper.method_46226(class_2512.method_10681(class_7923.field_41175.method_46771(), class_2512.method_10686(saved)).equals(saved),
					"Icicle palette failed to round-trip: " + saved);
		var pos = new class_2338(2, 3, 2);
		// For each direction, a stone support goes on the opposite side. The player's pitch is -90
		// for a downward tip and 90 for an upward one.
		for (var direction : List.of(class_2350.field_11036, class_2350.field_11033)) {
			helper.method_35984(pos.method_10093(direction.method_10153()), class_2246.field_10340);
			var player = helper.method_36021(class_1934.field_9220);
			player.method_36457(direction == class_2350.field_11033 ? -90.0f : 90.0f);
			var absolute = helper.method_36052(pos);
			var context = new class_1750(player, class_1268.field_5808, new class_1799(IcicleContent.ITEM.get()),
					new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false));
			var placed = block.method_9605(context);
			// Placement must yield a state whose tip points the chosen way and that is marked
			// attached. The support is then cleared so the next direction starts empty.
			helper.method_46226(placed != null && placed.method_11654(IcicleBlock.TIP_DIRECTION) == direction
					&& placed.method_11654(IcicleBlock.ATTACHED), "Placement direction/attached changed");
			helper.method_35984(pos.method_10093(direction.method_10153()), class_2246.field_10124);
		}

		// Registry-aware JSON ops, used both to decode the trade document and to round-trip
		// offers.
		var ops = helper.method_35943().method_30349().method_57093(JsonOps.INSTANCE);
		var document = BackportVillagerTrade.decode(IcicleRegistrar.tradeDocument(), ops, IcicleRegistrar.TRADE_ID.toString());
		var trader = class_1299.field_17713.method_5883(helper.method_35943());
		// Loot parameters mirror a trade roll: origin and this-entity both come from the wandering
		// trader, plus the extra-cost flag. Context is built with no random sequence.
		var params = new class_8567.class_8568(helper.method_35943())
				.method_51874(class_181.field_24424, trader.method_19538())
				.method_51874(class_181.field_1226, trader)
				.method_51874(TradeLootContext.ADDITIONAL_COST_COMPONENT_ALLOWED, class_3902.field_17274)
				.method_51875(TradeLootContext.VILLAGER_TRADE);
		var context = new class_47.class_48(params).method_309(java.util.Optional.empty());
		// The modern offer may be null, and must be null exactly when disabled. The legacy offer
		// is always built from the trader and the level's random.
		var modern = document.getOffer(context);
		var legacy = IcicleRegistrar.TRADE.method_7246(trader, helper.method_35943().field_9229);
		// Filtering the legacy trade's pool against the content catalog must keep the icicle trade
		// only when enabled.
		var applicable = WanderingTradePlan.applicable(ContentBootstrap.catalog(), CommonInit.features(), IcicleRegistrar.TRADE.pool());
		helper.method_46226(applicable.contains(IcicleRegistrar.TRADE) == enabled(), "Legacy acquisition gate changed");
		helper.method_46226((modern != null) == enabled(), "Modern trade feature gate changed");
		// Checks the legacy offer alone, or both offers when the modern one exists. Each must cost
		// one of the fixed item, give two icicles, and carry a value of 5.
		for (var offer : modern == null ? List.of(legacy) : List.<class_1914>of(legacy, modern)) {
			helper.method_46226(offer.method_8246().method_31574(class_1802.field_8687)
					&& offer.method_8246().method_7947() == 1 && offer.method_8250().method_31574(IcicleContent.ITEM.get())
					&& offer.method_8250().method_7947() == 2 && offer.method_8248() == 5, "Trade economics changed");
			var codec = class_1914.field_48849;
			// The offer codec must round-trip an offer whatever the feature state, keeping the
			// icicle result and that value of 5.
			var restored = codec.parse(ops, codec.encodeStart(ops, offer).getOrThrow()).getOrThrow();
			helper.method_46226(restored.method_8250().method_31574(IcicleContent.ITEM.get()) && restored.method_8248() == 5,
					"Stored offer did not survive current feature state");
		}
		trader.method_31472();

		// An upward tip on stone is asked for drops with no tool. The stack counts must total 1
		// when enabled and 0 when disabled.
		helper.method_35984(pos.method_10074(), class_2246.field_10340);
		helper.method_35986(pos, tip(class_2350.field_11036));
		var drops = class_2248.method_9562(helper.method_35980(pos), helper.method_35943(), helper.method_36052(pos), null);
		helper.method_46226(drops.stream().mapToInt(class_1799::method_7947).sum() == (enabled() ? 1 : 0), "Icicle loot gate changed");
		helper.method_36036();
	}

	// Random source whose float rolls always return the given value.
	private static final class ChanceRandom extends class_5820 {
		/**
		 * Seed 0 only fixes the draws this class leaves to its parent. Float rolls always return
		 * roll.
		 */
		private final float roll; ChanceRandom(float roll) { super(0); this.roll = roll; }
		@Override public float method_43057() { return roll; }
	}

	// Random source whose float rolls always return 1, so chance-based growth never fires.
	private static final class NoGrowthRandom extends class_5820 {
		/**
		 * Seeded with 0, like ChanceRandom. Only the float draw is overridden.
		 */
		NoGrowthRandom() { super(0); }
		@Override public float method_43057() { return 1.0f; }
	}
}
