/*
 * Defines the three salmon sizes, each with a sync id, a serialized name and a model scale.
 * Lenient lookups fall back to MEDIUM, while a strict codec rejects unknown names.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.class_3542;

/** Vanilla salmon's three source sizes in their original enum order. */
public enum SalmonVariant implements class_3542 {
	SMALL(0, "small", 0.5F),
	MEDIUM(1, "medium", 1.0F),
	LARGE(2, "large", 1.5F);

	public static final SalmonVariant DEFAULT = MEDIUM;
	/**
	 * Encodes to the bare name. Decoding goes through decode, which unlike byName reports an error
	 * for unknown names.
	 */
	public static final Codec<SalmonVariant> CODEC = Codec.STRING.comapFlatMap(SalmonVariant::decode, SalmonVariant::method_15434);

	private final int syncId;
	private final String serializedName;
	private final float scale;

	SalmonVariant(int syncId, String serializedName, float scale) {
		this.syncId = syncId;
		this.serializedName = serializedName;
		this.scale = scale;
	}

	public int syncId() {
		return syncId;
	}

	public float scale() {
		return scale;
	}

	@Override
	public String method_15434() {
		return serializedName;
	}

	/** Unknown sync ids fall back to medium. */
	public static SalmonVariant bySyncId(int id) {
		// Id 1 is covered by the MEDIUM default, and so are unknown ids such as 3 or -1.
		return switch (id) {
			case 0 -> SMALL;
			case 2 -> LARGE;
			default -> DEFAULT;
		};
	}

	/** Unknown or missing names fall back to medium. */
	public static SalmonVariant byName(String name) {
		if (name == null) {
			return DEFAULT;
		}
		// "minecraft:large" and "large" both resolve to LARGE.
		String normalized = name.startsWith("minecraft:") ? name.substring("minecraft:".length()) : name;
		for (var variant : values()) {
			if (variant.serializedName.equals(normalized)) {
				return variant;
			}
		}
		return DEFAULT;
	}

	private static DataResult<SalmonVariant> decode(String name) {
		SalmonVariant result = byName(name);
		String normalized = name != null && name.startsWith("minecraft:")
			? name.substring("minecraft:".length()) : name;
		// byName returns MEDIUM both for "medium" and for unknown input, so only an explicit
		// medium name counts as success. Null or "huge" yields an error.
		return result != DEFAULT || DEFAULT.serializedName.equals(normalized)
			? DataResult.success(result) : DataResult.error(() -> "Unknown salmon size '" + name + "'");
	}
}
