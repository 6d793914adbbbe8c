package net.minecraft.nbt;

import java.util.ArrayList;

// Stand-in for Minecraft's ListTag.
public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * An index out of range throws here; Minecraft returns an empty string.
     */
    public String m_128778_(int index) { return get(index) instanceof StringTag tag ? tag.value() : ""; }
}
