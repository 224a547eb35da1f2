/*
 * Network payload with no fields, identified by the "spear_attack" id; one shared INSTANCE serves
 * every message, and the stream codec is built on it, so decoding hands back that instance without
 * reading any data.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public record SpearAttackPayload() implements class_8710 {
	public static final SpearAttackPayload INSTANCE = new SpearAttackPayload();
	public static final class_8710.class_9154<SpearAttackPayload> TYPE = new class_8710.class_9154(Constants.id("spear_attack"));
	public static final class_9139<class_2540, SpearAttackPayload> STREAM_CODEC = class_9139.method_56431(INSTANCE);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
