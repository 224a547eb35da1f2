/*
 * Keeps a sound at a fixed direction from the camera: the constructor and every method_16896 call
 * rerun updatePosition, which rereads the camera position and offsets it along the stored angles.
 * The angles never change after construction, so only camera movement moves the sound.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4184;
import net.minecraft.class_5819;

public final class DirectionalEndFlashSound extends class_1101 {
	private final class_4184 camera;
	private final float xAngle;
	private final float yAngle;

	public DirectionalEndFlashSound(class_3414 sound, class_5819 random, class_4184 camera, float xAngle, float yAngle) {
		super(sound, class_3419.field_15252, random);
		this.camera = camera;
		this.xAngle = xAngle;
		this.yAngle = yAngle;
		this.field_5440 = class_1113.class_1114.field_5478;
		// Sets coordinates at construction so they are valid before the first method_16896 call.
		this.updatePosition();
	}

	public void method_16896() {
		this.updatePosition();
	}

	private void updatePosition() {
		class_243 position = position(this.camera.method_19326(), this.xAngle, this.yAngle);
		this.field_5439 = position.field_1352;
		this.field_5450 = position.field_1351;
		this.field_5449 = position.field_1350;
	}

	// Places the sound 10 blocks from the camera in the flash's direction.
	public static class_243 position(class_243 cameraPosition, float xAngle, float yAngle) {
		return cameraPosition.method_1019(class_243.method_1030(xAngle, yAngle).method_1021(10.0));
	}
}
