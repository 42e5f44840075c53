// Stand-in for Minecraft 1.20.1 DefaultParticleType: a type without data is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private static final class_2394.class_2395<class_2400> PARAMETER_FACTORY = new class_2394.class_2395<>() {
    };

    public class_2400() {
        super(PARAMETER_FACTORY);
    }
}
