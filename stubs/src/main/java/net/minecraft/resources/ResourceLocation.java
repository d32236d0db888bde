// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    // "ns:path", or "path" in the minecraft namespace.
    public ResourceLocation(String location) {
        // No character validation, unlike Minecraft.
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public String m_135827_() {
        return namespace;
    }

    public String m_135815_() {
        return path;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    public String toString() {
        return namespace + ":" + path;
    }

    /**
     * Minecraft orders by path, then namespace; this orders by the whole "ns:path" text.
     */
    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }
}
