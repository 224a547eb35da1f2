package net.galvalor.brecher_backport.feature.gate;

/**
 * An enumeration of the content surfaces a feature gate must cover. Each surface is paired with the
 * {@link GatePolicy} it enforces; the seam that installs its conditions is built by the named
 * tranche and flips {@linkplain #available()} when wired. The availability flag is declared once,
 * on the surface itself, so it cannot drift out of sync with the seam as the tranches land.
 *
 * <p>The gate-contract validator reads availability directly: a feature whose contract derives a
 * surface in this enum fails validation while that surface is not {@linkplain #available() available},
 * reported as an ordinary per-feature problem.
 */
public enum GatedSurface {
	/** Items/blocks shown in the creative tab. */
	CREATIVE_TAB_ENTRY(GatePolicy.DISCOVERY, true, null),
	/** Advancements. */
	ADVANCEMENT(GatePolicy.DISCOVERY, true, null),
	/** Recipes. */
	RECIPE(GatePolicy.NEW_ACQUISITION, true, null),
	/** Backported loot tables. */
	OWN_LOOT_TABLE(GatePolicy.NEW_ACQUISITION, true, null),
	/** Executable behavior, evidenced by behavior tests. */
	MECHANIC(GatePolicy.ACTIVE_MECHANICS, true, null),
	/** Loot-pool injection into vanilla loot tables. */
	LOOT_INJECTION(GatePolicy.NEW_ACQUISITION, true, null),
	/** Trades. */
	TRADE(GatePolicy.NEW_ACQUISITION, true, null),
	/** Feature/structure worldgen injection. */
	WORLDGEN_INJECTION(GatePolicy.GENERATION, true, null),
	/** Biome modifications. */
	BIOME_MODIFICATION(GatePolicy.GENERATION, true, null),
	/** Spawn-rule placement entries. */
	SPAWN_PLACEMENT(GatePolicy.GENERATION, true, null);

	private final GatePolicy requiredPolicy;
	private final boolean available;
	/**
	 * Null for every constant shown, since all of them are available. The validator prints it
	 * verbatim in the not-available message.
	 */
	private final String owningTranche;

	/**
	 * Nothing enforces that an unavailable surface names a tranche. Pass one when setting
	 * available to false, or the message reads "tranche null".
	 */
	GatedSurface(GatePolicy requiredPolicy, boolean available, String owningTranche) {
		this.requiredPolicy = requiredPolicy;
		this.available = available;
		this.owningTranche = owningTranche;
	}

	/** The policy a feature must declare before it may rely on this surface. */
	public GatePolicy requiredPolicy() {
		return this.requiredPolicy;
	}

	/** True once the surface's gate seam is wired and its condition installation is live. */
	public boolean available() {
		// While this is false, the validator reports every feature that derives this surface.
		return this.available;
	}

	/** The tranche that owns this surface's gate wiring, or {@code null} when it is available. */
	public String owningTranche() {
		return this.owningTranche;
	}
}
