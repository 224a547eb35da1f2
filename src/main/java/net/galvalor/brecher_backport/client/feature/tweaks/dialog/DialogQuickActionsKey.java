/*
 * Holds one class_304 built once from "key.quickActions", the GLFW G key and
 * "key.categories.misc", and hands the same instance out through mapping().
 */
package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public final class DialogQuickActionsKey {
	private static final class_304 MAPPING = new class_304(
		"key.quickActions",
		GLFW.GLFW_KEY_G,
		"key.categories.misc");

	private DialogQuickActionsKey() {
	}

	public static class_304 mapping() {
		return MAPPING;
	}
}
