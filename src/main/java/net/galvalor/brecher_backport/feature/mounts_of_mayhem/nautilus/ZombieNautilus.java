/*
 * Zombie form of the nautilus mount that never ages or breeds, takes a warm or temperate variant
 * from its spawn biome, burns in sunlight unless its body slot holds an item, and picks land or
 * water sounds by where it is. The variant is held twice: as an ordinal in synced entity data and
 * as a raw name string for saving, and setVariant and loadPersistedVariant each write both so they
 * stay paired.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public final class ZombieNautilus extends AbstractNautilus {
	private static final class_2940<Integer> VARIANT = class_2945.method_12791(ZombieNautilus.class, class_2943.field_13327);

	/**
	 * Kept apart from the synced ordinal so that a saved name the enum does not recognize survives
	 * a load and is written back unchanged.
	 */
	private String rawVariant = ZombieNautilusVariant.TEMPERATE.serializedName();

	public ZombieNautilus(class_1299<? extends ZombieNautilus> entityType, class_1937 level) {
		super(entityType, level);
	}

	public static class_5132.class_5133 createAttributes() {
		return AbstractNautilus.createAttributes().method_26868(class_5134.field_23719, 1.1);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(VARIANT, ZombieNautilusVariant.TEMPERATE.ordinal());
	}

	public ZombieNautilusVariant variant() {
		return ZombieNautilusVariant.byNetworkId(this.field_6011.method_12789(VARIANT));
	}

	public void setVariant(ZombieNautilusVariant variant) {
		this.field_6011.method_12778(VARIANT, variant.ordinal());
		this.rawVariant = variant.serializedName();
	}

	@Nullable
	@Override
	public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, @Nullable class_1315 groupData) {
		// The biome at the block position decides: inside the CORAL_VARIANT_BIOMES tag gives WARM,
		// anywhere else TEMPERATE, and this is set before the parent spawn logic runs.
		this.setVariant(level.method_23753(this.method_24515()).method_40220(NautilusRegistrar.CORAL_VARIANT_BIOMES)
				? ZombieNautilusVariant.WARM : ZombieNautilusVariant.TEMPERATE);
		return super.method_5943(level, difficulty, spawnType, groupData);
	}

	@Nullable
	@Override
	public class_1296 method_5613(class_3218 level, class_1296 mate) {
		return null;
	}

	public boolean method_6482() {
		return false;
	}

	/**
	 * Clamps negative ages to 0 (for example -24000 becomes 0), so together with the forced false
	 * passed on below the mob can never be made a child.
	 */
	static int normalizeAge(int age) {
		return Math.max(0, age);
	}

	@Override
	public void method_7217(boolean child) {
		super.method_7217(false);
	}

	@Override
	public void method_5614(int age) {
		super.method_5614(normalizeAge(age));
	}

	public boolean hasSunProtection() {
		return !this.method_6118(class_1304.field_48824).method_7960();
	}

	static boolean shouldBurnInSun(boolean sunBurnTick, class_1799 body) {
		return sunBurnTick && body.method_7960();
	}

	@Override
	public void method_6007() {
		// Burning needs the feature on, the mob alive, a sun-burn tick and an empty body slot; any
		// item in that slot blocks it, the same test hasSunProtection uses.
		if (this.featureEnabled() && this.method_5805() && shouldBurnInSun(this.method_5972(), this.method_6118(class_1304.field_48824))) {
			this.method_5639(8.0F);
		}
		super.method_6007();
	}

	@Override
	protected String persistedVariant() {
		return this.rawVariant;
	}

	@Override
	protected void loadPersistedVariant(ZombieNautilusVariant parsed, String raw) {
		this.field_6011.method_12778(VARIANT, parsed.ordinal());
		// A null or blank raw name falls back to the parsed variant's own name; otherwise the raw
		// text is kept, so a raw "coral" parsed to WARM saves again as "coral".
		this.rawVariant = raw == null || raw.isBlank() ? parsed.serializedName() : raw;
	}

	protected class_3414 method_5994() {
		return this.sound("ambient");
	}

	protected class_3414 method_6011(class_1282 damageSource) {
		return this.sound("hurt");
	}

	protected class_3414 method_6002() {
		return this.sound("death");
	}

	protected class_3414 method_5737() {
		return this.sound("swim");
	}

	@Override
	protected class_3414 dashSound() {
		return this.sound("dash");
	}

	@Override
	protected class_3414 dashReadySound() {
		return this.sound("dash_ready");
	}

	@Override
	public class_3414 getRidingSound() {
		return NautilusContent.sound("entity.zombie_nautilus.riding");
	}

	@Override
	protected void playEatingSound() {
		this.method_43077(this.sound("eat"));
	}

	// Out of water, most sounds use their "_land" variant; eating and swimming never do.
	private class_3414 sound(String name) {
		// For example "hurt" out of water becomes entity.zombie_nautilus.hurt_land, while "swim"
		// stays entity.zombie_nautilus.swim.
		String location = !this.method_5869() && !name.equals("eat") && !name.equals("swim") ? "_land" : "";
		return NautilusContent.sound("entity.zombie_nautilus." + name + location);
	}
}
