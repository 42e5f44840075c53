// Stand-in for Minecraft 1.20.1 Identifier: "namespace:path", minecraft when no namespace is given;
// characters Minecraft rejects throw.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String id) {
        this(id.indexOf(':') >= 1 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public class_2960(String namespace, String path) {
        if (!namespace.chars().allMatch(c -> valid(c) && c != '/') || !path.chars().allMatch(class_2960::valid)) {
            // Minecraft throws InvalidIdentifierException here, which is not an
            // IllegalArgumentException, so a catch written for this stub may not match it.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(int c) {
        return c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
