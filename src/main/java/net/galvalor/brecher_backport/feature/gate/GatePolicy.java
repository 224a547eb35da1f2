package net.galvalor.brecher_backport.feature.gate;

/**
 * The policy a feature declares it needs on one of its content surfaces. A policy is the reason a
 * surface must be gated (or explicitly exempted).
 *
 * <ul>
 *   <li>{@link #DISCOVERY} — content the player discovers/sees (items in the creative tab, advancements).
 *   <li>{@link #NEW_ACQUISITION} — content the player can newly acquire (recipes, loot tables, trades).
 *   <li>{@link #GENERATION} — world generation (worldgen injection, biome modifications, spawn placement).
 *   <li>{@link #ACTIVE_MECHANICS} — executable behavior that runs in the world.
 * </ul>
 *
 * <p>Conditioned resources are always derived from the catalog's data-backed records (never
 * hand-declared), each surface requiring exactly one policy via {@link GatedSurface};
 * {@link #ACTIVE_MECHANICS} is declared explicitly, backed by behavior-test evidence or a
 * justification (see GateContractValidator).
 */
public enum GatePolicy {
	/**
	 * The shown validator compares policies only by identity, so declaration order carries no
	 * meaning there.
	 */
	DISCOVERY,
	NEW_ACQUISITION,
	GENERATION,
	/**
	 * The only policy the validator also checks against behavior tests or a justification.
	 */
	ACTIVE_MECHANICS
}
