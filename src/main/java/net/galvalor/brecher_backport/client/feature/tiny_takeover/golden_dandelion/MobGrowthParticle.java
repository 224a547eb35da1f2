/*
 * Builds a client particle that keeps its spawn velocity, nudges the vertical speed 0.03 up or
 * down, randomizes its size and takes its look from a shared sprite set. Two providers share that
 * constructor and differ only in the direction flag: PauseProvider makes particles sink and
 * ResetProvider makes them rise.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.golden_dandelion;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** Short-lived growth particle that drifts upwards or downwards. */
public final class MobGrowthParticle extends class_4003 {

	private MobGrowthParticle(
			class_638 level,
			double x,
			double y,
			double z,
			double xSpeed,
			double ySpeed,
			double zSpeed,
			class_4002 sprites,
			boolean upwards
	) {
		super(level, x, y, z, xSpeed, ySpeed, zSpeed);
		this.field_3852 = xSpeed;
		// The spawn y speed is kept but shifted by 0.03 in the chosen direction, so a spawn y
		// speed of 0.01 becomes 0.04 upwards or -0.02 downwards.
		this.field_3869 = ySpeed + (upwards ? 0.03D : -0.03D);
		this.field_3850 = zSpeed;
		this.field_3844 = 0.0F;
		// Scales field_17867 by a random factor; a draw of 0.5 gives 0.5 * 0.6 + 0.5 = 0.8.
		this.field_17867 *= this.field_3840.method_43057() * 0.6F + 0.5F;
		this.field_3847 = 8;
		this.method_18140(sprites);
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	public static final class PauseProvider implements class_707<class_2400> {
		private final class_4002 sprites;

		public PauseProvider(class_4002 sprites) {
			this.sprites = sprites;
		}

		@Override
		public class_703 method_3090(
				class_2400 type,
				class_638 level,
				double x,
				double y,
				double z,
				double xSpeed,
				double ySpeed,
				double zSpeed
		) {
			return new MobGrowthParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites, false);
		}
	}

	public static final class ResetProvider implements class_707<class_2400> {
		private final class_4002 sprites;

		public ResetProvider(class_4002 sprites) {
			this.sprites = sprites;
		}

		@Override
		public class_703 method_3090(
				class_2400 type,
				class_638 level,
				double x,
				double y,
				double z,
				double xSpeed,
				double ySpeed,
				double zSpeed
		) {
			return new MobGrowthParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites, true);
		}
	}
}
