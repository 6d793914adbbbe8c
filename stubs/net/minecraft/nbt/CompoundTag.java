package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's CompoundTag: tags by name.
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    /**
     * Ignores type; Minecraft gives an empty list when the elements are of another type.
     */
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag list ? list : new ListTag(); }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }
}
