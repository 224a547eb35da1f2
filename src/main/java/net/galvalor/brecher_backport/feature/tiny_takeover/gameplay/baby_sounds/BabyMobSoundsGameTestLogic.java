/*
 * Builds two game-test descriptors that run one check with the baby sound feature expected on and
 * expected off. The check verifies that baby animals get BabyMobSounds events only when the
 * feature is on, while adults keep their expected sounds. verify spawns baby and adult entities,
 * calls their sound methods by reflection through invokeSound, and calls BabyMobSoundsHooks
 * directly for hooked sounds. Every comparison goes through expect, which tests object identity.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1493;
import net.minecraft.class_1495;
import net.minecraft.class_1498;
import net.minecraft.class_1802;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantSounds;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class BabyMobSoundsGameTestLogic {
	static final String ACTIVE_TEST = "baby_mob_sounds_active";
	static final String INERT_TEST = "baby_mob_sounds_inert";

	private BabyMobSoundsGameTestLogic() {
	}

	/**
	 * Both entries share the baby_mob_sounds group, the gate policy and the value 40. They differ
	 * only in the two flags and in the state verify expects: true for ACTIVE_TEST and false for
	 * INERT_TEST.
	 */
	static List<GameTestDescriptor> descriptors() {
		return List.of(
			new GameTestDescriptor(
				"baby_mob_sounds",
				ACTIVE_TEST,
				GatePolicy.ACTIVE_MECHANICS,
				40,
				true,
				false,
				helper -> verify(helper, true)
			),
			new GameTestDescriptor(
				"baby_mob_sounds",
				INERT_TEST,
				GatePolicy.ACTIVE_MECHANICS,
				40,
				false,
				true,
				helper -> verify(helper, false)
			)
		);
	}

	private static void verify(class_4516 helper, boolean expectedEnabled) {
		// Fails fast if the hooks report a feature state other than the one this descriptor
		// expects, so the sound checks never run against the wrong branch.
		helper.method_46226(
			BabyMobSoundsHooks.enabled() == expectedEnabled,
			"baby sound descriptor ran under the wrong feature state"
		);

		// Each baby and adult pair comes from the same entity type, and only baby() changes the
		// age, so the adult is the control whose sounds stay the same. The donkey exists only as a
		// baby, for the equine step hook.
		class_1451 cat = baby(helper, class_1299.field_16281);
		class_1428 chicken = baby(helper, class_1299.field_6132);
		class_1498 horse = baby(helper, class_1299.field_6139);
		class_1495 donkey = baby(helper, class_1299.field_6067);
		class_1452 pig = baby(helper, class_1299.field_6093);
		class_1493 wolf = baby(helper, class_1299.field_6055);
		class_1451 adultCat = entity(helper, class_1299.field_16281);
		class_1428 adultChicken = entity(helper, class_1299.field_6132);
		class_1498 adultHorse = entity(helper, class_1299.field_6139);
		class_1452 adultPig = entity(helper, class_1299.field_6093);
		class_1493 adultWolf = entity(helper, class_1299.field_6055);

		// Untamed cats use the stray ambient sound.
		cat.method_6173(false, false);
		adultCat.method_6173(false, false);

		class_1282 genericDamage = helper.method_35943().method_48963().method_48830();
		verifyTransformedSounds(
			helper,
			expectedEnabled,
			class_1451.class,
			cat,
			adultCat,
			class_3417.field_16440,
			BabyMobSounds.Event.CAT_STRAY_AMBIENT,
			class_3417.field_14867,
			BabyMobSounds.Event.CAT_HURT,
			class_3417.field_14971,
			BabyMobSounds.Event.CAT_DEATH,
			genericDamage,
			"Cat"
		);
		verifyTransformedSounds(
			helper,
			expectedEnabled,
			class_1428.class,
			chicken,
			adultChicken,
				class_3417.field_14871,
				BabyMobSounds.Event.CHICKEN_AMBIENT,
				class_3417.field_14601,
				BabyMobSounds.Event.CHICKEN_HURT,
				class_3417.field_15140,
			BabyMobSounds.Event.CHICKEN_DEATH,
			genericDamage,
			"Chicken"
		);
		verifyTransformedSounds(
			helper,
			expectedEnabled,
			class_1498.class,
			horse,
			adultHorse,
			class_3417.field_14947,
			BabyMobSounds.Event.HORSE_AMBIENT,
			class_3417.field_14923,
			BabyMobSounds.Event.HORSE_HURT,
			class_3417.field_15166,
			BabyMobSounds.Event.HORSE_DEATH,
			genericDamage,
			"Horse"
		);
		verifyTransformedSounds(
			helper,
			expectedEnabled,
			class_1452.class,
			pig,
			adultPig,
			class_3417.field_14615,
			BabyMobSounds.Event.PIG_AMBIENT,
			class_3417.field_14750,
			BabyMobSounds.Event.PIG_HURT,
			class_3417.field_14689,
			BabyMobSounds.Event.PIG_DEATH,
			genericDamage,
			"Pig"
		);

		// The casts rely on both wolves implementing WolfSoundVariantCarrier. Both get the CUTE
		// variant, so the adult's sounds with the feature on can be compared with
		// WolfSoundVariantSounds.sound for that variant.
		WolfSoundVariantCarrier babyWolfCarrier = (WolfSoundVariantCarrier) wolf;
		WolfSoundVariantCarrier adultWolfCarrier = (WolfSoundVariantCarrier) adultWolf;
		babyWolfCarrier.brecherBackport$setWolfSoundVariant(WolfSoundVariant.CUTE);
		adultWolfCarrier.brecherBackport$setWolfSoundVariant(WolfSoundVariant.CUTE);
		// Passing 100 to method_29514 must make method_29511 true for both wolves, as the
		// assertion checks. The ambient expectations below are growl sounds, which only hold in
		// that branch.
		wolf.method_29514(100);
		adultWolf.method_29514(100);
		helper.method_46226(
			wolf.method_29511() && adultWolf.method_29511(),
			"Wolf ambient proof did not enter the deterministic growl branch"
		);
		class_3414 cuteGrowl = WolfSoundVariantSounds.sound(
			WolfSoundVariant.CUTE,
			WolfSoundVariantSounds.Kind.GROWL
		);
		class_3414 cuteDeath = WolfSoundVariantSounds.sound(
			WolfSoundVariant.CUTE,
			WolfSoundVariantSounds.Kind.DEATH
		);
			// With the feature off, both wolves expect class_3417.field_14575 for ambient and
			// class_3417.field_14659 for death. With it on, the baby gets its own events and the
			// adult gets the CUTE variant sounds.
			expect(
			helper,
			invokeSound(wolf, class_1493.class, "getAmbientSound"),
					expectedEnabled ? BabyMobSounds.Event.WOLF_GROWL.value() : class_3417.field_14575,
					"baby Wolf transformed ambient"
			);
			expect(
				helper,
				invokeSound(wolf, class_1493.class, "getDeathSound"),
					expectedEnabled ? BabyMobSounds.Event.WOLF_DEATH.value() : class_3417.field_14659,
					"baby Wolf transformed death"
				);
			expect(
				helper,
				invokeSound(adultWolf, class_1493.class, "getAmbientSound"),
				expectedEnabled ? cuteGrowl : class_3417.field_14575,
				"adult Wolf transformed variant ambient"
			);
			expect(
				helper,
				invokeSound(adultWolf, class_1493.class, "getDeathSound"),
				expectedEnabled ? cuteDeath : class_3417.field_14659,
				"adult Wolf transformed variant death"
			);
			class_3414 cuteHurt = WolfSoundVariantSounds.sound(
				WolfSoundVariant.CUTE,
				WolfSoundVariantSounds.Kind.HURT
			);
			expect(
				helper,
				invokeSound(wolf, class_1493.class, "getHurtSound", class_1282.class, genericDamage),
				expectedEnabled ? BabyMobSounds.Event.WOLF_HURT.value() : class_3417.field_15218,
				"baby Wolf transformed hurt"
			);
			expect(
				helper,
				invokeSound(adultWolf, class_1493.class, "getHurtSound", class_1282.class, genericDamage),
				expectedEnabled ? cuteHurt : class_3417.field_15218,
				"adult Wolf transformed variant hurt"
			);
			// After equipping the stack made from class_1802.field_47831, the baby's hurt sound
			// must be class_3417.field_49176 in both states, so this case wins over the baby hurt
			// event.
			wolf.method_56678(class_1802.field_47831.method_7854());
			expect(
				helper,
				invokeSound(wolf, class_1493.class, "getHurtSound", class_1282.class, genericDamage),
				class_3417.field_49176,
				"baby Wolf transformed armor hurt"
			);

		// Each hook takes the sound the game would play and returns either the baby event or that
		// same sound. For example, cat(cat, field_14938) must give CAT_HISS when the feature is on
		// and field_14938 when it is off.
		expect(helper, BabyMobSoundsHooks.cat(cat, class_3417.field_14938),
			expectedEnabled ? BabyMobSounds.Event.CAT_HISS.value() : class_3417.field_14938,
			"Cat hiss");
		expect(helper, BabyMobSoundsHooks.chicken(chicken, class_3417.field_14685),
			expectedEnabled ? BabyMobSounds.Event.CHICKEN_STEP.value() : class_3417.field_14685,
			"Chicken step");
		expect(helper, BabyMobSoundsHooks.horse(donkey, class_3417.field_14613),
			expectedEnabled ? BabyMobSounds.Event.HORSE_STEP.value() : class_3417.field_14613,
			"inherited equine step");
		expect(helper, BabyMobSoundsHooks.horse(horse, class_3417.field_14556),
			expectedEnabled ? BabyMobSounds.Event.HORSE_BREATHE.value() : class_3417.field_14556,
			"Horse breathe");
		expect(helper, BabyMobSoundsHooks.pig(pig, class_3417.field_14894),
			expectedEnabled ? BabyMobSounds.Event.PIG_STEP.value() : class_3417.field_14894,
			"Pig step");
		// pigEatingSound takes no input sound and must return null when the feature is off, so
		// null is the expected value here.
		expect(helper, BabyMobSoundsHooks.pigEatingSound(pig),
			expectedEnabled ? BabyMobSounds.Event.PIG_EAT.value() : null,
			"Pig eat");
		expect(helper, BabyMobSoundsHooks.wolfStep(wolf, class_3417.field_14772),
			expectedEnabled ? BabyMobSounds.Event.WOLF_STEP.value() : class_3417.field_14772,
			"Wolf step");

		// Marks the test successful; it is reached only if no assertion or exception above stopped
		// it.
		helper.method_36036();
	}

	/**
	 * For one species, the baby's ambient, hurt and death sounds must match the Event values when
	 * the feature is on and the target sounds when it is off. The adult must return the target
	 * sounds in both states. declaringClass must declare the three methods itself, because
	 * invokeSound uses getDeclaredMethod, which does not search superclasses.
	 */
	private static <T extends class_1296> void verifyTransformedSounds(
		class_4516 helper,
		boolean expectedEnabled,
		Class<T> declaringClass,
		T baby,
		T adult,
		class_3414 targetAmbient,
		BabyMobSounds.Event babyAmbient,
		class_3414 targetHurt,
		BabyMobSounds.Event babyHurt,
		class_3414 targetDeath,
		BabyMobSounds.Event babyDeath,
		class_1282 damageSource,
		String description
	) {
		expect(
			helper,
			invokeSound(baby, declaringClass, "getAmbientSound"),
			expectedEnabled ? babyAmbient.value() : targetAmbient,
			"baby " + description + " transformed ambient"
		);
		expect(
			helper,
			invokeSound(baby, declaringClass, "getHurtSound", class_1282.class, damageSource),
			expectedEnabled ? babyHurt.value() : targetHurt,
			"baby " + description + " transformed hurt"
		);
		expect(
			helper,
				invokeSound(baby, declaringClass, "getDeathSound"),
				expectedEnabled ? babyDeath.value() : targetDeath,
				"baby " + description + " transformed death"
			);
		expect(
			helper,
			invokeSound(adult, declaringClass, "getAmbientSound"),
			targetAmbient,
			"adult " + description + " transformed ambient"
		);
		expect(
			helper,
			invokeSound(adult, declaringClass, "getHurtSound", class_1282.class, damageSource),
			targetHurt,
			"adult " + description + " transformed hurt"
		);
		expect(
			helper,
				invokeSound(adult, declaringClass, "getDeathSound"),
				targetDeath,
				"adult " + description + " transformed death"
			);
		}

	private static class_3414 invokeSound(
		class_1296 entity,
		Class<?> declaringClass,
		String methodName
	) {
		return invokeSound(entity, declaringClass, methodName, null, null);
	}

	private static class_3414 invokeSound(
		class_1296 entity,
		Class<?> declaringClass,
		String methodName,
		Class<?> parameterType,
		Object argument
	) {
		// The description appears only in error messages, shaped as the class name, #, the method
		// name and the parameter class name in parentheses.
		String parameters = parameterType == null ? "" : parameterType.getName();
		String methodDescription = declaringClass.getName()
			+ "#"
			+ methodName
			+ "("
			+ parameters
			+ ")";
		// Checks the receiver type first, so a mismatched entity raises a clear
		// IllegalArgumentException instead of a reflective failure.
		if (!declaringClass.isInstance(entity)) {
			throw new IllegalArgumentException(methodDescription
				+ " cannot be invoked on "
				+ entity.getClass().getName());
		}

		try {
			Method method = parameterType == null
				? declaringClass.getDeclaredMethod(methodName)
				: declaringClass.getDeclaredMethod(methodName, parameterType);
			// trySetAccessible returns false instead of throwing when access is denied, so that
			// case becomes an explicit failure here.
			if (!method.trySetAccessible()) {
				throw new IllegalStateException(
					"GameTest could not access transformed sound method "
						+ methodDescription
				);
			}

			Object result = parameterType == null
				? method.invoke(entity)
				: method.invoke(entity, argument);
			// A null result or one of another type fails, so this path cannot test sounds that are
			// allowed to be null.
			if (!(result instanceof class_3414 sound)) {
				throw new IllegalStateException(
					"Transformed sound method "
						+ methodDescription
						+ " returned "
						+ (result == null ? "null" : result.getClass().getName())
				);
			}
			return sound;
		} catch (InvocationTargetException exception) {
			// This catch must stay ahead of the ReflectiveOperationException catch, because
			// InvocationTargetException is its subclass. It rethrows with the exception raised by
			// the sound method itself as the cause.
			throw new IllegalStateException(
				"Transformed sound method threw while invoking "
					+ methodDescription,
				exception.getCause()
			);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(
				"GameTest could not invoke transformed sound method "
					+ methodDescription,
				exception
			);
		}
	}

	private static void expect(class_4516 helper, Object actual, Object expected, String description) {
		// Uses == rather than equals, so two distinct but equal sound objects fail the check.
		helper.method_46226(actual == expected, description + " did not follow the baby sound gate");
	}

	private static <T extends class_1296> T baby(class_4516 helper, class_1299<T> type) {
		T entity = entity(helper, type);
		// This helper relies on a negative age passed to method_5614 to make the entity a baby;
		// entity() alone leaves the age untouched.
		entity.method_5614(-24_000);
		return entity;
	}

	private static <T extends class_1296> T entity(class_4516 helper, class_1299<T> type) {
		// A null result from method_5883 becomes an exception that names the entity type.
		T entity = type.method_5883(helper.method_35943());
		if (entity == null) {
			throw new IllegalStateException("could not create " + type);
		}
		return entity;
	}
}
