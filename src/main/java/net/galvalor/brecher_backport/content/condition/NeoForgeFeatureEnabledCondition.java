package net.galvalor.brecher_backport.content.condition;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * NeoForge loader binding for {@link FeatureEnabledCondition}: wraps the portable condition as an
 * {@code ICondition} and registers its codec.
 */
public record NeoForgeFeatureEnabledCondition(FeatureEnabledCondition delegate) implements ICondition {
	/**
	 * Same fields as the portable codec. xmap only wraps and unwraps the delegate.
	 */
	public static final MapCodec<NeoForgeFeatureEnabledCondition> CODEC =
			FeatureEnabledCondition.CODEC.xmap(NeoForgeFeatureEnabledCondition::new,
					NeoForgeFeatureEnabledCondition::delegate);

	@Override
	public boolean test(IContext context) {
		// The load context is ignored, so the result depends only on the portable condition's own
		// test.
		return this.delegate.test();
	}

	@Override
	public MapCodec<? extends ICondition> codec() {
		return CODEC;
	}

	/**
	 * Registers the feature-enabled condition codec on the NeoForge mod bus.
	 */
	public static void register(IEventBus modBus) {
		// Registered under FeatureEnabledCondition.ID, the key that data files use to name this
		// condition.
		modBus.addListener((RegisterEvent event) ->
				event.register(NeoForgeRegistries.Keys.CONDITION_CODECS, helper ->
						helper.register(FeatureEnabledCondition.ID, CODEC)));
	}
}
