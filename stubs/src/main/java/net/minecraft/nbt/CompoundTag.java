// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

// Values are kept as Byte, Integer, Float, String, int[] (UUIDs) or nested Tags.
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    private static byte typeOf(Object v) {
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof String) return TAG_STRING;
        if (v instanceof int[]) return TAG_INT_ARRAY;
        return v instanceof Tag t ? t.m_7060_() : 0;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        byte t = typeOf(values.get(key));
        return t == type || type == TAG_ANY_NUMERIC && (t == TAG_BYTE || t == TAG_INT || t == TAG_FLOAT);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof int[] a && a.length == 4;
    }

    /**
     * A missing or malformed entry gives a UUID of zero bits here; Minecraft throws instead.
     */
    public UUID m_128342_(String key) {
        int[] a = values.get(key) instanceof int[] v && v.length == 4 ? v : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /**
     * Equality compares the printed text, so the same entries put in a different order are unequal
     * here, unlike Minecraft, which compares the entries as a map.
     */
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && toString().equals(c.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Strings print unescaped and int arrays as [1, 2, 3, 4], unlike Minecraft's escaped strings
     * and [I;1,2,3,4] form.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':');
            if (v instanceof String s) sb.append('"').append(s).append('"');
            else if (v instanceof int[] a) sb.append(java.util.Arrays.toString(a));
            else if (v instanceof Byte b) sb.append(b).append('b');
            else if (v instanceof Float f) sb.append(f).append('f');
            else sb.append(v);
        });
        return sb.append('}').toString();
    }
}
