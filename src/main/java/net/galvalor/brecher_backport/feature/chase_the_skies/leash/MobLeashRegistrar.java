/*
 * Declares the mob_to_mob_leash feature in the CHASE_THE_SKIES mechanics group, gated by
 * ACTIVE_MECHANICS and proven by both behavior tests from MobLeashGameTestLogic. It also registers
 * the snap sound and its subtitle text and supplies those game tests.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.leash;

import java.util.List;

import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * FEATURE has to stay equal to the literal that MobLeashBehavior.enabled checks, because that
 * method does not read this constant.
 */
public final class MobLeashRegistrar implements ContentRegistrar { public static final String FEATURE = "mob_to_mob_leash";
    @Override public String registrarId() { return FEATURE; }
    @Override public List<BackportFeature> features() { return List.of(BackportFeature.builder(FEATURE, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS).description("Adds mob-to-mob leashing, shear removal, spring physics, and quad leads.").build()); }
    @Override public List<GateContract> gateContracts() { return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS).behaviorTest(MobLeashGameTestLogic.INTERACTION_TEST).behaviorTest(MobLeashGameTestLogic.SPRING_TEST).build()); }
    /**
     * Registers the sound that MobLeashBehavior.tick plays on a snap, under item.lead.break, with
     * ModContent.LEAD_BREAK as its handle.
     */
    @Override public void declareContent(ContentSink sink) { sink.add(class_7924.field_41225, "item.lead.break", FEATURE, () -> class_3414.method_47908(Constants.id("item.lead.break")), ModContent.LEAD_BREAK); }
    @Override public void declareData(DataFragmentSink sink) { sink.lang("subtitles.item.lead.break", "Lead snaps"); }
    @Override public List<GameTestDescriptor> gameTests() { return MobLeashGameTestLogic.descriptors(); } }
