// Stand-in for Minecraft 1.20.1 ParticleType.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final class_2394.class_2395<T> parametersFactory;

    public class_2396(class_2394.class_2395<T> parametersFactory) {
        this.parametersFactory = parametersFactory;
    }

    public class_2394.class_2395<T> method_10298() {
        return parametersFactory;
    }
}
