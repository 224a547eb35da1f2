/*
 * Maps a species, variant and sound kind to a sound event. At class load, registrations() walks
 * every species, its variants and its kinds, and records a path and holder for each combination
 * that needs a new sound. sound() resolves the same combinations by returning the vanilla event
 * from target() or looking up the registered holder by path. registrations() and sound() must use
 * the same skip condition; if they differ, sound() throws IllegalArgumentException for the missing
 * path.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class AdultSoundVariantSounds {
	public enum Kind {
		AMBIENT,
		STRAY_AMBIENT,
		HISS,
		HURT,
		DEATH,
		EAT,
		BEG_FOR_FOOD,
		PURR,
		PURREOW,
		STEP;

		public String path() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public record Registration(AdultSoundSpecies species, String path, ModContent.Holder<class_3414> holder) {
	}

	/**
	 * Built during static initialization through kinds() and path(), which read no other static
	 * fields of this class.
	 */
	public static final List<Registration> REGISTRATIONS = registrations();

	private AdultSoundVariantSounds() {
	}

	/**
	 * The switch covers every species, so adding one without a case fails compilation.
	 */
	public static List<Kind> kinds(AdultSoundSpecies species) {
		return switch (species) {
			case CAT -> List.of(Kind.AMBIENT, Kind.STRAY_AMBIENT, Kind.HISS, Kind.HURT, Kind.DEATH, Kind.EAT, Kind.BEG_FOR_FOOD, Kind.PURR, Kind.PURREOW);
			case PIG -> List.of(Kind.AMBIENT, Kind.HURT, Kind.DEATH, Kind.STEP, Kind.EAT);
			case COW, CHICKEN -> List.of(Kind.AMBIENT, Kind.HURT, Kind.DEATH, Kind.STEP);
		};
	}

	public static String path(AdultSoundSpecies species, AdultSoundVariant variant, Kind kind) {
		String family = species.path();
		// Pig STEP never gets a variant suffix. For example, CAT with CLASSIC and HISS gives
		// "entity.cat.hiss", while a non-classic variant gives "entity.cat_<variant name>.hiss".
		if (variant != AdultSoundVariant.CLASSIC && (species != AdultSoundSpecies.PIG || kind != Kind.STEP)) family += "_" + variant.method_15434();
		return "entity." + family + "." + kind.path();
	}

	/**
	 * Returns null for a kind the species has no vanilla sound for, for example COW with HISS. Pig
	 * EAT also returns null here, which is why it is registered even for the classic variant.
	 */
	public static @Nullable class_3414 target(AdultSoundSpecies species, Kind kind) {
		return switch (species) {
			case CAT -> switch (kind) {
				case AMBIENT -> class_3417.field_15051;
				case STRAY_AMBIENT -> class_3417.field_16440;
				case HISS -> class_3417.field_14938;
				case HURT -> class_3417.field_14867;
				case DEATH -> class_3417.field_14971;
				case EAT -> class_3417.field_16439;
				case BEG_FOR_FOOD -> class_3417.field_16438;
				case PURR -> class_3417.field_14741;
				case PURREOW -> class_3417.field_14589;
				default -> null;
			};
			case COW -> switch (kind) {
				case AMBIENT -> class_3417.field_14780;
				case HURT -> class_3417.field_14597;
				case DEATH -> class_3417.field_14857;
				case STEP -> class_3417.field_15110;
				default -> null;
			};
			case PIG -> switch (kind) {
				case AMBIENT -> class_3417.field_14615;
				case HURT -> class_3417.field_14750;
				case DEATH -> class_3417.field_14689;
				case STEP -> class_3417.field_14894;
				default -> null;
			};
			case CHICKEN -> switch (kind) {
				case AMBIENT -> class_3417.field_14871;
				case HURT -> class_3417.field_14601;
				case DEATH -> class_3417.field_15140;
				case STEP -> class_3417.field_14685;
				default -> null;
			};
		};
	}

	public static class_3414 sound(AdultSoundSpecies species, AdultSoundVariant variant, Kind kind) {
		// Classic uses the vanilla target unless the kind is pig EAT, and pig STEP uses vanilla
		// for every variant. All other combinations are found by a linear scan of REGISTRATIONS on
		// the computed path.
		if ((variant == AdultSoundVariant.CLASSIC && !(species == AdultSoundSpecies.PIG && kind == Kind.EAT)) || (species == AdultSoundSpecies.PIG && kind == Kind.STEP)) return target(species, kind);
		String path = path(species, variant, kind);
		return REGISTRATIONS.stream().filter(registration -> registration.path().equals(path)).findFirst().orElseThrow(() -> new IllegalArgumentException(path)).holder().get();
	}

	private static List<Registration> registrations() {
		List<Registration> result = new ArrayList<>();
		for (AdultSoundSpecies species : AdultSoundSpecies.values()) {
			for (AdultSoundVariant variant : species.variants()) {
				for (Kind kind : kinds(species)) {
					// This is the same predicate used in sound(). These combinations are served by
					// target(), so registering them would create unused sounds.
					if ((variant == AdultSoundVariant.CLASSIC && !(species == AdultSoundSpecies.PIG && kind == Kind.EAT)) || (species == AdultSoundSpecies.PIG && kind == Kind.STEP)) {
						continue;
					}
					String path = path(species, variant, kind);
					result.add(new Registration(species, path, new ModContent.Holder<>(path)));
				}
			}
		}
		// The returned list cannot be modified, so REGISTRATIONS stays fixed after class load.
		return List.copyOf(result);
	}
}
