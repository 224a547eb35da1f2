/*
 * Declares the baby versions of cat, chicken, horse, pig and wolf sounds as enum constants, and
 * lists English subtitle text for a subset of their paths. Each constant pairs a fixed sound path
 * with a ModContent.Holder. Callers read id() for the path, holder() to bind the sound, and
 * value() for the resolved class_3414. SUBTITLES is keyed by "subtitles." plus an event path, so
 * renaming a path in Event needs the same change there.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Separate sound events and subtitles for baby animals.
 */
public final class BabyMobSounds {
	/**
	 * Private constructor, because the class only hosts the enum and the subtitle list.
	 */
	private BabyMobSounds() {
	}

	/**
	 * Baby sound events; each one is resolved through a {@link ModContent.Holder}
	 * named after the constant.
	 */
	public enum Event {
		CAT_AMBIENT("entity.baby_cat.ambient"),
		CAT_STRAY_AMBIENT("entity.baby_cat.stray_ambient"),
		CAT_DEATH("entity.baby_cat.death"),
		CAT_EAT("entity.baby_cat.eat"),
		CAT_HISS("entity.baby_cat.hiss"),
		CAT_BEG_FOR_FOOD("entity.baby_cat.beg_for_food"),
		CAT_HURT("entity.baby_cat.hurt"),
		CAT_PURR("entity.baby_cat.purr"),
		CAT_PURREOW("entity.baby_cat.purreow"),
		CHICKEN_AMBIENT("entity.baby_chicken.ambient"),
		CHICKEN_DEATH("entity.baby_chicken.death"),
		CHICKEN_HURT("entity.baby_chicken.hurt"),
		CHICKEN_STEP("entity.baby_chicken.step"),
		HORSE_AMBIENT("entity.baby_horse.ambient"),
		HORSE_ANGRY("entity.baby_horse.angry"),
		HORSE_BREATHE("entity.baby_horse.breathe"),
		HORSE_DEATH("entity.baby_horse.death"),
		HORSE_EAT("entity.baby_horse.eat"),
		HORSE_HURT("entity.baby_horse.hurt"),
		HORSE_LAND("entity.baby_horse.land"),
		HORSE_STEP("entity.baby_horse.step"),
		PIG_STEP("entity.baby_pig.step"),
		PIG_AMBIENT("entity.baby_pig.ambient"),
		PIG_EAT("entity.baby_pig.eat"),
		PIG_HURT("entity.baby_pig.hurt"),
		PIG_DEATH("entity.baby_pig.death"),
		WOLF_AMBIENT("entity.baby_wolf.ambient"),
		WOLF_DEATH("entity.baby_wolf.death"),
		WOLF_GROWL("entity.baby_wolf.growl"),
		WOLF_HURT("entity.baby_wolf.hurt"),
		WOLF_PANT("entity.baby_wolf.pant"),
		WOLF_STEP("entity.baby_wolf.step"),
		WOLF_WHINE("entity.baby_wolf.whine");

		/**
		 * Built once per constant from the path given to the constructor; for example, CAT_AMBIENT
		 * gets the path entity.baby_cat.ambient.
		 */
		private final class_2960 id;
		private final ModContent.Holder<class_3414> holder;

		Event(String path) {
			this.id = class_2960.method_60656(path);
			// The holder name is the constant name with a prefix, so PIG_EAT becomes
			// BABY_MOB_SOUND_PIG_EAT, and renaming a constant also renames its holder.
			this.holder = new ModContent.Holder<>("BABY_MOB_SOUND_" + name());
		}

		public class_2960 id() {
			return this.id;
		}

		public ModContent.Holder<class_3414> holder() {
			return this.holder;
		}

		/**
		 * Delegates to the holder on every call instead of caching, so the result is whatever the
		 * holder returns at that moment.
		 */
		public class_3414 value() {
			return this.holder.get();
		}
	}

	record Subtitle(String key, String text) {
	}

	/**
	 * Holds 26 entries for the 33 events. Paths such as entity.baby_cat.stray_ambient,
	 * entity.baby_cat.purreow, the step sounds and entity.baby_horse.land have no entry. Keys may
	 * share a text: horse ambient and angry both read Foal neighs.
	 */
	static final List<Subtitle> SUBTITLES = List.of(
		new Subtitle("subtitles.entity.baby_cat.ambient", "Kitten meows"),
		new Subtitle("subtitles.entity.baby_cat.beg_for_food", "Kitten begs"),
		new Subtitle("subtitles.entity.baby_cat.death", "Kitten dies"),
		new Subtitle("subtitles.entity.baby_cat.eat", "Kitten eats"),
		new Subtitle("subtitles.entity.baby_cat.hiss", "Kitten hisses"),
		new Subtitle("subtitles.entity.baby_cat.hurt", "Kitten hurts"),
		new Subtitle("subtitles.entity.baby_cat.purr", "Kitten purrs"),
		new Subtitle("subtitles.entity.baby_chicken.ambient", "Chick peeps"),
		new Subtitle("subtitles.entity.baby_chicken.death", "Chick dies"),
		new Subtitle("subtitles.entity.baby_chicken.hurt", "Chick hurts"),
		new Subtitle("subtitles.entity.baby_horse.ambient", "Foal neighs"),
		new Subtitle("subtitles.entity.baby_horse.angry", "Foal neighs"),
		new Subtitle("subtitles.entity.baby_horse.breathe", "Foal breathes"),
		new Subtitle("subtitles.entity.baby_horse.death", "Foal dies"),
		new Subtitle("subtitles.entity.baby_horse.eat", "Foal eats"),
		new Subtitle("subtitles.entity.baby_horse.hurt", "Foal hurts"),
		new Subtitle("subtitles.entity.baby_pig.ambient", "Baby Pig oinks"),
		new Subtitle("subtitles.entity.baby_pig.death", "Baby Pig dies"),
		new Subtitle("subtitles.entity.baby_pig.eat", "Baby Pig eats"),
		new Subtitle("subtitles.entity.baby_pig.hurt", "Baby Pig hurts"),
		new Subtitle("subtitles.entity.baby_wolf.ambient", "Puppy yips"),
		new Subtitle("subtitles.entity.baby_wolf.death", "Puppy dies"),
		new Subtitle("subtitles.entity.baby_wolf.growl", "Puppy growls"),
		new Subtitle("subtitles.entity.baby_wolf.hurt", "Puppy hurts"),
		new Subtitle("subtitles.entity.baby_wolf.pant", "Puppy pants"),
		new Subtitle("subtitles.entity.baby_wolf.whine", "Puppy whines")
	);
}
