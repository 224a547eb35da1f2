/*
 * Draws the cushion entity with CushionModel. The model is turned according to a direction derived
 * from the entity's yaw, and the texture is picked by the cushion's color. TEXTURES is built once
 * with one id per color value, and both method_3931 and texture read from it. method_3936 pushes
 * the pose, transforms it, draws the model and pops the pose before handing over to the
 * superclass.
 */
package net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1767;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.Cushion;

public final class CushionRenderer extends class_897<Cushion> {
	/**
	 * Built for every color value, so a lookup with a non-null color always finds an id.
	 */
	private static final Map<class_1767, class_2960> TEXTURES = textures();

	private final CushionModel model;

	public CushionRenderer(class_5617.class_5618 context) {
		super(context);
		model = new CushionModel(context.method_32167(CushionModel.LAYER));
	}

	@Override
	public void method_3936(Cushion cushion, float yaw, float partialTick, class_4587 pose,
			class_4597 buffers, int light) {
		// Must stay paired with the pop below, so the superclass receives the pose unchanged.
		pose.method_22903();
		pose.method_22907(class_7833.field_40716.rotationDegrees(
				180.0F - class_2350.method_10150(cushion.method_36454()).method_10144()));
		pose.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
		pose.method_22904(0.0, -0.25, 0.0);
		// Tick count plus partialTick gives a smooth age value for the model's animation.
		model.method_2819(cushion, 0.0F, 0.0F, cushion.field_6012 + partialTick, 0.0F, 0.0F);
		class_4588 vertices = buffers.getBuffer(model.method_23500(
				method_3931(cushion)));
		model.method_60879(pose, vertices, light, class_4608.field_21444);
		pose.method_22909();
		super.method_3936(cushion, yaw, partialTick, pose, buffers, light);
	}

	@Override
	public class_2960 method_3931(Cushion cushion) {
		return TEXTURES.get(cushion.getColor());
	}

	static class_2960 texture(class_1767 color) {
		return TEXTURES.get(color);
	}

	private static Map<class_1767, class_2960> textures() {
		EnumMap<class_1767, class_2960> textures = new EnumMap<>(class_1767.class);
		for (class_1767 color : class_1767.values()) {
			// Example: a color whose method_7792 name is "red" gives
			// "textures/entity/cushion/red_cushion.png" in the mod namespace.
			textures.put(color, Constants.id("textures/entity/cushion/" + color.method_7792() + "_cushion.png"));
		}
		// The copy is immutable, so the shared static map cannot be changed later.
		return Map.copyOf(textures);
	}
}
