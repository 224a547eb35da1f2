/*
 * Renders the copper golem with the baked CopperGolemModel and a 0.5 shadow radius. It attaches
 * four layers in this order: eyes, class_989, antenna block and head item.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemOxidationLevels;

public final class CopperGolemRenderer extends class_927<CopperGolem, CopperGolemModel> {
	public CopperGolemRenderer(class_5617.class_5618 context) {
		super(context, new CopperGolemModel(context.method_32167(CopperGolemModel.LAYER)), 0.5F);
		this.method_4046(new CopperGolemEyesLayer(this));
		this.method_4046(new class_989(this, context.method_43338()));
		this.method_4046(new CopperGolemAntennaLayer(this, context.method_43337()));
		this.method_4046(new CopperGolemHeadLayer(this, context.method_32170(), context.method_43338()));
	}

	@Override
	public class_2960 method_3931(CopperGolem entity) {
		// Uses the same oxidation-level lookup as the eyes layer, so the body and eye textures
		// change together as the weather state advances.
		return CopperGolemOxidationLevels.get(entity.getWeatherState()).texture();
	}
}
