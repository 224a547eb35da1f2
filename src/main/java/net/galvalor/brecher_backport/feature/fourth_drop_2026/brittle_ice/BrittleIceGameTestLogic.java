/*
 * Game tests for brittle ice and blue-ice water freezing, written to pass whether the feature
 * under test is on or off. descriptors() registers four bodies. Each body reads the live feature
 * state through enabled() or isEnabled to pick its expected outcome, places blocks, drives
 * behavior through step() or direct calls, and asserts with assertAge or method_46226. Bodies that
 * change the boolean rule field_19388 save it first and restore it in a finally block, where they
 * also discard the entities they created.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1627;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2404;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3612;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_7244;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureResolver;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BrittleIceGameTestLogic {
    public static final String CRACKING = "brittle_ice_stages_throttle_and_propagation";
    public static final String ENTITIES = "brittle_ice_entities_protection_and_golem";
    public static final String DATA = "brittle_ice_drops_tags_heat_and_palette";
    public static final String FREEZING = "blue_ice_water_freezing_matrix";
    /**
     * Owner strings match the feature ids that the bodies query. Cracking gets the largest tick
     * count, 160, because its last sequence waits at least 23 ticks.
     */
    public static List<GameTestDescriptor> descriptors() { return List.of(
        test("brittle_ice", CRACKING, 160, BrittleIceGameTestLogic::cracking),
        test("brittle_ice", ENTITIES, 40, BrittleIceGameTestLogic::entities),
        test("brittle_ice", DATA, 100, BrittleIceGameTestLogic::data),
        test("blue_ice_water_freezing", FREEZING, 40, BrittleIceGameTestLogic::freezing)); }
    /**
     * Every test shares the ACTIVE_MECHANICS gate and the same two true flags; only owner, name,
     * tick count and body vary.
     */
    private static GameTestDescriptor test(String owner,String name,int ticks,Consumer<class_4516> body){ return new GameTestDescriptor(owner,name,GatePolicy.ACTIVE_MECHANICS,ticks,true,true,body);}
    private static BrittleIceBlock block() { return (BrittleIceBlock) BrittleIceContent.BLOCK.get(); }
    /**
     * Expectations read this flag at run time, so each assertion covers both the enabled and the
     * disabled case.
     */
    private static boolean enabled() { return CommonInit.features().isEnabled("brittle_ice"); }
    /**
     * Tests pass ages 0 to 3 here; assertAge uses 4 to mean the block broke.
     */
    private static class_2680 age(int age) { return block().method_9564().method_11657(BrittleIceBlock.AGE, age); }
    /**
     * Calls the block's entity hook only while the spot still holds brittle ice, so stepping a
     * spot that already broke does nothing.
     */
    private static void step(class_4516 h, class_2338 p, class_1297 e){ class_2680 s=h.method_35980(p); if(s.method_27852(block())) block().method_9591(h.method_35943(),h.method_36052(p),s,e); }
    // Stage 4 means the ice has broken and left air behind.
    private static void assertAge(class_4516 h,class_2338 p,int expected){h.method_46226(expected==4?h.method_35980(p).method_26215():h.method_35980(p).method_27852(block())&&h.method_35980(p).method_11654(BrittleIceBlock.AGE)==expected,"Crack stage differs at "+p+": expected "+expected+", got "+h.method_35980(p));}
    private static void cracking(class_4516 h){
        // Saves field_19388 and forces it on, because entities() shows a pig cracks ice only while
        // this rule is true.
        class_1452 pig=class_1299.field_6093.method_5883(h.method_35943()); boolean old=h.method_35943().method_8450().method_8355(class_1928.field_19388); h.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(true,h.method_35943().method_8503());
        // Stages 0 to 3 sit at x = 2, 4, 6 and 8. One step advances each by a stage when enabled,
        // and stage 3 breaks to 4. Then 32 more steps in the same tick must leave the stage
        // unchanged, which shows the throttle.
        try{for(int i=0;i<4;i++){class_2338 p=new class_2338(2+i*2,3,2); h.method_35986(p,age(i)); step(h,p,pig); assertAge(h,p,i+(enabled()?1:0)); for(int n=0;n<32;n++) step(h,p,pig); assertAge(h,p,i+(enabled()?1:0));}
        // The center, at stage 3, breaks when stepped. Its neighbors get ages cycling 0, 1, 2, 3
        // in class_2350 value order, and each must rise one stage. Neighbors that started below 3
        // must also report the method_14196 cooldown exactly when the feature is enabled; a
        // neighbor at stage 3 breaks, so it has no cooldown to check.
        class_2338 center=new class_2338(6,4,7); h.method_35986(center,age(3)); int v=0; for(class_2350 d:class_2350.values()) h.method_35986(center.method_10093(d),age(v++%4)); step(h,center,pig); v=0; for(class_2350 d:class_2350.values()){int previous=v++%4; class_2338 p=center.method_10093(d); assertAge(h,p,previous+(enabled()?1:0)); if(previous<3) h.method_46226(h.method_35943().method_14196().method_8674(h.method_36052(p),block())==enabled(),"Propagated neighbor cooldown differs");}}
        finally{h.method_35943().method_8450().method_20746(class_1928.field_19388).method_20758(old,h.method_35943().method_8503()); pig.method_31472();}
        // A player gets the same first advance, but a step 23 ticks later must change nothing. The
        // sequence then waits for the cooldown query to turn false, and only after that does a
        // third step reach stage 2.
        class_1657 player=h.method_36021(class_1934.field_9215); class_2338 p=new class_2338(2,3,11); h.method_35986(p,age(0)); step(h,p,player); assertAge(h,p,enabled()?1:0); h.method_36041().method_36076(23).method_36085(()->{step(h,p,player);assertAge(h,p,enabled()?1:0);}).method_36079(()->h.method_46226(!h.method_35943().method_14196().method_8674(h.method_36052(p),block()),"24-tick cooldown has not elapsed")).method_36085(()->{step(h,p,player);assertAge(h,p,enabled()?2:0);}).method_36075();
    }
    private static void entities(class_4516 h){
        class_3218 level=h.method_35943(); class_1452 pig=class_1299.field_6093.method_5883(level); class_1627 stray=class_1299.field_6098.method_5883(level); class_1542 item=new class_1542(level,0.0,0.0,0.0,new class_1799(class_1802.field_8600)); class_1657 player=h.method_36021(class_1934.field_9215); boolean old=level.method_8450().method_8355(class_1928.field_19388); class_2338 p=new class_2338(2,3,2);
        // Eight cases: four entities with the rule off, then on, each on a fresh stage-0 block at
        // its own offset from p. A player cracks unless method_3785 reports the spot protected,
        // whatever the rule. A pig cracks only with the rule on. The stray and the item never
        // crack. Nothing cracks while the feature is off.
        try{int n=0; for(boolean g:List.of(false,true)){level.method_8450().method_20746(class_1928.field_19388).method_20758(g,level.method_8503()); for(class_1297 e:List.<class_1297>of(pig,stray,item,player)){class_2338 pos=p.method_10069(n++%4*2,0,n/4*2); h.method_35986(pos,age(0)); step(h,pos,e); boolean protectedPlayer=e==player&&level.method_8503().method_3785(level,h.method_36052(pos),player); boolean cracks=enabled()&&(e==player?!protectedPlayer:e==pig&&g); assertAge(h,pos,cracks?1:0);}}
        h.method_46226(class_1299.field_6098.method_20210(BrittleIceRegistrar.DOES_NOT_BREAK),"Stray exclusion tag unresolved");
        // The two calls differ only in the fourth argument. True must forbid cracking and false
        // must allow it under both rule values, so the rule never changes these outcomes.
        for(boolean g:List.of(false,true)){h.method_46226(!BrittleIceBlock.mayCrack(true,false,true,true,g),"Spawn-protected player may crack"); h.method_46226(BrittleIceBlock.mayCrack(true,false,true,false,g),"Unprotected player incorrectly follows mobGriefing");}}
        finally{level.method_8450().method_20746(class_1928.field_19388).method_20758(old,level.method_8503()); pig.method_31472(); stray.method_31472(); item.method_31472();}
        class_2338 base=new class_2338(10,3,10);
        // Four combinations: two spawn strategies times two supports, plain field_10340 or stage-0
        // brittle ice.
        for(class_7244.class_7502 strategy:List.of(class_7244.class_7502.field_39400,class_7244.class_7502.field_39401)) for(class_2680 support:List.of(class_2246.field_10340.method_9564(),age(0))){
            // Rebuilds a 3 by 5 by 3 volume each round, field_10340 at the bottom and field_10124
            // above, so an earlier attempt leaves nothing behind.
            for(int y=0;y<5;y++)for(int x=-1;x<=1;x++)for(int z=-1;z<=1;z++)h.method_35986(base.method_10069(x,y,z),y==0?class_2246.field_10340.method_9564():class_2246.field_10124.method_9564());
            h.method_35986(base,support); Optional<class_1439> g=class_7244.method_42122(class_1299.field_6147,class_3730.field_16471,level,h.method_36052(base.method_10084()),1,0,0,strategy);
            // The spawn may fail only for brittle-ice support with strategy field_39400 and the
            // feature on. Any spawned golem is discarded before the next combination.
            boolean veto=support.method_27852(block())&&strategy==class_7244.class_7502.field_39400&&enabled(); h.method_46226(g.isPresent()!=veto,"Golem spawn veto/control differs: "+strategy+"/"+support); g.ifPresent(class_1297::method_31472);}
        h.method_36036();
    }
    private static void data(class_4516 h){
        class_3218 level=h.method_35943(); class_2680 a=age(0); h.method_46226(a.method_26164(class_3481.field_15467)&&a.method_26164(class_3481.field_33715)&&a.method_26164(BrittleIceRegistrar.SUPPORTS_LILY_PAD),"Static block tags unresolved");
        h.method_46226(new class_1799(class_1802.field_8377).method_7924(a)>1.0F,"Pickaxe harvest speed missing");
        // Rebuilds the creative tab contents from the level's flags and registries before
        // searching them. The item must be listed exactly when the feature is on.
        class_7706.method_47330(level.method_45162(), false, level.method_30349()); boolean creative=class_7706.method_47341().stream().flatMap(t->t.method_47313().stream()).anyMatch(i->i.method_31574(BrittleIceContent.ITEM.get())); h.method_46226(creative==enabled(),"Creative discovery gate differs");
        h.method_46226(class_2246.field_10295.method_9564().method_26164(BrittleIceRegistrar.SUPPORTS_LILY_PAD)&&class_2246.field_10110.method_9564().method_26164(BrittleIceRegistrar.SUPPORTS_LILY_PAD),"Lily-pad companion members missing");
        // Pins the state schema to four entries, one per age from 0 to 3, and per the message
        // rules out random ticking.
        h.method_46226(block().method_9595().method_11662().size()==4&&!a.method_26229(),"Brittle ice state/random-tick schema changed");
        // The box is the mined block grown by one on every side, so it catches that block's drops.
        class_3222 player=h.method_51891(); class_2338 p=new class_2338(2,3,2); class_238 box=new class_238(h.method_36052(p)).method_1014(1.0);
        try{player.field_13974.method_30118(class_1934.field_9215);
        // Each age must come back unchanged after an NBT write and read through the block
        // registry.
        for(int g=0;g<4;g++){class_2680 s=age(g); h.method_46226(class_2512.method_10681(class_7923.field_41175.method_46771(),class_2512.method_10686(s)).equals(s),"Palette failed to round-trip age "+g);
            // Tools 0 to 3 are an empty hand, plain field_8377, field_8377 with field_9130 at
            // level 3, and field_8377 with field_9099 at level 1, the Silk Touch case. Old drops
            // are cleared and support is placed first, so the count covers only this break. The
            // spot must end empty, and it yields one item only for Silk Touch with the feature on.
            for(int tool=0;tool<4;tool++){boolean silk=tool==3; class_1799 stack=tool==0?class_1799.field_8037:new class_1799(class_1802.field_8377); if(tool>=2) stack.method_7978(level.method_30349().method_46762(class_7924.field_41265).method_46747(silk?class_1893.field_9099:class_1893.field_9130),silk?1:3); level.method_18467(class_1542.class,box).forEach(class_1297::method_31472); h.method_35984(p.method_10074(),class_2246.field_10340); h.method_35986(p,s); player.method_6122(class_1268.field_5808,stack); h.method_46226(player.field_13974.method_14266(h.method_36052(p)),"Survival mining failed"); h.method_46226(h.method_35980(p).method_26215(),"Mining brittle ice produced water"); int drops=level.method_18467(class_1542.class,box).stream().filter(e->e.method_6983().method_31574(BrittleIceContent.ITEM.get())).mapToInt(e->e.method_6983().method_7947()).sum(); h.method_46226(drops==(silk&&enabled()?1:0),"Silk Touch/gated drops differ at age "+g);}}}
        finally{level.method_18467(class_1542.class,box).forEach(class_1297::method_31472); level.method_8503().method_3760().method_14611(player);}
        // A stage-2 block next to field_10171 must let field_10588 stand on top, as the lily-pad
        // tag promises.
        class_2338 light=new class_2338(6,3,6); h.method_35984(light.method_10078(),class_2246.field_10171); h.method_35986(light,age(2)); h.method_46226(class_2246.field_10588.method_9564().method_26184(level,h.method_36052(light.method_10084())),"Native lily-pad support failed");
        // Waits until the block light at the ice exceeds 11, then runs three of the block's tick
        // and update hooks. The stage must still be 2 afterwards.
        h.method_36041().method_36079(()->h.method_46226(level.method_8314(class_1944.field_9282,h.method_36052(light))>11,"Light fixture not ready")).method_36085(()->{block().method_9514(age(2),level,h.method_36052(light),level.field_9229);block().method_9588(age(2),level,h.method_36052(light),level.field_9229);block().method_10275(age(2),level,h.method_36052(light));assertAge(h,light,2);}).method_36075();
    }
    private static void freezing(class_4516 h){
        class_2338 p=new class_2338(6,3,6); boolean enabled=CommonInit.features().isEnabled("blue_ice_water_freezing");
        for(class_2680 water:List.of(class_2246.field_10382.method_9564(),class_2246.field_10382.method_9564().method_11657(class_2404.field_11278,4)))for(class_2248 neighbor:List.of(class_2246.field_10384,class_2246.field_10225,class_2246.field_10295))for(class_2350 dir:class_2350.values()){
            // Boxing the target in with field_10340 leaves the chosen neighbor as the only
            // trigger. Water must turn into brittle ice exactly when the freezing feature is on,
            // the neighbor is field_10384 and that side's axis passes method_10179. In every other
            // case the placed water state must stay as it was.
            h.method_35984(p,class_2246.field_10124); for(class_2350 d:class_2350.values())h.method_35984(p.method_10093(d),class_2246.field_10340); h.method_35984(p.method_10093(dir),neighbor); h.method_35986(p,water); boolean should=enabled&&neighbor==class_2246.field_10384&&dir.method_10166().method_10179(); h.method_46226(h.method_35980(p).method_27852(block())==should,"Freezing matrix differs: "+water+"/"+neighbor+"/"+dir); if(!should)h.method_46226(h.method_35980(p).equals(water),"Negative control was mutated");}
        // Lava at level 0 beside water must still become field_10540, and lava at level 4 must
        // become field_10445.
        for(int l:List.of(0,4)){h.method_35984(p,class_2246.field_10124);for(class_2350 d:class_2350.values())h.method_35984(p.method_10093(d),class_2246.field_10340);h.method_35984(p.method_10067(),class_2246.field_10382);h.method_35986(p,class_2246.field_10164.method_9564().method_11657(class_2404.field_11278,l));h.method_46226(h.method_35980(p).method_27852(l==0?class_2246.field_10540:class_2246.field_10445),"Lava-water rule changed");}
        // With field_22090 below and field_10384 beside it, placed lava must still become
        // field_22091.
        h.method_35984(p,class_2246.field_10124);for(class_2350 d:class_2350.values())h.method_35984(p.method_10093(d),class_2246.field_10340);h.method_35984(p.method_10074(),class_2246.field_22090);h.method_35984(p.method_10078(),class_2246.field_10384);h.method_35984(p,class_2246.field_10164);h.method_46226(h.method_35980(p).method_27852(class_2246.field_22091),"Basalt rule changed");
        Map<String,BackportFeature> map=new BrittleIceRegistrar().features().stream().collect(Collectors.toMap(BackportFeature::id,f->f));
        // Asking for freezing on while brittle_ice is off must still resolve freezing to off, so
        // the dependency is enforced when features are resolved.
        FeatureState off=FeatureResolver.resolve(map,Map.of("brittle_ice",false,"blue_ice_water_freezing",true),Map.of()); h.method_46226(!off.isEnabled("blue_ice_water_freezing"),"Mandatory dependency edge missing");
        // Calls tryFreeze directly with that resolved state next to field_10384. It must return
        // false, and the water must stay in place.
        h.method_35984(p,class_2246.field_10124);for(class_2350 d:class_2350.values())h.method_35984(p.method_10093(d),class_2246.field_10340);h.method_35984(p,class_2246.field_10382); h.method_35943().method_8652(h.method_36052(p.method_10078()),class_2246.field_10384.method_9564(),2); h.method_46226(!BlueIceWaterFreezing.tryFreeze(h.method_35943(),h.method_36052(p),class_3612.field_15910,off),"Dependency-disabled conversion active"); h.method_46226(h.method_35980(p).method_27852(class_2246.field_10382),"Dependency-disabled water was mutated"); h.method_36036();
    }
    private BrittleIceGameTestLogic(){}
}
