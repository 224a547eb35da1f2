package net.galvalor.brecher_backport.gametest;

import java.util.List;

import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.minecraft.class_4529;
import net.minecraft.class_6303;

/**
 * Fabric {@code fabric-gametest-api-v1} discovery hook. The test functions
 * themselves come from {@link GameTestGateway}.
 */
public final class BackportGameTestsFabric implements FabricGameTest {

    /**
     * Fabric finds tests only through this annotated method; the list itself comes from
     * GameTestGateway.
     */
    @class_6303
    public List<class_4529> generateTests() {
        return GameTestGateway.testFunctions();
    }
}
