package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

// Stand-in for Minecraft's Component and MutableComponent (one type here); styles are dropped.
public record Component(StringBuilder text) {
    public static Component m_237113_(String text) { return new Component(new StringBuilder(text)); }

    public Component m_7220_(Component sibling) {
        text.append(sibling.text);
        return this;
    }

    public Component m_130940_(ChatFormatting format) { return this; }

    @Override
    public String toString() { return text.toString(); }
}
