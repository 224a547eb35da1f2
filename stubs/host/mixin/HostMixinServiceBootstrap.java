// Stand-in for the loaders' Mixin service bootstrap: names the hosts' Mixin service to Mixin.
package host.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Found by Mixin through {@code META-INF/services}; the hosts need nothing set up before their service. */
public final class HostMixinServiceBootstrap implements IMixinServiceBootstrap {
    public HostMixinServiceBootstrap() {}

    @Override
    public String getName() {
        return "Brecher host";
    }

    @Override
    public String getServiceClassName() {
        return HostMixinService.class.getName();
    }

    @Override
    public void bootstrap() {}
}
