// Stand-in for Fabric Loader's FabricLoader: the launched game's folders.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.instance();
    }

    Path getConfigDir();
}
